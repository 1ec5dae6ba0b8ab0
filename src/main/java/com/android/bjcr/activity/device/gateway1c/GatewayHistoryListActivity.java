/*
 * Lists a gateway's sub-device alert history grouped by day, with paging and a jump to a single
 * day. getData fetches one page per call, appends it to allList and advances the offset. setView
 * then regroups all fetched alerts into per-day models in mList and copies them into mShowList,
 * which the outer adapter displays, and each day row hosts its own nested list of alerts. The
 * top-bar date picker narrows mShowList to the one matching day, and the next page that loads
 * restores the full grouping.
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
import com.android.bjcr.model.gateway.SubDevAlertDayModel;
import com.android.bjcr.model.gateway.SubDevAlertModel;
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

public class GatewayHistoryListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key in the launch JSON holding the Gson-serialized device; its id is sent as gatewayDeviceId
     * on every page request.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    private DeviceModel mDeviceModel;

    //控件
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.tv_unconnected_tip)
    TextView tv_unconnected_tip;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;

    //变量
    private String todayTime;
    /**
     * This and todayTime are yyyy-MM-dd strings computed once in initView. Group keys equal to
     * them are shown with the today and yesterday labels instead.
     */
    private String yesterdayTime;

    /**
     * allList keeps every alert fetched so far in server order. mList is the full per-day grouping
     * rebuilt from it, and mShowList is what the adapter shows: either the full grouping or one
     * picked day.
     */
    private List<SubDevAlertModel> allList;
    private List<SubDevAlertDayModel> mList;
    private List<SubDevAlertDayModel> mShowList;
    /**
     * Created on the first non-empty result and bound to the mShowList instance, so mShowList must
     * be changed in place with clear and add and never reassigned.
     */
    private HistoryDayAdapter mAdapter;

    /**
     * Paging offset sent as startNum. It starts at 0 and grows by pageSize after each non-empty
     * page, giving 0, 20 and 40 for the first three requests when each one returns data.
     */
    private int startNum = 0;
    private int pageSize = 20;

    private WheelDateDialogHelp wheelDateDialogHelp;
    /**
     * Date picker's initial selection. year starts at the current year, which also fixes
     * startYear, and year, month and day later move to the last picked day that matched a group.
     */
    private int year;
    private int startYear;
    private int month;
    private int day;

    //方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_gateway_history_list);

        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        // A missing key or bad JSON is only logged and leaves mDeviceModel null.
        Type model = new TypeToken<DeviceModel>() {
        }.getType();

        try {
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), model);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.dev_status);
        setTopBarRightImg(R.mipmap.icon_date);
        setShowTopBarRight(true);

        todayTime = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // One day earlier is the current millis minus 86,400,000 ms (24 * 60 * 60 * 1000).
        yesterdayTime = StringUtil.getDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "yyyy-MM-dd");

        // The tip is hidden only when linkStatus is exactly 1.
        tv_unconnected_tip.setVisibility(mDeviceModel.getLinkStatus() == 1 ? View.GONE : View.VISIBLE);

        rv_list.setLayoutManager(new LinearLayoutManager(this));

        // Index 0 of today's split date string is the year, index 1 the month and index 2 the day.
        String[] timeArr = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd").split("-");
        year = startYear = Integer.parseInt(timeArr[0]);
        month = Integer.parseInt(timeArr[1]);
        day = Integer.parseInt(timeArr[2]);

        allList = new ArrayList<>();
        mList = new ArrayList<>();
        mShowList = new ArrayList<>();

        //日期选择
        wheelDateDialogHelp = new WheelDateDialogHelp();
        // Registered as a lifecycle observer so the dialog helper receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(wheelDateDialogHelp);

        // Pull-to-refresh is off; only the load-more gesture fetches, each time asking getData for
        // the next page.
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
     * Called once from onCreate and again on each load-more; each request carries the current
     * offset, so successive calls walk through the pages.
     */
    private void getData() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("gatewayDeviceId", mDeviceModel.getId());
        params.put("startNum", startNum);
        params.put("size", pageSize);
        GatewayHttp.getDevAlert(params, new CallBack<CallBackModel<List<SubDevAlertModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevAlertModel>> model, String msg) {
                clearLoading();
                // The load-more indicator is stopped on both success and failure, so the gesture
                // can be used again.
                srl_refresh.finishLoadMore();

                List<SubDevAlertModel> list = model.getData();
                // A non-empty page is appended and the offset advanced. An empty or null list
                // means there is no more data, and the offset stays put, so the next load-more
                // asks for the same offset again.
                if (list != null && list.size() > 0) {
                    allList.addAll(list);
                    startNum += pageSize;
                    setView();

                } else {
                    // The empty-state text appears only when nothing has ever been loaded;
                    // otherwise earlier pages stay on screen.
                    if (allList.size() == 0)
                        tv_no_msg.setVisibility(View.VISIBLE);

                    showBaseTopTip(getResources().getString(R.string.no_more_msg));
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                srl_refresh.finishLoadMore();
                clearLoading();

                // On failure startNum is unchanged, so the next load-more retries the same page.
                showBaseTopTip(message);
            }
        });
    }

    private void setView() {
        // Each call rebuilds the grouping from all fetched alerts instead of merging in the new
        // page. Group order is therefore the order in which each day first appears in allList.
        if (allList.size() == 0) {
            tv_no_msg.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);

        } else {
            mList.clear();

            for (SubDevAlertModel model : allList) {
                // The group key is the alert's calendar day. Today and yesterday are replaced by
                // their labels, and topBarRightClick maps those labels back to dates.
                String dateStr = StringUtil.getDate(model.getCreateTime(), "yyyy-MM-dd");

                //判断时间为今天/昨天
                if (Objects.equals(dateStr, todayTime)) {
                    dateStr = getResources().getString(R.string.today);

                } else if (Objects.equals(dateStr, yesterdayTime)) {
                    dateStr = getResources().getString(R.string.yesterday);
                }

                boolean isHaveSameDay = false;
                // Labels are unique in mList, so at most one group matches. For example, three
                // alerts on the same day end up in one group's item list in fetch order.
                for (int i = 0; i < mList.size(); i++) {
                    if (Objects.equals(mList.get(i).getTime(), dateStr)) {
                        mList.get(i).getItemList().add(model);
                        isHaveSameDay = true;
                    }
                }

                if (!isHaveSameDay) {
                    SubDevAlertDayModel dayModel = new SubDevAlertDayModel();
                    dayModel.setTime(dateStr);
                    List<SubDevAlertModel> itemList = new ArrayList<>();
                    itemList.add(model);
                    dayModel.setItemList(itemList);
                    mList.add(dayModel);
                }
            }

            // Refilling mShowList in place also undoes any day filter applied through the date
            // picker.
            mShowList.clear();
            mShowList.addAll(mList);
            setList();
        }
    }

    private void setList() {
        if (mShowList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);

        } else {
            rv_list.setVisibility(View.VISIBLE);
            tv_no_msg.setVisibility(View.GONE);

            // The first display creates the adapter. After that the shared mShowList has already
            // changed, so a full refresh is enough.
            if (mAdapter == null) {
                mAdapter = new HistoryDayAdapter(this, mShowList);
                rv_list.setAdapter(mAdapter);

            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void topBarRightClick(View v) {
        // The picker opens on the stored year, month and day and offers years from five before the
        // year the screen opened up to that year.
        wheelDateDialogHelp.setTitle(getResources().getString(R.string.search_with_date))
                .setCurrentYear(year)
                .setCurrentMonth(month)
                .setCurrentDay(day)
                .setStartYear(startYear - 5, startYear)
                .showDateSelectedDialog(this, (year, month, day) -> {
                    boolean isHaveThisDay = false;

                    for (int i = 0; i < mList.size(); i++) {
                        String showDay = mList.get(i).getTime();

                        // Labelled groups are turned back into their yyyy-MM-dd dates so they can
                        // be compared with the picked date.
                        if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.today))) {
                            showDay = todayTime;

                        } else if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.yesterday))) {
                            showDay = yesterdayTime;
                        }

                        // The widths 4, 2 and 2 passed to IntegerUtil.getStringFromInt line up
                        // with the yyyy-MM-dd pattern of the group keys. This string is the same
                        // on every pass; only the group side varies.
                        String fakeDay = IntegerUtil.getStringFromInt(year, 4) + "-"
                                + IntegerUtil.getStringFromInt(month, 2) + "-"
                                + IntegerUtil.getStringFromInt(day, 2);

                        if (Objects.equals(showDay, fakeDay)) {
                            // Only a picked day that has a group is stored as the picker's next
                            // starting selection; an unmatched pick leaves the stored values
                            // unchanged.
                            GatewayHistoryListActivity.this.year = year;
                            GatewayHistoryListActivity.this.month = month;
                            GatewayHistoryListActivity.this.day = day;

                            isHaveThisDay = true;
                            // Shows only the matching day. mList is left intact, so a later page
                            // can restore the full view.
                            mShowList.clear();
                            mShowList.add(mList.get(i));
                            setList();
                            break;
                        }
                    }

                    if (!isHaveThisDay)
                        showToast(R.string.have_no_record);

                    // The selection callback expects a return value, and null is returned because
                    // nothing is passed back.
                    return null;
                });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Outer list with one row per day, showing the day's label and a nested list of that day's
     * alerts.
     */
    private class HistoryDayAdapter extends RecyclerView.Adapter<HistoryDayAdapter.HistoryDayViewHolder> {
        private Context mContext;
        private List<SubDevAlertDayModel> list;

        public HistoryDayAdapter(Context mContext, List<SubDevAlertDayModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public HistoryDayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_history_day, null);
            return new HistoryDayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryDayViewHolder holder, int i) {
            holder.tv_day.setText(list.get(i).getTime());
            // Each bind gives the nested list a fresh layout manager and adapter over that day's
            // item list.
            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rv_list.setAdapter(new HistoryAdapter(mContext, list.get(i).getItemList()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryDayViewHolder extends RecyclerView.ViewHolder {
            View view;

            TextView tv_day;
            RecyclerView rv_list;

            public HistoryDayViewHolder(View view) {
                super(view);

                this.view = view;

                tv_day = view.findViewById(R.id.tv_day);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        private Context mContext;
        private List<SubDevAlertModel> list;

        public HistoryAdapter(Context mContext, List<SubDevAlertModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_dev_history, null);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int i) {
            SubDevAlertModel alert = list.get(i);

            // Connector images: the first alert of a day hides the upper one and the last hides
            // the lower one, so a day with a single alert hides both.
            holder.iv_up.setVisibility(i == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.iv_down.setVisibility(i == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            // Only hour and minute are shown, because the day comes from the enclosing group
            // header.
            holder.tv_time.setText(StringUtil.getDate(alert.getCreateTime(), "HH:mm"));
            // The sub-device title is shortened through StringUtil.getEllipsizedStr with a limit
            // of 5.
            holder.tv_left.setText(StringUtil.getEllipsizedStr(alert.getSubDeviceTitle(), 5));
            holder.tv_right.setText(alert.getAlertData());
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

            public HistoryViewHolder(View view) {
                super(view);

                this.view = view;

                tv_time = view.findViewById(R.id.tv_time);
                iv_up = view.findViewById(R.id.iv_up);
                iv_down = view.findViewById(R.id.iv_down);
                tv_left = view.findViewById(R.id.tv_left);
                tv_right = view.findViewById(R.id.tv_right);
            }
        }
    }
}
