/*
 * Shows a paged history of a gateway's sub-device logs, grouped into one section per calendar day.
 * getData fetches pages from GatewayHttp.getDevLog and appends them to allList. setView then
 * rebuilds the day groups in mList from all loaded entries and copies them into mShowList, which
 * the outer HistoryDayAdapter renders. Each day row hosts its own nested list of entries.
 * Load-more on the refresh layout asks for the next page. The top-bar date picker narrows
 * mShowList to the single day group matching the picked date.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.WheelDateDialogHelp;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SubDevLogDayModel;
import com.android.bjcr.model.gateway.SubDevLogModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class GatewayLogListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key whose value is the JSON text of the DeviceModel parsed in initBundle.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    /**
     * Source of the gateway id used for paging and of the link status used for the offline tip;
     * initView and getData dereference it, so it must be set before they run.
     */
    private DeviceModel mDeviceModel;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;

    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;
    @BindView(R.id.tv_unconnected_tip)
    TextView tv_unconnected_tip;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Offset of the next page to request; it grows by pageSize after each non-empty page.
     */
    private int startNum = 0;
    private int pageSize = 20;

    /**
     * todayTime and yesterdayTime are "yyyy-MM-dd" strings computed once in initView. setView uses
     * them to relabel groups as today or yesterday, and the date picker uses them to map those
     * labels back to dates.
     */
    private String todayTime;
    private String yesterdayTime;
    /**
     * Every entry loaded so far, in the order the pages arrived; setView regroups it from scratch
     * each time.
     */
    private List<SubDevLogModel> allList;
    /**
     * Day groups built from allList, one per distinct label, in order of first appearance.
     */
    private List<SubDevLogDayModel> mList;
    /**
     * The list object handed to the adapter; it holds either all of mList or one group picked by
     * date, and is cleared and refilled rather than replaced so the adapter keeps seeing it.
     */
    private List<SubDevLogDayModel> mShowList;
    private HistoryDayAdapter mAdapter;

    private WheelDateDialogHelp wheelDateDialogHelp;
    /**
     * Last date picked in the wheel dialog, used to preset the dialog; starts as today and changes
     * only when a pick matches a loaded day.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Current year at start-up; the picker offers startYear - 5 through startYear.
     */
    private int startYear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gateway_history_list);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundleObject) {
        // Parses the DeviceModel from its JSON string; on a parse or missing-key error the
        // exception is printed and mDeviceModel keeps its previous value.
        Type type = new TypeToken<DeviceModel>(){}.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundleObject.getString(DEVICE_MODEL),type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.dev_status);
        setTopBarRightImg(R.mipmap.icon_date);
        setShowTopBarRight(true);

        todayTime = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day, which fits in an int, so yesterday is "now
        // minus 24 hours" formatted the same way as today.
        yesterdayTime = StringUtil.getDate(System.currentTimeMillis() - 1000 * 60 * 60 * 24, "yyyy-MM-dd");

        // Only a link status of 1 hides the offline tip; any other value shows it.
        tv_unconnected_tip.setVisibility(mDeviceModel.getLinkStatus() == 1 ? View.GONE : View.VISIBLE);

        rv_list.setLayoutManager(new LinearLayoutManager(this));

        // Splits today's "yyyy-MM-dd" into year, month and day so the picker opens on today.
        String[] date = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd").split("-");
        startYear = year = Integer.parseInt(date[0]);
        month = Integer.parseInt(date[1]);
        day = Integer.parseInt(date[2]);

        allList = new ArrayList<>();
        mList = new ArrayList<>();
        mShowList = new ArrayList<>();

        wheelDateDialogHelp = new WheelDateDialogHelp();
        // Registering the helper as a lifecycle observer lets it follow this activity's lifecycle.
        getLifecycle().addObserver(wheelDateDialogHelp);

        // Pull-to-refresh is off; only pulling up at the end triggers getData for the next page.
        srl_refresh.setEnableRefresh(false);
        srl_refresh.setEnableLoadMore(true);
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    /**
     * Requests pageSize entries starting at startNum for this gateway and appends the result to
     * what is already loaded.
     */
    private void getData() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("gatewayDeviceId",mDeviceModel.getId());
        map.put("startNum",startNum);
        map.put("size",pageSize);
        GatewayHttp.getDevLog(map, new CallBack<CallBackModel<List<SubDevLogModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevLogModel>> callBackModel, String message) {
                clearLoading();
                // Ends the load-more animation started by the refresh layout, whether or not data
                // came back.
                srl_refresh.finishLoadMore();
                List<SubDevLogModel> list = callBackModel.getData();
                // A non-empty page advances startNum by pageSize whatever its actual size, e.g. 0
                // to 20 to 40; a page of 7 still adds 20.
                if (list != null && list.size() > 0) {
                    allList.addAll(list);
                    startNum += pageSize;
                    setView();
                }else {
                    if (allList.size() == 0) {
                        tv_no_msg.setVisibility(View.VISIBLE);
                    }
                    showBaseTopTip(getResources().getString(R.string.no_more_msg));
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                srl_refresh.finishLoadMore();
                clearLoading();
                // The tip shows the failure message, not the code.
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Regroups every loaded entry, not just the new page, so the groups stay complete as pages
     * arrive; it also resets mShowList to all groups, undoing any earlier date filter.
     */
    private void setView() {
        if (allList.size() == 0) {
            tv_no_msg.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
        }else {
            mList.clear();
            for (SubDevLogModel model : allList) {
                String date = StringUtil.getDate(model.getReturnCreateTime(), "yyyy-MM-dd");

                // Today's and yesterday's dates are replaced by localized labels, and those labels
                // become the group keys; older dates stay as "yyyy-MM-dd".
                if (Objects.equals(date, todayTime)) {
                    date = getResources().getString(R.string.today);
                }else if (Objects.equals(date, yesterdayTime)) {
                    date = getResources().getString(R.string.yesterday);
                }

                boolean alreadyHas = false;
                // Linear search for an existing group with the same label; labels are unique in
                // mList, so at most one group matches. Entries keep their loaded order inside a
                // group.
                for (int i = 0; i < mList.size(); i++) {
                    if (Objects.equals(mList.get(i).getTime(), date)) {
                        mList.get(i).getItemList().add(model);
                        alreadyHas = true;
                    }
                }
                if (!alreadyHas) {
                    SubDevLogDayModel itemModel = new SubDevLogDayModel();
                    itemModel.setTime(date);
                    List<SubDevLogModel> itemList = new ArrayList<>();
                    itemList.add(model);
                    itemModel.setItemList(itemList);
                    mList.add(itemModel);
                }
            }
            mShowList.clear();
            mShowList.addAll(mList);
            setList();
        }
    }

    /**
     * Switches between the list and the empty view. The adapter is created once over mShowList,
     * and later calls only notify it, because it reads that same list.
     */
    private void setList() {
        if (mShowList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        }else {
            rv_list.setVisibility(View.VISIBLE);
            tv_no_msg.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new HistoryDayAdapter(this,mShowList);
                rv_list.setAdapter(mAdapter);
            }else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 自定义适配器 - 根据日期显示
     */
    private class HistoryDayAdapter extends RecyclerView.Adapter<GatewayLogListActivity.HistoryDayAdapter.HistoryDayViewHolder> {

        private Context mContext;
        private List<SubDevLogDayModel> list;

        public HistoryDayAdapter(Context mContext, List<SubDevLogDayModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public GatewayLogListActivity.HistoryDayAdapter.HistoryDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_dev_history_day, null);
            return new GatewayLogListActivity.HistoryDayAdapter.HistoryDayViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(GatewayLogListActivity.HistoryDayAdapter.HistoryDayViewHolder holder, int position) {
            // Each day row shows its label and gets a fresh LinearLayoutManager and HistoryAdapter
            // over that day's entries every time it is bound.
            holder.tv_day.setText(list.get(position).getTime());

            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rv_list.setAdapter(new HistoryAdapter(mContext,list.get(position).getItemList()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryDayViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_day;
            RecyclerView rv_list;

            public HistoryDayViewHolder(View itemView) {
                super(itemView);
                view = itemView;

                tv_day = view.findViewById(R.id.tv_day);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }

    }

    /**
     * 自定义适配器
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        private Context mContext;
        private List<SubDevLogModel> list;

        public HistoryAdapter(Context mContext, List<SubDevLogModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public HistoryAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_sub_dev_history, null);
            return new HistoryAdapter.HistoryViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(HistoryAdapter.HistoryViewHolder holder, int position) {
            SubDevLogModel model = list.get(position);

            // The up and down connector images are hidden at the ends of a day's list. For 3
            // entries, position 0 hides up, position 2 hides down and position 1 shows both; a
            // single entry hides both.
            holder.iv_up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.iv_down.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            // Only hour and minute are shown, since the day is already in the group header.
            holder.tv_time.setText(StringUtil.getDate(model.getReturnCreateTime(),"HH:mm"));
            // The sub-device title is shortened by StringUtil.getEllipsizedStr with a limit of 5.
            holder.tv_left.setText(StringUtil.getEllipsizedStr(model.getSubDeviceTitle(),5));
            holder.tv_right.setText(model.getLogData());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_time;
            ImageView iv_up;
            ImageView iv_down;
            TextView tv_left;
            TextView tv_right;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                view = itemView;

                tv_time = view.findViewById(R.id.tv_time);
                iv_up = view.findViewById(R.id.iv_up);
                iv_down = view.findViewById(R.id.iv_down);
                tv_left = view.findViewById(R.id.tv_left);
                tv_right = view.findViewById(R.id.tv_right);
            }
        }

    }

    /**
     * Opens the date picker preset to the last matched date, with years from startYear - 5 to
     * startYear.
     */
    @Override
    public void topBarRightClick(View view) {
        wheelDateDialogHelp.setTitle(getResources().getString(R.string.search_with_date))
                .setCurrentYear(year)
                .setCurrentMonth(month)
                .setCurrentDay(day)
                .setStartYear(startYear - 5,startYear)
                .showDateSelectedDialog(GatewayLogListActivity.this, (year, month,day) -> {
                    // Inside the lambda, year, month and day are the picked values, while
                    // this.year and the others are the activity's fields.
                    boolean alreadyHas = false;
                    for (int i = 0; i < mList.size(); i++) {
                        String date = mList.get(i).getTime();

                        // Group labels "today" and "yesterday" are mapped back to their
                        // "yyyy-MM-dd" strings so that every group can be compared as a date.
                        if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.today))) {
                            date = todayTime;
                        }else if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.yesterday))) {
                            date = yesterdayTime;
                        }

                        // The picked date is formatted with IntegerUtil.getStringFromInt using
                        // widths 4, 2 and 2 so it lines up with the "yyyy-MM-dd" group keys. Only
                        // pages already loaded are searched.
                        if (Objects.equals(date, IntegerUtil.getStringFromInt(year, 4) + "-" + IntegerUtil.getStringFromInt(month, 2) + "-" + IntegerUtil.getStringFromInt(day, 2))) {
                            this.year = year;
                            this.month = month;
                            this.day = day;
                            alreadyHas = true;
                            // A match replaces the shown list with that one group; load-more later
                            // restores all groups through setView.
                            mShowList.clear();
                            mShowList.add(mList.get(i));
                            setList();
                            break;
                        }
                    }

                    if (!alreadyHas) {
                        showToast(R.string.have_no_record);
                    }

                    // The callback's type needs a return value, so null is returned.
                    return null;
                });
    }

    @Override
    public void onClick(View view) {
    }

}
