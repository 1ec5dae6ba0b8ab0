/*
 * Shows the details of one property-payment bill passed in as JSON. initBundle decodes the bill
 * with Gson. onCreate then runs initView to set the title and the list layout, followed by
 * setView. setView picks which rows to show from the bill's status and fills a RecyclerView of
 * label/value pairs through DetailAdapter. The summary lines at the top and the community and
 * house names are filled for every bill that decoded.
 */
package com.android.bjcr.activity.order;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.community.payment.PropertyPaymentItemModel;
import com.android.bjcr.model.community.payment.PropertyPaymentMonthModel;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情
 */
public class OrderPropertyPaymentDetailActivity extends BaseActivity {

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_status_desc)
    TextView tv_status_desc;
    @BindView(R.id.tv_status_value)
    TextView tv_status_value;
    @BindView(R.id.ll_cost_time)
    LinearLayout ll_cost_time;
    @BindView(R.id.tv_cost_time)
    TextView tv_cost_time;
    @BindView(R.id.ll_order_num)
    LinearLayout ll_order_num;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.ll_refund_time)
    LinearLayout ll_refund_time;
    @BindView(R.id.tv_refund_time)
    TextView tv_refund_time;
    @BindView(R.id.tv_cost_detail_title)
    TextView tv_cost_detail_title;
    @BindView(R.id.cv_cost_detail)
    CardView cv_cost_detail;
    @BindView(R.id.rv_cost_detail_list)
    RecyclerView rv_cost_detail_list;
    @BindView(R.id.ll_community_name)
    LinearLayout ll_community_name;
    @BindView(R.id.tv_community_name)
    TextView tv_community_name;
    @BindView(R.id.ll_house_num)
    LinearLayout ll_house_num;
    @BindView(R.id.tv_house_num)
    TextView tv_house_num;

    /**
     * ITEMMODEL holds the bill and MODEL the month as a JSON string that initBundle parses with
     * Gson.
     */
    public static final String ITEMMODEL = "ITEMMODEL";
    public static final String MODEL = "MODEL";
    /**
     * Null when the bundle carried MODEL or the ITEMMODEL string could not be read; setView then
     * leaves every view as the layout defines it.
     */
    private PropertyPaymentItemModel itemModel;
    private PropertyPaymentMonthModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_order_property_payment_detail);
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // The TypeToken yields the same Type as PropertyPaymentItemModel.class, since the model is
        // not generic.
        Type type = new TypeToken<PropertyPaymentItemModel>() {}.getType();
        try {
            // MODEL takes precedence: when it is present, only the month model is decoded and the
            // method returns before reading ITEMMODEL.
            if (bundle.has(MODEL)) {
                mModel = new Gson().fromJson(bundle.getString(MODEL), PropertyPaymentMonthModel.class);
                return;
            }
            // getString throws JSONException when ITEMMODEL is missing; the catch only logs it,
            // leaving itemModel null.
            itemModel = new Gson().fromJson(bundle.getString(ITEMMODEL), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.bill_detail);

        rv_cost_detail_list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setView() {
        // Guards every later field access; with no bill, the screen shows only the title bar text
        // set in initView.
        if(itemModel == null){
            return;
        }
        // A status outside 0 to 2 matches no branch, so the rows keep their layout visibility and
        // the detail list gets no adapter, but the lines after the branches still run.
        if (itemModel.getBillStatus() == 0) { // 0:未缴 1：已缴 2:取消
            tv_status.setText(R.string.unpaid);

            ll_cost_time.setVisibility(View.VISIBLE);
            tv_cost_time.setText(itemModel.getCreateTime());

            ll_order_num.setVisibility(View.GONE);
            ll_pay_time.setVisibility(View.GONE);
            ll_refund_time.setVisibility(View.GONE);

            tv_cost_detail_title.setVisibility(View.VISIBLE);
            cv_cost_detail.setVisibility(View.VISIBLE);
            // Only the unpaid case runs the bill name through the month_bill_num_n format; with
            // month 3 and bill name B, the text inserted is 3月-B.
            DetailModel model1 = new DetailModel("账单名称", String.format(getResources().getString(R.string.month_bill_num_n), itemModel.getMonth() + "月-" + itemModel.getBillName()));
            DetailModel model2 = new DetailModel("备注", itemModel.getRemark());
            List<DetailModel> list = new ArrayList<>();
            list.add(model1);
            list.add(model2);
            DetailAdapter adapter = new DetailAdapter(this, list);
            rv_cost_detail_list.setAdapter(adapter);
        } else if (itemModel.getBillStatus() == 1) {
            tv_status.setText(R.string.paid_up);

            ll_cost_time.setVisibility(View.VISIBLE);
            tv_cost_time.setText(itemModel.getCreateTime());

            // Paid bills are the only ones that show an order number and a pay time.
            ll_order_num.setVisibility(View.VISIBLE);
            tv_order_num.setText(itemModel.getOrderSn());
            ll_pay_time.setVisibility(View.VISIBLE);
            tv_pay_time.setText(itemModel.getPayTime());

            // The refund row is hidden in each of the three branches, and tv_refund_time is never
            // filled.
            ll_refund_time.setVisibility(View.GONE);

            tv_cost_detail_title.setVisibility(View.VISIBLE);
            cv_cost_detail.setVisibility(View.VISIBLE);
            DetailModel model1 = new DetailModel("账单名称", itemModel.getMonth() + "月-" + itemModel.getBillName());
            DetailModel model3 = new DetailModel("备注", itemModel.getRemark());
            List<DetailModel> list = new ArrayList<>();
            list.add(model1);
            list.add(model3);
            DetailAdapter adapter = new DetailAdapter(this, list);
            rv_cost_detail_list.setAdapter(adapter);
        }else if (itemModel.getBillStatus() == 2) {
            tv_status.setText(R.string.canceled);

            ll_cost_time.setVisibility(View.VISIBLE);
            tv_cost_time.setText(itemModel.getCreateTime());

            ll_order_num.setVisibility(View.GONE);
            ll_pay_time.setVisibility(View.GONE);
            ll_refund_time.setVisibility(View.GONE);

            tv_cost_detail_title.setVisibility(View.VISIBLE);
            cv_cost_detail.setVisibility(View.VISIBLE);
            DetailModel model1 = new DetailModel("账单名称", itemModel.getMonth() + "月-" + itemModel.getBillName());
            DetailModel model3 = new DetailModel("备注", itemModel.getRemark());
            List<DetailModel> list = new ArrayList<>();
            list.add(model1);
            list.add(model3);
            DetailAdapter adapter = new DetailAdapter(this, list);
            rv_cost_detail_list.setAdapter(adapter);
        }

        // Uses the same month-and-name text as the detail row, for example 3月-B, and is set for
        // every status.
        tv_status_desc.setText(itemModel.getMonth() + "月-" + itemModel.getBillName());
        // The amount is prefixed with the yuan sign after StringUtil.get2DecimalPlaces formats it.
        tv_status_value.setText("¥" + StringUtil.get2DecimalPlaces(itemModel.getTotalAmount()));
        tv_community_name.setText(itemModel.getCommunityName());
        tv_house_num.setText(itemModel.getHouseName());
    }

    /**
     * One label/value row of the detail list; its fields are public so the adapter reads them
     * directly.
     */
    static class DetailModel {
        public String name;
        public String value;
        public DetailModel(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Renders each DetailModel as one inflated row and keeps the caller's list rather than copying
     * it.
     */
    private class DetailAdapter extends RecyclerView.Adapter<DetailAdapter.DetailViewHolder> {
        private Context mContext;
        private List<DetailModel> list;
        public DetailAdapter(Context context, List<DetailModel> mList) {
            this.mContext = context;
            this.list = mList;
        }

        @Override
        public DetailAdapter.DetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row its layout params while leaving
            // the attaching to the RecyclerView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_property_payment_detail, parent, false);
            return new DetailAdapter.DetailViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DetailAdapter.DetailViewHolder holder, int position) {
            DetailModel model = list.get(position);
            // A full-width colon separates the label from its value, so the label 备注 shows as 备注：.
            holder.tv_value_1.setText(model.name + "：");
            holder.tv_value_2.setText(model.value);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class DetailViewHolder extends RecyclerView.ViewHolder {
            TextView tv_value_1;
            TextView tv_value_2;

            public DetailViewHolder(View itemView) {
                super(itemView);
                tv_value_1 = itemView.findViewById(R.id.tv_value_1);
                tv_value_2 = itemView.findViewById(R.id.tv_value_2);
            }
        }
    }
}
