/*
 * Shows the delivery themes of one linked community in a two-column grid, and opens a theme's
 * detail screen when a grid item is tapped. The community id is read from the launch JSON in
 * initBundle. onCreate then builds the grid and requests the themes, and the request callback
 * appends the results to mList. mList is the same list object the inner adapter holds, so setList
 * attaches the adapter once and afterwards only has to notify it. The top bar's right icon opens
 * OrderDeliveryActivity.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.activity.order.OrderDeliveryActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.informationdelivery.DeliveryThemeModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeliveryHttp;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.view.NiceImageView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息投放主题列表
 */
public class DeliveryThemeListActivity extends BaseActivity {

    /**
     * Key used both to read the community id from the launch JSON and to pass it on to the detail
     * screen.
     */
    public static final String LINK_COM_ID = "LINK_COM_ID";//绑定小区id

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private long mLinkComId;
    /**
     * Shared by reference with mAdapter, and filled only by the theme request's success callback.
     */
    private List<DeliveryThemeModel> mList;
    private ThemeAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_delivery_theme_list);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject json_obj) {
        try {
            // If the key is missing, the exception is only printed and mLinkComId keeps its
            // current value.
            mLinkComId=json_obj.getLong(LINK_COM_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.information_delivery);
        mList = new ArrayList<>();
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        setTopBarRightImg(R.mipmap.icon_order_info_list);
        setShowTopBarRight(true);
    }

    @Override
    public void topBarRightClick(View view) {
        jumpAct(null, OrderDeliveryActivity.class);
    }

    private void getData(){
        //调接口获取主题列表
        DeliveryHttp.getDeliveryThemeList(mLinkComId, new CallBack<CallBackModel<List<DeliveryThemeModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeliveryThemeModel>> data, String message) {
                List<DeliveryThemeModel> results = data.getData();
                if(null!=results){
                    mList.addAll(results);
                }
                setList();
            }

            @Override
            public void onFailure(String pMessage, String pCode) {
                super.onFailure(pMessage, pCode);
                showBaseTopTip(pMessage);
            }
        });
        // Runs before the response arrives, so the grid gets its adapter with an empty list, and
        // the later setList in the callback only notifies it.
        setList();
    }

    /**
     * The first call creates and attaches the adapter, and every later call just redraws it from
     * the shared mList.
     */
    private void setList() {
        if (mAdapter == null) {
            mAdapter = new ThemeAdapter(this,mList);
            rv_list.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    private void jumpToAddDelivery(DeliveryThemeModel data) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put(LINK_COM_ID,mLinkComId);
            // The detail screen receives the theme as a JSON string under MODEL, next to the
            // community id. If a put fails, the error is only printed and the jump still happens.
            jsonObject.put("MODEL",JsonUtil.getJsonStrFromModel(data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), DeliveryThemeDetailActivity.class);
    }

    class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {

        private Context mContext;
        private List<DeliveryThemeModel> list;

        public ThemeAdapter(Context mContext, List<DeliveryThemeModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public ThemeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_information_delivery_theme, null);
            return new ThemeHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ThemeHolder holder, int position) {
            DeliveryThemeModel data = list.get(position);
            Glide.with(mContext).load(data.getHeadImgUrl()).into(holder.iv_head);
            holder.tv_name.setText(data.getName());
            // The listener is set again on each bind, so a recycled holder opens the theme now at
            // its position rather than one bound earlier.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jumpToAddDelivery(data);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the shared list, so the count follows whatever getData has appended.
            return list.size();
        }

        class ThemeHolder extends RecyclerView.ViewHolder {

            NiceImageView iv_head;
            TextView tv_name;

            public ThemeHolder(@NonNull View itemView) {
                super(itemView);
                iv_head = itemView.findViewById(R.id.iv_head);
                tv_name = itemView.findViewById(R.id.tv_name);
            }

        }
    }
}
