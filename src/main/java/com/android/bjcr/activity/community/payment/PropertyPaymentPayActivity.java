/*
 * Runs the pay step for a set of property bills, from showing them to handing the charge to
 * Ping++. initBundle fills the community, the amount and the month list from JSON with Gson;
 * setView and toPay read those fields, so it has to run before them. The screen lists months in an
 * outer RecyclerView, and each month row nests its own list of bill items under a summed total.
 * Pressing the pay button sends the ids of selected items to CommunityHttp.createPaymentOrder,
 * then asks CommonHttp.getPayCharge for a charge on the returned order, and passes that charge to
 * Pingpp.createPayment. The result comes back through onActivityResult: "success" opens the order
 * history and finishes with RESULT_OK, and any other result shows an error toast.
 */
package com.android.bjcr.activity.community.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.order.OrderPropertyPaymentActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.OrderModel;
import com.android.bjcr.model.community.CommunityBoundModel;
import com.android.bjcr.model.community.payment.PropertyPaymentItemModel;
import com.android.bjcr.model.community.payment.PropertyPaymentMonthModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.CommonHttp;
import com.android.bjcr.network.http.CommunityHttp;
import com.android.bjcr.util.BigDecimalUtil;
import com.android.bjcr.util.LocalStorageUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pingplusplus.android.Pingpp;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyPaymentPayActivity extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Keys of the JSON bundle; initBundle reads the same three strings as literals.
   */
  public static final String COMMUNITY_MODEL = "COMMUNITY_MODEL";
  public static final String MODEL_LIST = "MODEL_LIST";
  public static final String PAY_AMOUNT = "PAY_AMOUNT";

  @BindView(R.id.btn_to_pay)
  Button btn_to_pay;

  @BindView(R.id.iv_pay_ali_check)
  ImageView iv_pay_ali_check;

  @BindView(R.id.iv_pay_wechat_check)
  ImageView iv_pay_wechat_check;
  private PropertyPaymentPayActivity.MonthPaymentAdapter mAdapter;
  private CommunityBoundModel mCurrentCommunity;
  private List<PropertyPaymentMonthModel> mList;
  /**
   * Taken from PAY_AMOUNT as passed in; it is shown on screen and sent as the charge amount
   * without being recomputed from the selected items.
   */
  private float mPayAmount;
  /**
   * Starts at 2, so the first tap on rl_pay_wechat changes nothing until another type has been
   * picked.
   */
  private int mPayType = 2;

  @BindView(R.id.rl_pay_ali)
  RelativeLayout rl_pay_ali;

  @BindView(R.id.rl_pay_wechat)
  RelativeLayout rl_pay_wechat;
  private boolean showDetails;

  @BindView(R.id.tv_pay_amount)
  TextView tv_pay_amount;

  @BindView(R.id.rv_list)
  RecyclerView rv_list;

  /**
   * Second network step of the payment, called only after an order exists. On success the charge
   * string in model.getData() is handed to Pingpp.createPayment, and its outcome returns to
   * onActivityResult under Pingpp.REQUEST_CODE_PAYMENT.
   */
  private void getPayCharge(OrderModel orderModel)
  {
    HashMap<String, Object> map = new HashMap<>();
    map.put("orderNo", orderModel.getOrderSn());
    // WeChat (pay type 2) uses channel 4, Alipay uses channel 5
    int channel = this.mPayType == 2 ? 4 : 5;
    map.put("channel", Integer.valueOf(channel));
    map.put("amount", Float.valueOf(this.mPayAmount));
    map.put("mobile", LocalStorageUtil.getUserMobile());
    map.put("subject", "物业缴费2.0");
    map.put("body", "物业缴费");
    CommonHttp.getPayCharge(map, new CallBack<CallBackModel<String>>()
    {
      @Override
      public void onFailure(String errorMessage, String errorCode)
      {
        super.onFailure(errorMessage, errorCode);
        // Clears the loading shown in toPay; both callbacks must do this, because the order step
        // leaves it open on success.
        PropertyPaymentPayActivity.this.clearLoading();
        PropertyPaymentPayActivity.this.showBaseTopTip(errorMessage);
      }

      @Override
      public void onSuccess(CallBackModel<String> model, String message)
      {
        PropertyPaymentPayActivity.this.clearLoading();
        Pingpp.createPayment(PropertyPaymentPayActivity.this, model.getData());
      }
    });
  }

  /**
   * Falls back to an empty list when initBundle left mList null, so setList and toPay never
   * iterate a null list.
   */
  private void initView()
  {
    setTopBarTitle(R.string.bill_pay);
    if (this.mList == null)
      this.mList = new ArrayList<>();
    // Registers this activity as the click listener for the three views, and onClick tells them
    // apart by id.
    bindOnClickLister(this, new View[] { this.rl_pay_ali, this.rl_pay_wechat, this.btn_to_pay });
  }

  /**
   * If the put fails, an empty JSON object is still passed on. RESULT_OK is set before finish so
   * the screen that opened this one learns that the payment succeeded.
   */
  private void jumpToHistory()
  {
    JSONObject object = new JSONObject();
    try
    {
      object.put("LINKED_HOUSE_ID", this.mCurrentCommunity.getLinkHouseId());
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    jumpAct(object.toString(), OrderPropertyPaymentActivity.class);
    setResult(RESULT_OK, new Intent());
    finish();
  }

  /**
   * The first call creates the adapter and sets it on the list. Later calls refresh the existing one.
   */
  private void setList()
  {
    if (this.mAdapter == null)
    {
      this.mAdapter = new PropertyPaymentPayActivity.MonthPaymentAdapter(this, this.mList);
      this.rv_list.setLayoutManager(new LinearLayoutManager(this));
      this.rv_list.setAdapter(this.mAdapter);
      return;
    }
    this.mAdapter.notifyDataSetChanged();
  }

  // 1 = Alipay, 2 = WeChat
  private void setPayType(int payType)
  {
    // Repeated taps on the selected option return early, so the icons are not reset. An unknown
    // type is still stored, but the default branch leaves both icons unchanged.
    if (this.mPayType == payType)
      return;
    this.mPayType = payType;
    switch (payType)
    {
    default:
      return;
    case 1:
      this.iv_pay_ali_check.setImageResource(R.mipmap.icon_checked_1);
      this.iv_pay_wechat_check.setImageResource(R.mipmap.icon_unchecked_1);
      return;
    // Type 2 leaves the switch and falls through to the two lines below it, which mark the wechat
    // icon as checked.
    case 2:
    }
    this.iv_pay_ali_check.setImageResource(R.mipmap.icon_unchecked_1);
    this.iv_pay_wechat_check.setImageResource(R.mipmap.icon_checked_1);
  }

  private void setView()
  {
    this.tv_pay_amount.setText(StringUtil.get2DecimalPlaces(this.mPayAmount));
    setList();
  }

  private void showDetailsClick()
  {
    this.showDetails = !this.showDetails;
  }

  /**
   * Builds the id list by walking every month, skipping months whose bill list is null and keeping
   * only items whose getSelected() is 1. For example, month A with items id 7 (selected 1) and id
   * 8 (selected 0), plus month B with no list, gives [7]. An empty id list is still sent.
   */
  private void toPay()
  {
    showLoading();
    ArrayList<Long> billIds = new ArrayList<>();
    Iterator<PropertyPaymentMonthModel> monthIterator = this.mList.iterator();
    while (monthIterator.hasNext())
    {
      PropertyPaymentMonthModel monthModel = monthIterator.next();
      if (monthModel.getBillList() == null)
        continue;
      Iterator<PropertyPaymentItemModel> itemIterator = monthModel.getBillList().iterator();
      while (itemIterator.hasNext())
      {
        PropertyPaymentItemModel itemModel = itemIterator.next();
        if (itemModel.getSelected() != 1)
          continue;
        billIds.add(Long.valueOf(itemModel.getId()));
      }
    }
    CommunityHttp.createPaymentOrder(billIds, new CallBack<CallBackModel<OrderModel>>()
    {
      @Override
      public void onFailure(String errorMessage, String errorCode)
      {
        super.onFailure(errorMessage, errorCode);
        PropertyPaymentPayActivity.this.clearLoading();
        PropertyPaymentPayActivity.this.showBaseTopTip(errorMessage);
      }

      @Override
      public void onSuccess(CallBackModel<OrderModel> model, String message)
      {
        // Loading is left open here on purpose; getPayCharge clears it once the charge request
        // finishes.
        PropertyPaymentPayActivity.this.getPayCharge(model.getData());
      }
    });
  }

  @Override
  protected void initBundle(JSONObject object)
  {
    // The anonymous TypeToken subclasses capture the full generic type, including List's element
    // type, for Gson.
    Type listType = new TypeToken<List<PropertyPaymentMonthModel>>()
    {
    }.getType();
    Type communityType = new TypeToken<CommunityBoundModel>()
    {
    }.getType();
    // Fields are assigned in order, so a missing key keeps the earlier ones and leaves the later
    // ones at their defaults. For example, with no PAY_AMOUNT the community is set, mPayAmount
    // stays 0 and mList stays null, which initView then replaces with an empty list.
    try
    {
      this.mCurrentCommunity = ((CommunityBoundModel)new Gson().fromJson(object.getString("COMMUNITY_MODEL"), communityType));
      this.mPayAmount = Float.parseFloat(object.getString("PAY_AMOUNT"));
      this.mList = ((List)new Gson().fromJson(object.getString("MODEL_LIST"), listType));
      return;
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Returns without action when there is no result Intent, and the switch below also drops every
    // result code except RESULT_OK.
    if (data == null)
      return;
    switch (resultCode)
    {
    default:
      return;
    case RESULT_OK:
    }
    if (requestCode == Pingpp.REQUEST_CODE_PAYMENT)
    {
      Bundle extras = data.getExtras();
      // Throws a NullPointerException at this point if Ping++ returned no extras, before any
      // result string is read.
      Objects.requireNonNull(extras);
      String payResult = extras.getString("pay_result");
      String errorMsg = data.getExtras().getString("error_msg");
      String extraMsg = data.getExtras().getString("extra_msg");
      // Only the exact string "success" counts as paid; every other pay_result value shows the
      // pay_err toast.
      if ("success".equals(payResult))
        jumpToHistory();
      else
        showToast(R.string.pay_err);
    }
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.btn_to_pay:
      toPay();
      break;
    case R.id.rl_pay_ali:
      setPayType(1);
      break;
    case R.id.rl_pay_wechat:
      setPayType(2);
      break;
    default:
      break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_property_payment_pay);
    initView();
    setView();
  }

  /**
   * Shows one month's bill items, each as its estate name and "¥" followed by the payable amount
   * string. It is static because it needs nothing from the activity beyond the context it is
   * given.
   */
  static class ItemPaymentAdapter extends RecyclerView.Adapter<ItemPaymentAdapter.ItemPaymentViewHolder>
  {
    private Context mContext;
    private List<PropertyPaymentItemModel> list;

    public ItemPaymentAdapter(Context context, List<PropertyPaymentItemModel> list)
    {
      this.mContext = context;
      this.list = list;
    }

    @Override
    public int getItemCount()
    {
      return this.list.size();
    }

    @Override
    public void onBindViewHolder(PropertyPaymentPayActivity.ItemPaymentAdapter.ItemPaymentViewHolder holder, int position)
    {
      PropertyPaymentItemModel itemModel = this.list.get(position);
      holder.tv_title.setText(itemModel.getEstateName());
      holder.tv_value.setText("¥" + itemModel.getPayableAmountStr());
    }

    @Override
    public PropertyPaymentPayActivity.ItemPaymentAdapter.ItemPaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_property_payment_1, parent, false);
      return new ItemPaymentViewHolder(view);
    }

    static class ItemPaymentViewHolder extends RecyclerView.ViewHolder
    {
      TextView tv_title;

      TextView tv_value;

      public ItemPaymentViewHolder(View view)
      {
        super(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_value = view.findViewById(R.id.tv_value);
      }
    }
  }

  /**
   * An inner class because onBindViewHolder reads the activity's resources for the month title.
   */
  class MonthPaymentAdapter extends RecyclerView.Adapter<PropertyPaymentPayActivity.MonthPaymentAdapter.MonthPaymentHolder>
  {
    private Context mContext;
    private List<PropertyPaymentMonthModel> list;

    public MonthPaymentAdapter(Context context, List<PropertyPaymentMonthModel> list)
    {
      this.mContext = context;
      this.list = list;
    }

    @Override
    public int getItemCount()
    {
      return this.list.size();
    }

    @Override
    public void onBindViewHolder(PropertyPaymentPayActivity.MonthPaymentAdapter.MonthPaymentHolder holder, int position)
    {
      PropertyPaymentMonthModel monthModel = this.list.get(position);
      holder.tv_title.setText(String.format(PropertyPaymentPayActivity.this.getResources().getString(R.string.year_month_bill_detail_n), new Object[] { "" + monthModel.getYear(), "" + monthModel.getMonth() }));
      holder.rv_list.setLayoutManager(new LinearLayoutManager(this.mContext));
      // A month with a bill list gets a summed total and a nested item list; a null list shows
      // "¥0" and hides the nested list.
      if (monthModel.getBillList() != null)
      {
        holder.rv_list.setVisibility(View.VISIBLE);
        float total = 0;
        Iterator<PropertyPaymentItemModel> iterator = monthModel.getBillList().iterator();
        while (iterator.hasNext())
        {
          PropertyPaymentItemModel itemModel = iterator.next();
          // Adds through BigDecimalUtil rather than plain float addition; items of 12.5 and 30
          // give a total of 42.5, which is then formatted by get2DecimalPlaces.
          total = BigDecimalUtil.add(total, itemModel.getPayableAmount());
        }
        holder.tv_value.setText(StringUtil.get2DecimalPlaces(total));
        // Each bind creates a new ItemPaymentAdapter over the month's own bill list, so a recycled
        // holder never shows another month's items.
        holder.rv_list.setAdapter(new PropertyPaymentPayActivity.ItemPaymentAdapter(this.mContext, monthModel.getBillList()));
        return;
      }
      // Holders are recycled, so visibility is set on both paths.
      holder.tv_value.setText("¥0");
      holder.rv_list.setVisibility(View.GONE);
    }

    @Override
    public PropertyPaymentPayActivity.MonthPaymentAdapter.MonthPaymentHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_month_property_payment_1, parent, false);
      return new MonthPaymentHolder(view);
    }

    class MonthPaymentHolder extends RecyclerView.ViewHolder
    {
      TextView tv_title;

      TextView tv_value;

      RecyclerView rv_list;

      public MonthPaymentHolder(View view)
      {
        super(view);
        tv_title = view.findViewById(R.id.tv_title);
        tv_value = view.findViewById(R.id.tv_value);
        rv_list = view.findViewById(2131297357);
      }
    }
  }
}
