/*
 * Shows a sub device's log history, loaded page by page from the gateway service and grouped into
 * one section per day. getData appends each page to allList, setView regroups all of it into
 * mList, and setList displays mShowList. mShowList holds either every day or the single day chosen
 * in the date dialog, and that dialog can only find days that are already loaded. When the screen
 * finishes, the first loaded log is set as the result.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.json.JSONException;
import org.json.JSONObject;

public class SubDeviceLogsActivity extends BaseActivity {
    public static final String DEVICE_MODEL = "DEVICE_MODEL";//设备模板

    private DeviceModel mDeviceModel;//设备
    private WheelDateDialogHelp wheelDateDialogHelp;
    private String todayTime;//正常日期--今天
    private String yesterdayTime;//正常日期--昨天

    /**
     * Fixed at the current year in initView; the date dialog offers startYear - 5 through
     * startYear.
     */
    private int startYear;//选择日期--起始年（用于生成年份集合）
    /**
     * Last date matched in the dialog, used as its preset. initView starts it at today.
     */
    private int year;//选择日期--年
    private int month;//选择日期--月
    private int day;//选择日期--日

    /**
     * Offset of the next page. It moves forward only after a page with data, so a retry after an
     * empty or failed load asks for the same offset.
     */
    private int startNum = 0;//参数--起始位置
    private int pageSize = 20;//参数--每页条数

    /**
     * First entry of allList, which is the first log of the first page. It stays null until a page
     * with data arrives, and finish returns it.
     */
    private SubDevLogModel firstModel;//传回去的数据--模板
    private List<SubDevLogDayModel> mList;//数据
    /**
     * The adapter holds this very list instance, so it is only cleared and refilled, never
     * reassigned.
     */
    private List<SubDevLogDayModel> mShowList;//正在展示的--数据
    private List<SubDevLogModel> allList;//所有数据
    private HistoryDayAdapter mAdapter;

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srl_refresh;
    @BindView(R.id.tv_unconnected_tip)
    TextView tv_unconnected_tip;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sub_dev_logs);

        // If the bundle gave no device, view setup and loading are skipped, which leaves the bare
        // layout.
        if (mDeviceModel == null) return;
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mDeviceModel = null;
        }
    }

    private void initView() {
        setTopBarTitle(R.string.dev_status);
        setTopBarRightImg(R.mipmap.icon_date);
        setShowTopBarRight(true);

        todayTime = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");//当前日期
        // Yesterday is found by subtracting 86,400,000 ms (one day) from now before formatting.
        yesterdayTime = StringUtil.getDate(System.currentTimeMillis() - (1000 * 60 * 60 * 24), "yyyy-MM-dd");//当前昨天日期

        // The not-connected tip shows for any linkStatus other than 1.
        tv_unconnected_tip.setVisibility(mDeviceModel.getLinkStatus() == 1 ? View.GONE : View.VISIBLE);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        String[] dateStr = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd").split("-");//当前日期截取
        year = Integer.parseInt(dateStr[0]);//设置年
        month = Integer.parseInt(dateStr[1]);//设置月
        day = Integer.parseInt(dateStr[2]);//设置当前天
        startYear = year;

        allList = new ArrayList<>();
        mList = new ArrayList<>();
        mShowList = new ArrayList<>();
        wheelDateDialogHelp = new WheelDateDialogHelp();
        // Registered with the activity's lifecycle so the dialog helper receives its lifecycle
        // events.
        getLifecycle().addObserver(wheelDateDialogHelp);

        // Only pull-up loading is on; each load-more calls getData for the page at startNum.
        srl_refresh.setEnableRefresh(false);//不开启刷新
        srl_refresh.setEnableLoadMore(true);//开启加载
        srl_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
    }

    private void getData() {
        showLoading();

        Map<String, Object> params = new HashMap<>();
        // The gateway id and the device's own id (sent as subConfigId) select whose logs are
        // fetched; startNum and size page them.
        params.put("gatewayDeviceId", mDeviceModel.getGateWayId());
        params.put("startNum", startNum);
        params.put("size", pageSize);
        params.put("subConfigId", mDeviceModel.getId());

        GatewayHttp.getDevLog(params, new CallBack<CallBackModel<List<SubDevLogModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevLogModel>> result, String msg) {
                clearLoading();
                srl_refresh.finishLoadMore();
                List<SubDevLogModel> data = result.getData();
                if (data != null && data.size() > 0) {
                    // With pageSize 20, the first call uses startNum 0, then 20 once that page
                    // returns data, then 40. setView rebuilds the display each time.
                    allList.addAll(data);
                    firstModel = allList.get(0);
                    startNum += pageSize;//偏移位置

                    setView();
                } else {
                    // An empty page means no more logs. The no-message text appears only if
                    // nothing was ever loaded, and startNum stays put.
                    if (allList.size() == 0) {
                        tv_no_msg.setVisibility(View.VISIBLE);
                    }
                    showBaseTopTip(getResources().getString(R.string.no_more_msg));//没有更多数据
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // The load-more spinner is stopped on failure as well, so the user can pull again.
                srl_refresh.finishLoadMore();
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    private void setView() {
        if (allList.size() == 0) {
            tv_no_msg.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
            return;
        }

        mList.clear();

        // All loaded logs are regrouped from scratch on each call. Groups keep the order in which
        // their first log appears in allList, and a day split across two pages still ends up as
        // one group.
        for (SubDevLogModel item : allList) {
            String time = StringUtil.getDate(item.getReturnCreateTime(), "yyyy-MM-dd");
            // Today and yesterday get labels instead of dates. The labels become the group keys,
            // which is why the date dialog maps them back to dates.
            if (Objects.equals(time, todayTime)) {
                time = getResources().getString(R.string.today);
            } else if (Objects.equals(time, yesterdayTime)) {
                time = getResources().getString(R.string.yesterday);
            }

            boolean isHave = false;
            // Searches for an existing group with the same key. Keys are unique in mList, so at
            // most one group receives the item.
            for (int i = 0; i < mList.size(); i++) {
                if (Objects.equals(mList.get(i).getTime(), time)) {
                    mList.get(i).getItemList().add(item);
                    isHave = true;
                }
            }

            if (!isHave) {
                SubDevLogDayModel model = new SubDevLogDayModel();
                model.setTime(time);

                List<SubDevLogModel> listItem = new ArrayList<>();
                listItem.add(item);

                model.setItemList(listItem);
                mList.add(model);
            }
        }

        // Showing all days again means that loading another page drops any single day chosen in
        // the dialog.
        mShowList.clear();
        mShowList.addAll(mList);
        setList();
    }

    private void setList() {
        if (mShowList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            tv_no_msg.setVisibility(View.GONE);

            // The adapter is created once over mShowList; after that, changes to that list only
            // need notifyDataSetChanged.
            if (mAdapter == null) {
                mAdapter = new HistoryDayAdapter(this, mShowList);
                rv_list.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void topBarRightClick(View view) {
        // The dialog opens at the last matched date and offers the five years before startYear up
        // to startYear.
        wheelDateDialogHelp.setTitle(getResources().getString(R.string.search_with_date))
                .setCurrentYear(year)
                .setCurrentMonth(month)
                .setCurrentDay(day)
                .setStartYear(startYear - 5, startYear)
                .showDateSelectedDialog(this,
                        new Function3<Integer, Integer, Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer year, Integer month, Integer day) {

                                // The picked date is rebuilt as year-month-day text with
                                // IntegerUtil.getStringFromInt at widths 4, 2 and 2, then compared
                                // with each group's date. The today and yesterday labels are first
                                // turned back into todayTime and yesterdayTime.
                                boolean isHave = false;
                                for (int i = 0; i < mList.size(); i++) {
                                    String time = mList.get(i).getTime();
                                    if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.today))) {
                                        time = todayTime;
                                    } else if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.yesterday))) {
                                        time = yesterdayTime;
                                    }

                                    if (Objects.equals(time, IntegerUtil.getStringFromInt(year, 4) + "-"
                                            + IntegerUtil.getStringFromInt(month, 2) + "-"
                                            + IntegerUtil.getStringFromInt(day, 2))) {
                                        // Only a match updates the stored date, so the next dialog
                                        // opens on the last day actually shown.
                                        SubDeviceLogsActivity.this.year = year;
                                        SubDeviceLogsActivity.this.month = month;
                                        SubDeviceLogsActivity.this.day = day;

                                        // Shows just that day's group; the adapter sees it through
                                        // the shared mShowList.
                                        mShowList.clear();
                                        mShowList.add(mList.get(i));
                                        setList();

                                        isHave = true;
                                        break;
                                    }
                                }

                                // A day with no loaded logs, including one on a page not yet
                                // fetched, only gets a tip and leaves the list as it was.
                                if (!isHave) {
                                    showBaseTopTip(getResources().getString(R.string.have_no_record));
                                }
                                return null;
                            }
                        }
                );
    }

    @Override
    public void finish() {
        // Always returns RESULT_OK, with firstModel under "model". That value is null if no logs
        // were loaded.
        Intent intent = new Intent();
        intent.putExtra("model", firstModel);
        setResult(Activity.RESULT_OK, intent);

        super.finish();
    }

    //设备日志List
    private class HistoryDayAdapter extends RecyclerView.Adapter<HistoryDayAdapter.HistoryDayViewHolder> {
        private List<SubDevLogDayModel> list;
        private Context mContext;

        public HistoryDayAdapter(Context context, List<SubDevLogDayModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public HistoryDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_history_day, null);
            return new HistoryDayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryDayViewHolder holder, int position) {
            holder.tv_day.setText(list.get(position).getTime());

            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            // Each bind gives the day row a new nested adapter over that day's logs.
            holder.rv_list.setAdapter(new HistoryAdapter(mContext, list.get(position).getItemList()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryDayViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_day;
            RecyclerView rv_list;

            public HistoryDayViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;
                tv_day = view.findViewById(R.id.tv_day);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }
    }

    //设备日志List
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        private List<SubDevLogModel> list;
        private Context mContext;

        public HistoryAdapter(Context context, List<SubDevLogModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_dev_history, null);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            SubDevLogModel model = list.get(position);

            // The up image is invisible on a day's first log and the down image on its last.
            // INVISIBLE keeps their space, so the rows stay aligned.
            holder.iv_up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.iv_down.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);

            // Only the time of day is shown, since the date is the section heading.
            holder.tv_time.setText(StringUtil.getDate(model.getReturnCreateTime(), "HH:mm"));//时间
            holder.tv_left.setText(model.getSubDeviceTitle());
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

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;
                tv_time = view.findViewById(R.id.tv_time);
                iv_up = view.findViewById(R.id.iv_up);
                iv_down = view.findViewById(R.id.iv_down);
                tv_left = view.findViewById(R.id.tv_left);
                tv_right = view.findViewById(R.id.tv_right);
            }
        }
    }
}
