/*
 * Shows a device's unlock log as a list of day groups, each with a nested list of records, and
 * lets the user narrow it to one picked day. The bundle gives the device as JSON. onCreate sets up
 * the date strings, lists and dialog helper, then asks the server for records. On success the
 * records are added to allList, and setView groups them by calendar day into mList, naming today's
 * and yesterday's groups with localized labels. It then copies the groups into mShowList, which
 * setList hands to a fresh day adapter. The date dialog on the top bar's right button replaces
 * mShowList with the one group whose date matches the pick.
 */
package com.android.bjcr.activity.device.lock1c;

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
import com.android.bjcr.model.lock1c.MSDiaryRecordDayModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.LockMSHttp;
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

public class LockMSOpenHistoryListActivity extends BaseActivity implements View.OnClickListener{
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    /**
     * Stays null if the bundle's JSON fails to parse.
     */
    private DeviceModel mDeviceModel;
    @BindView(R.id.rv_list) RecyclerView rv_list;
    /**
     * Raw records in the order the server returned them, kept apart from the grouped lists.
     */
    private List<MSDiaryRecordModel> allList;
    /**
     * mList holds every day group and is never filtered. mShowList is what the adapter shows:
     * either all groups or the one picked in the date dialog.
     */
    private List<MSDiaryRecordDayModel> mList, mShowList;
    private String todayTime, yesterdayTime;
    /**
     * startYear is the current year and sets the dialog's year range. year, month and day start at
     * today and then hold the last date that matched a group.
     */
    private int startYear, year, month, day;
    private WheelDateDialogHelp wheelDateDialogHelp;
    /**
     * Indexed by unlock type in getOpenTypeTypeStr, so it needs at least 11 entries.
     */
    private String[] msLockOpenTypes;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lock_open_history_list);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        // The TypeToken gives Gson the target type. A parse or missing-key error is only printed.
        Type type = new TypeToken<DeviceModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }
    
    private void initView() {
        setTopBarTitle(R.string.lock_status);
        setTopBarRightImg(R.mipmap.icon_date);
        setShowTopBarRight(true);
        // Both strings use the same yyyy-MM-dd pattern as the record keys in setView, so they can
        // be compared for equality. Yesterday is taken as now minus 86,400,000 ms.
        todayTime = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        yesterdayTime = StringUtil.getDate(System.currentTimeMillis() - 24 * 60 * 60 * 1000, "yyyy-MM-dd");
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        msLockOpenTypes = getResources().getStringArray(R.array.ms_lock_open_types);
        String dateStr = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        // Splitting on '-' gives year, month and day. Integer.parseInt drops leading zeros, so
        // "07" becomes 7.
        String[] dateArray = dateStr.split("-");
        year = startYear = Integer.parseInt(dateArray[0]);
        month = Integer.parseInt(dateArray[1]);
        day = Integer.parseInt(dateArray[2]);
        allList = new ArrayList<>();
        mList = new ArrayList<>();
        mShowList = new ArrayList<>();
        wheelDateDialogHelp = new WheelDateDialogHelp();
        // Registered so the helper gets this activity's lifecycle events.
        getLifecycle().addObserver(wheelDateDialogHelp);
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        // Asks for one page: offset 0 and up to 100 records. No later page is requested here.
        params.put("deviceId", mDeviceModel.getId());
        params.put("startNum", 0);
        params.put("size", 100);
        LockMSHttp.downLoadLog(params , new CallBack<CallBackModel<List<MSDiaryRecordModel>>>(){
            @Override
            public void onSuccess(CallBackModel<List<MSDiaryRecordModel>> model, String msg) {
                // A null data payload leaves the lists and the view unchanged.
                if (model.getData() != null) {
                    allList.addAll(model.getData());
                    setView();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // The top tip shows the failure message, not the code.
                showBaseTopTip(message);
            }
        });
        // If no response has arrived yet, allList is empty and this call returns without touching
        // the view.
        setView();
        
    }

    private void setView() {
        // With no records, mShowList stays empty and no adapter is set.
        if (allList.size() == 0) {
            return;
        }
        for (MSDiaryRecordModel model : allList) {
            // A record with time 0 is skipped and not grouped. Later records are still grouped.
            if (model.getTime() == 0) {
                continue;
            }
            // Records are keyed by their calendar day, and today's and yesterday's keys are
            // swapped for localized labels that the header shows directly.
            String time = StringUtil.getDate(model.getTime(), "yyyy-MM-dd");
            if (Objects.equals(time, todayTime)) {
                time = getResources().getString(R.string.today);
            } else if (Objects.equals(time, yesterdayTime)) {
                time = getResources().getString(R.string.yesterday);
            }
            boolean flag = false;
            // Groups are found by label with a linear search. Labels stay unique because a group
            // is added only when none matched. Groups appear in order of their first record: today
            // 10:00, yesterday 18:00, today 08:00 gives Today [10:00, 08:00] then Yesterday
            // [18:00].
            for (int i = 0; i < mList.size(); i++) {
                if (Objects.equals(mList.get(i).getTime(), time)) {
                    mList.get(i).getItemList().add(model);
                    flag = true;
                }
            }
            if (!flag) {
                MSDiaryRecordDayModel dayModel = new MSDiaryRecordDayModel();
                dayModel.setTime(time);
                List<MSDiaryRecordModel> itemList = new ArrayList<>();
                itemList.add(model);
                dayModel.setItemList(itemList);
                mList.add(dayModel);
            }
        }
        // Appends the groups instead of replacing them, so mShowList holds whatever it held before
        // plus all of mList.
        mShowList.addAll(mList);
        setList();
    }

    private void setList() {
        // An empty list hides the RecyclerView. Otherwise a new adapter is built on each call.
        if (mShowList.size() == 0) {
            rv_list.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            rv_list.setAdapter(new HistoryDayAdapter(this, mShowList));
        }
    }

    @Override
    public void topBarRightClick(View view) {
        // The dialog offers the current year and the five years before it, preselected to the last
        // matched date.
        wheelDateDialogHelp.setTitle(getResources().getString(R.string.search_with_date))
                .setStartYear(startYear - 5, startYear)
                .setCurrentYear(year).setCurrentMonth(month).setCurrentDay(day)
                .showDateSelectedDialog(this, (year1, month1, day1) -> {
                    boolean flag = false;
                    for (int i = 0; i < mList.size(); i++) {
                        // Today and Yesterday labels are mapped back to their yyyy-MM-dd strings
                        // so every group can be compared with the picked date.
                        String time = mList.get(i).getTime();
                        if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.today))) {
                            time = todayTime;
                        } else if (Objects.equals(mList.get(i).getTime(), getResources().getString(R.string.yesterday))) {
                            time = yesterdayTime;
                        }
                        // The picked parts are joined with '-' at widths 4, 2 and 2 to form the
                        // key compared below.
                        String now = IntegerUtil.getStringFromInt(year1, 4)+ "-"
                                + IntegerUtil.getStringFromInt(month1, 2) + "-"
                                + IntegerUtil.getStringFromInt(day1, 2);
                        // On a match, that date is kept for the next time the dialog opens, and
                        // only this group is shown. mList stays whole, so another date can still
                        // be picked.
                        if (Objects.equals(time, now)) {
                            year = year1;
                            month = month1;
                            day = day1;
                            mShowList.clear();
                            mShowList.add(mList.get(i));
                            setList();
                            flag = true;
                            break;
                        }
                    }
                    // When no group matches, a toast shows and the current list stays as it was.
                    if (!flag) {
                        showToast(R.string.have_no_record);
                    }
                    return null;
                });
    }

    /**
     * Types 0 to 9 index the array directly, and every type of 10 or more shares entry 10. For
     * example, type 3 gives entry 3 and type 14 gives entry 10.
     */
    private String getOpenTypeTypeStr(int type) {
        if (type < 10) {
            return msLockOpenTypes[type];
        } else {
            return msLockOpenTypes[10];
        }
    }
    
    /**
     * Shows one day's records, one row per record.
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        private Context mContext;
        private List<MSDiaryRecordModel> list;

        public HistoryAdapter(Context mContext, List<MSDiaryRecordModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_lock_open_history, parent, false);
            return new HistoryViewHolder(view);
        }
        
        @Override
        public void onBindViewHolder(HistoryAdapter.HistoryViewHolder holder, int position) {
            // The upper image is hidden on the first row and the lower one on the last, so a day
            // with a single record hides both.
            holder.iv_up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.iv_down.setVisibility(position == (list.size() - 1) ? View.INVISIBLE : View.VISIBLE);
            // Only the hour and minute are shown, because the day is already in the group header.
            holder.tv_time.setText(StringUtil.getDate(list.get(position).getTime(), "HH:mm"));
            // Unlock type 6 shows "APP" plus the open-lock text instead of the record's title.
            if (list.get(position).getUnlockType() == 6) {
                holder.tv_name.setText("APP" + getResources().getString(R.string.open_lock));
            } else {
                holder.tv_name.setText(list.get(position).getTitle());
            }
            holder.tv_lock_type.setText(getOpenTypeTypeStr(list.get(position).getUnlockType())
                    + getResources().getString(R.string.open_lock));
        }
        
        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_time, tv_name, tv_lock_type;
            ImageView iv_up, iv_down;

            public HistoryViewHolder(View itemView) {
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

    /**
     * Shows one row per day group: a header with the group's label and a nested list of its
     * records.
     */
    private class HistoryDayAdapter extends RecyclerView.Adapter<HistoryDayAdapter.HistoryDayViewHolder> {
        private Context mContext;
        private List<MSDiaryRecordDayModel> list;

        public HistoryDayAdapter(Context mContext, List<MSDiaryRecordDayModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @Override
        public HistoryDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_history_day, parent, false);
            return new HistoryDayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryDayViewHolder holder, int position) {
            holder.tv_day.setText(list.get(position).getTime());
            // Each bind gives the nested list a new layout manager and a HistoryAdapter built on
            // that group's own item list.
            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rv_list.setAdapter(new HistoryAdapter(mContext, list.get(position).getItemList()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryDayViewHolder extends RecyclerView.ViewHolder{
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
     * Empty. Top-bar taps arrive through topBarRightClick instead.
     */
    @Override
    public void onClick(View v) {

    }
}
