/*
 * Shows a lock's open records grouped by day and lets the user narrow the list to one chosen date.
 * onCreate prepares the view state, then getData fetches up to 100 records for the device in
 * mDeviceModel, which initBundle must already have parsed. setView groups the records into mList
 * by formatted date and copies the groups into mShowList. setList then shows mShowList through
 * HistoryDayAdapter, and each of its rows holds a nested HistoryAdapter for one day's records. The
 * date dialog opened from the top bar replaces mShowList with the single matching day.
 */
package com.android.bjcr.activity.device.lock1s;

import android.content.Context;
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
import com.android.bjcr.model.lock1s.DiaryRecordDayModel;
import com.android.bjcr.model.lock1s.DiaryRecordModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.LockHttp;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class LockOpenHistoryListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Bundle key whose value is the device as a JSON string, read in initBundle.
     */
    public final static String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;
    private String[] jlLockOpenTypes;
    private String todayTime;
    private String yesterdayTime;

    /**
     * Raw records in the order received; getData only appends to this list.
     */
    private List<DiaryRecordModel> allList;
    private List<DiaryRecordDayModel> mList;//按天分组的全部数据
    private List<DiaryRecordDayModel> mShowList;//页面显示数据
    private DeviceModel mDeviceModel;//设备model

    private WheelDateDialogHelp wheelDateDialogHelp;
    /**
     * startYear is the year in which the screen opened and bounds the year wheel. year, month and
     * day hold the date the dialog opens on, and they change only when a search finds records.
     */
    private int startYear;
    private int year;
    private int month;
    private int day;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_open_history_list);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject json) {
        // If the key is missing or the JSON is malformed, the exception is only printed and
        // mDeviceModel stays null.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(json.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.lock_status);
        setTopBarRightImg(R.mipmap.icon_date);
        setShowTopBarRight(true);
        todayTime = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // Subtracts 86,400,000 ms (one day), so yesterdayTime is the date string for the day
        // before todayTime; setView compares both with the formatted record dates.
        yesterdayTime = StringUtil.getDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "yyyy-MM-dd");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        jlLockOpenTypes = getResources().getStringArray(R.array.jl_lock_open_types);
        long nowTime = System.currentTimeMillis();
        String yearStr = StringUtil.getDate(nowTime, "yyyy-MM-dd");
        // Splitting the "yyyy-MM-dd" string gives the year, month and day at indexes 0, 1 and 2;
        // these seed the dialog's first selection.
        String[] y = yearStr.split("-");
        year = Integer.parseInt(y[0]);
        startYear = year;
        month = Integer.parseInt(y[1]);
        day = Integer.parseInt(y[2]);

        allList = new ArrayList<>();
        mList = new ArrayList<>();
        mShowList = new ArrayList<>();
        wheelDateDialogHelp = new WheelDateDialogHelp();
        // Registered on the activity's lifecycle, so the helper receives this screen's lifecycle
        // events.
        getLifecycle().addObserver(wheelDateDialogHelp);
    }

    private void getData() {
        Map<String, Object> pMap = new HashMap<>();
        // Dereferences mDeviceModel; startNum 0 with size 100 requests only the first hundred
        // records.
        pMap.put("deviceId", mDeviceModel.getId());
        pMap.put("startNum", 0);
        pMap.put("size", 100);
        LockHttp.downLoadLog(pMap, new CallBack<CallBackModel<List<DiaryRecordModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DiaryRecordModel>> model, String message) {
                List<DiaryRecordModel> doorJlDiaryModels = model.getData();
                // Null data is treated like an empty list, so setView still runs and shows the
                // no-records text.
                if (doorJlDiaryModels != null) {
                    allList.addAll(doorJlDiaryModels);
                }
                setView();
            }
        });
    }

    private void setView() {
        // With no records, the empty text replaces the list and no grouping happens.
        if (allList.size() == 0) {
            tv_no_msg.setVisibility(View.VISIBLE);
            rv_list.setVisibility(View.GONE);
            return;
        }
        for (DiaryRecordModel doorJlDiaryModel : allList) {
            // Records without a time are skipped, so every record placed in a group has a time
            // that HistoryAdapter can parse.
            if (StringUtil.isEmpty(doorJlDiaryModel.getTime())) {
                continue;
            }
            // The time is a millisecond timestamp string. Records from the same calendar day get
            // the same key, and the keys for today and yesterday become the localized labels, so
            // those groups show a word instead of a date.
            String timeString = StringUtil.getDate(Long.parseLong(doorJlDiaryModel.getTime()), "yyyy-MM-dd");
            if (Objects.equals(timeString, todayTime)) {
                timeString = getResources().getString(R.string.today);
            } else if (Objects.equals(timeString, yesterdayTime)) {
                timeString = getResources().getString(R.string.yesterday);
            }
            boolean have = false;
            // Appends the record to the group with the same key. Groups keep the order in which
            // their first record arrived, and records keep their received order within a group.
            for (int i = 0; i < mList.size(); i++) {
                if (Objects.equals(mList.get(i).getTime(), timeString)) {
                    mList.get(i).getItemList().add(doorJlDiaryModel);
                    have = true;
                }
            }
            if (!have) {
                DiaryRecordDayModel dayModel = new DiaryRecordDayModel();
                dayModel.setTime(timeString);
                List<DiaryRecordModel> list = new ArrayList<>();
                list.add(doorJlDiaryModel);
                dayModel.setItemList(list);
                mList.add(dayModel);
            }
        }
        //页面显示的数据
        mShowList.addAll(mList);
        setList();
    }

    /**
     * 设置页面显示
     */
    private void setList() {
        // Each call builds a fresh adapter over mShowList, so calling setList after mShowList
        // changes is what refreshes the screen.
        if (mShowList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            tv_no_msg.setVisibility(View.GONE);
            HistoryDayAdapter historyDayAdapter = new HistoryDayAdapter(this, mShowList);
            rv_list.setAdapter(historyDayAdapter);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void topBarRightClick(View view) {
        // The year wheel spans startYear - 5 to startYear, six years ending with the year the
        // screen opened; month and day start at the last date that a search matched.
        wheelDateDialogHelp.setTitle(getResources().getString(R.string.search_with_date)).setStartYear(startYear - 5, startYear)
                .setCurrentYear(year).setCurrentMonth(month).setCurrentDay(day)
                .showDateSelectedDialog(this, (year, month, day) -> {
                    boolean have = false;
                    for (int i = 0; i < mList.size(); i++) {
                        String listTime;
                        // The groups for today and yesterday are keyed by labels, so their keys
                        // are mapped back to date strings before being compared with the picked
                        // date.
                        if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.today))) {
                            listTime = todayTime;
                        } else if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.yesterday))) {
                            listTime = yesterdayTime;
                        } else {
                            listTime = mList.get(i).getTime();
                        }
                        // Builds the picked date in the same year-month-day shape as the group
                        // keys, with widths 4, 2 and 2 passed to IntegerUtil.
                        String time = IntegerUtil.getStringFromInt(year, 4) + "-"
                                + IntegerUtil.getStringFromInt(month, 2) + "-"
                                + IntegerUtil.getStringFromInt(day, 2);
                        if (Objects.equals(listTime, time)) {
                            have = true;
                            // The picked date is stored only on a match, so the next dialog opens
                            // on the last date that had records.
                            LockOpenHistoryListActivity.this.year = year;
                            LockOpenHistoryListActivity.this.month = month;
                            LockOpenHistoryListActivity.this.day = day;
                            // Only the matching group is shown. mList keeps all the groups, so
                            // later searches can still find other days.
                            mShowList.clear();
                            mShowList.add(mList.get(i));
                            setList();
                            break;
                        }
                    }
                    // When no group has that date, the current list stays on screen and only a
                    // toast is shown.
                    if (!have) {
                        showToast(R.string.have_no_record);
                    }
                    return null;
                });
    }

    private String getOpenTypeTypeStr(int doorOpenType) {
        // Open types 1 to 10 map to array entries 0 to 9, so type 3 gives entry 2; any type above
        // 10, such as 11 or 25, gives entry 10.
        if ((doorOpenType - 1) < 10) {
            return jlLockOpenTypes[doorOpenType - 1];
        } else {
            return jlLockOpenTypes[10];
        }
    }

    /**
     * The outer adapter gives one row per day, holding the day label and a nested list of that
     * day's records.
     */
    private class HistoryDayAdapter extends RecyclerView.Adapter<HistoryDayAdapter.HistoryDayViewHolder> {
        private Context mContext;
        private List<DiaryRecordDayModel> list;

        public HistoryDayAdapter(Context context, List<DiaryRecordDayModel> list) {
            mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public HistoryDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_dev_history_day, parent, false);
            return new HistoryDayViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryDayViewHolder holder, int position) {
            holder.tv_day.setText(list.get(position).getTime());
            // Each bind gives the nested list a new layout manager and a new HistoryAdapter for
            // that day, so a recycled row always shows the day at its position.
            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            HistoryAdapter adapter = new HistoryAdapter(mContext, list.get(position).getItemList());
            holder.rv_list.setAdapter(adapter);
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
                view = itemView;
                tv_day = view.findViewById(R.id.tv_day);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        private Context mContext;
        private List<DiaryRecordModel> list;

        public HistoryAdapter(Context context, List<DiaryRecordModel> list) {
            mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_lock_open_history, parent, false);
            return new HistoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            DiaryRecordModel model = list.get(position);
            // The up and down connectors are hidden on the first and last record of a day, so a
            // day with one record shows neither.
            holder.iv_up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.iv_down.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // Shows only hours and minutes, because the enclosing row already shows the day.
            holder.tv_time.setText(StringUtil.getDate(Long.parseLong(model.getTime()), "HH:mm"));

            holder.tv_name.setText(model.getTitle());

            // When the record has no title and its role type is 1, the admin label replaces the
            // empty name.
            if (StringUtil.isEmpty(model.getTitle()) && model.getInfoRoleType() == 1) {
                holder.tv_name.setText(getResources().getString(R.string.admin));
            }
            // The text is the open-type name from getOpenTypeTypeStr followed by the open-lock
            // string.
            holder.tv_lock_type.setText(getOpenTypeTypeStr(model.getInfoType()) + getResources().getString(R.string.open_lock));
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
            TextView tv_name;
            TextView tv_lock_type;

            public HistoryViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                tv_time = view.findViewById(R.id.tv_time);
                iv_up = view.findViewById(R.id.iv_up);
                iv_down = view.findViewById(R.id.iv_down);
                tv_name = view.findViewById(R.id.tv_name);
                tv_lock_type = view.findViewById(R.id.tv_lock_type);
            }
        }
    }
}
