/*
 * Shows the signed-in user's point total and a list of point records grouped by month. onCreate
 * sets up the views, then fires two independent requests keyed by the user id from BjcrConstants.
 * One writes the total into tv_integral; the other fills historyModel and calls setList. setList
 * sorts records into historyMap by a year-month label and hands the map to IntegralAdapter, which
 * draws one row per month, each holding a nested list driven by IntegralItemAdapter. The four
 * action views only show a timed loading message.
 */
package com.android.bjcr.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.user.UserIntegralHistoryModel;
import com.android.bjcr.model.user.UserIntegralModel;
import com.android.bjcr.model.user.UserIntegralRecordModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.UserHttp;
import com.android.bjcr.util.StringUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserIntegralActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.tv_integral_rule)
    TextView tv_integral_rule;
    @BindView(R.id.tv_exchange_details)
    TextView tv_exchange_details;
    @BindView(R.id.rl_shopping_mall)
    RelativeLayout rl_shopping_mall;
    @BindView(R.id.rl_lucky_draw)
    RelativeLayout rl_lucky_draw;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * The last history response. Only the success callback sets it, immediately before setList
     * reads its items.
     */
    private UserIntegralHistoryModel historyModel;
    /**
     * Maps a month label to the records of that month. Being a LinkedHashMap, it keeps labels in
     * the order each month's first record arrived, and that order becomes the row order in
     * IntegralAdapter.
     */
    private Map<String, List<UserIntegralRecordModel>> historyMap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_user_integral);
        initView();
        getData();
    }

    private void initView() {
        setTopBarTitle(R.string.integral);
        rv_list.setLayoutManager(new LinearLayoutManager(UserIntegralActivity.this));
        historyMap = new LinkedHashMap<>();
        bindOnClickLister(UserIntegralActivity.this, new View[]{tv_integral_rule, tv_exchange_details,
                rl_shopping_mall, rl_lucky_draw});
    }

    private void getData() {
        //用户积分
        UserHttp.getUserIntegral(BjcrConstants.getUserInfoModel().getId(), new CallBack<CallBackModel<UserIntegralModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserIntegralModel> model, String msg) {
                if (model != null) {
                    // Concatenating with "" turns the total into text; when the model is null, the
                    // label keeps its layout text.
                    tv_integral.setText(model.getData().getTotalIntegral() + "");
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });

        //积分历史列表
        getIntegralHistory();
    }

    /**
     * 积分历史列表
     */
    private void getIntegralHistory() {
        // Called once, from getData, with the fixed arguments 1 and 100; this class makes no other
        // history request.
        UserHttp.getUserIntegralRecord(BjcrConstants.getUserInfoModel().getId(), 1, 100, new CallBack<CallBackModel<UserIntegralHistoryModel>>() {
            @Override
            public void onSuccess(CallBackModel<UserIntegralHistoryModel> model, String msg) {
                historyModel = model.getData();
                setList();

            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });

    }

    /**
     * Hides the whole record section when there are no items; otherwise it groups the items and
     * sets a new adapter.
     */
    private void setList() {
        if (historyModel.getItems() == null || historyModel.getItems().size() == 0) {
            ll_record.setVisibility(View.GONE);
        } else {
            ll_record.setVisibility(View.VISIBLE);
            for (UserIntegralRecordModel model : historyModel.getItems()) {
                // createTime must be a numeric string, since Long.parseLong throws otherwise. It
                // is formatted with the resource words for year and month between the pattern
                // letters. Records from the 3rd and the 20th of one month give the same key and
                // share one list, while a record from the next month starts a new entry.
                String mergerDate = StringUtil.getDate(Long.parseLong(model.getCreateTime()), "yyyy" + getResources().getString(R.string.year) + "MM" + getResources().getString(R.string.month));
                if (historyMap.containsKey(mergerDate)) {
                    historyMap.get(mergerDate).add(model);
                } else {
                    List<UserIntegralRecordModel> list = new ArrayList<>();
                    list.add(model);
                    historyMap.put(mergerDate, list);
                }
            }
            // A fresh adapter is built from the map; it copies the key order once, in its
            // constructor.
            rv_list.setAdapter(new IntegralAdapter(this, historyMap));
        }
    }

    private class IntegralAdapter extends RecyclerView.Adapter<IntegralAdapter.IntegralViewHolder> {

        private Context mContext;
        private Map<String, List<UserIntegralRecordModel>> map;
        /**
         * A snapshot of the map keys in iteration order, used to turn a row position into a month
         * label; map.get then finds that month's records.
         */
        private List<String> keys = new ArrayList<>();

        public IntegralAdapter(Context mContext, Map<String, List<UserIntegralRecordModel>> map) {
            this.mContext = mContext;
            this.map = map;
            for (String key : map.keySet()) {
                keys.add(key);
            }
        }

        @Override
        public IntegralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout params on the item's root in XML are not
            // applied.
            return new IntegralViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_history, null));
        }

        @Override
        public void onBindViewHolder(IntegralViewHolder holder, int position) {
            holder.tv_title.setText(keys.get(position));
            // Each bind gives the nested RecyclerView a new layout manager and an
            // IntegralItemAdapter over that month's records. Position 0, for example, shows the
            // first month label and its list.
            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rv_list.setAdapter(new IntegralItemAdapter(mContext, map.get(keys.get(position))));
        }

        @Override
        public int getItemCount() {
            return map.size();
        }

        public class IntegralViewHolder extends RecyclerView.ViewHolder {

            View view;
            TextView tv_title;
            RecyclerView rv_list;

            public IntegralViewHolder(View view) {
                super(view);
                this.view = view;
                tv_title = view.findViewById(R.id.tv_title);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }
    }

    private class IntegralItemAdapter extends RecyclerView.Adapter<IntegralItemAdapter.IntegralItemViewHolder> {

        private Context mContext;
        private List<UserIntegralRecordModel> list;

        public IntegralItemAdapter(Context mContext, List<UserIntegralRecordModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public IntegralItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new IntegralItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_integral_record, null));
        }

        @Override
        public void onBindViewHolder(IntegralItemViewHolder holder, int position) {
            Glide.with(mContext).load(list.get(position).getTargetIcon()).into(holder.iv_icon);
            holder.tv_title.setText(list.get(position).getTargetTitle());
            // Negative values already carry their minus sign and show in grey. Zero and positive
            // values get an explicit plus and the theme colour: -20 shows as "-20" and 15 as
            // "+15", each followed by two spaces and the points word.
            if (list.get(position).getIntegral() < 0) {
                holder.tv_integral.setText(list.get(position).getIntegral() + "  " + getResources().getString(R.string.integral));
                holder.tv_integral.setTextColor(getResources().getColor(R.color.c_999999));
            } else {
                holder.tv_integral.setText("+" + list.get(position).getIntegral() + "  " + getResources().getString(R.string.integral));
                holder.tv_integral.setTextColor(getResources().getColor(R.color.theme));
            }
            // The divider is hidden only under the last record of each month's list. With 3
            // records, positions 0 and 1 show it and position 2 does not.
            holder.v_line.setVisibility(list.size() - 1 == position ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class IntegralItemViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_icon;
            TextView tv_title;
            TextView tv_integral;
            View v_line;

            public IntegralItemViewHolder(View view) {
                super(view);
                this.view = view;
                iv_icon = view.findViewById(R.id.iv_icon);
                tv_title = view.findViewById(R.id.tv_title);
                tv_integral = view.findViewById(R.id.tv_integral);
                v_line = view.findViewById(R.id.v_line);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // None of the four entries navigates; each only calls showLoading with 1500 and a fixed
        // message.
        switch (view.getId()) {
            case R.id.tv_integral_rule:
                showLoading(1500, "积分规则制定中");
                break;
            case R.id.tv_exchange_details:
                showLoading(1500, "暂无兑换明细");
                break;
            case R.id.rl_shopping_mall:
                showLoading(1500, "积分商城开发中");
                break;
            case R.id.rl_lucky_draw:
                showLoading(1500, "幸运抽奖开发中");
                break;

        }
    }
}
