/*
 * Shows one device's alarm records grouped by calendar day, with a date picker that narrows the
 * list to a single day. onCreate runs initView, which reads the device's link status and sets up
 * the lists and today's date, and then getData, which fetches the records into dataList. setView
 * buckets dataList into per-day models in mList and copies them into mShowList, the list the
 * adapter renders. Each day row holds a nested RecyclerView of that day's records. mDeviceModel,
 * which initBundle fills from the bundle JSON, is dereferenced by both initView and getData.
 */
package com.android.bjcr.activity.device.waterpurifier;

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
import com.android.bjcr.model.waterpurifier.WaterPurifierPoliceDayModel;
import com.android.bjcr.model.waterpurifier.WaterPurifierPoliceModel;
import com.android.bjcr.model.waterpurifier.WaterPurifierPolicePageModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.WaterPurifierHttp;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 净水器-→报警列表
 */
public class WaterPurifierPoliceListActivity extends BaseActivity {

    /**
     * Visible only while the device's link status is anything other than 1.
     */
    @BindView(R.id.tv_unconnected_tip)     TextView tv_unconnected_tip;
    @BindView(R.id.rv_list)     RecyclerView rv_list;

    /**
     * Key under which the bundle JSON carries the device model as a JSON string.
     */
    public final String DEVICE_MODEL = "DEVICE_MODEL";

    private DeviceModel mDeviceModel;

    /**
     * Raw alarm records appended from the server response, before any grouping by day.
     */
    private List<WaterPurifierPoliceModel>   dataList;
    /**
     * Every day group built from dataList, in order of each day's first appearance; date searches
     * always scan this full list.
     */
    private List<WaterPurifierPoliceDayModel> mList;
    /**
     * Day groups the adapter shows: all of mList at first, or a single day after a successful date
     * pick.
     */
    private List<WaterPurifierPoliceDayModel> mShowList;

    /**
     * Picker helper registered as a lifecycle observer in initView so that it receives this
     * activity's lifecycle events.
     */
    private WheelDateDialogHelp wheelDateDialogHelp;

    /**
     * Year when the screen opened; the picker offers this year and the five before it.
     */
    private int            startYear;
    /**
     * year, month and day hold the last successfully picked date, starting at today; month is
     * 1-based and presets the picker.
     */
    private int            year;
    private int            month;
    private int            day;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_purifier_police_list);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // The anonymous TypeToken subclass captures DeviceModel as a reflective Type for Gson.
        Type      typeDevice      = new TypeToken<DeviceModel>() {
        }.getType();

        // A missing key or malformed JSON is only printed, leaving mDeviceModel unchanged.
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL), typeDevice);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.police_record);
        tv_unconnected_tip.setVisibility(mDeviceModel.getLinkStatus() == 1 ? View.GONE : View.VISIBLE);
        setTopBarRightImg(R.mipmap.icon_date);
        setShowTopBarRight(true);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        mList = new ArrayList<>();
        mShowList = new ArrayList<>();
        // Splitting the yyyy-MM-dd string on '-' yields year, a 1-based month and day as three
        // numeric parts.
        String   currentDate  = StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");
        String[] dateArr      = currentDate.split("-");
        year = Integer.parseInt(dateArr[0]);
        month = Integer.parseInt(dateArr[1]);
        day = Integer.parseInt(dateArr[2]);
        startYear = year;
        wheelDateDialogHelp = new WheelDateDialogHelp();
        // Observer registration must happen here, before the picker is first opened from the top
        // bar.
        getLifecycle().addObserver(wheelDateDialogHelp);
    }

    private void getData() {
        // Makes a single request with 1 and 100 as its paging arguments and takes only the items
        // it returns.
        WaterPurifierHttp.getWarningData(mDeviceModel.getId(), 1, 100, new CallBack<CallBackModel<WaterPurifierPolicePageModel>>() {
            @Override
            public void onSuccess(CallBackModel<WaterPurifierPolicePageModel> callBackModel, String message) {
                // A response without data or items returns early without calling setList, so
                // rv_list keeps its layout visibility.
                if (callBackModel.getData() == null || callBackModel.getData().getItems() == null) {
                    return;
                }
                dataList.addAll(callBackModel.getData().getItems());
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // Failures are reported through the base top tip after the default handling in
                // super.onFailure.
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Groups records by their time formatted with time_type_2, the same day string the search and
     * the today/yesterday labels compare against.
     */
    private void setView() {
        if (dataList.size() == 0) {
            return;
        }
        for (WaterPurifierPoliceModel waterPurifierPoliceModel : dataList) {
            String dateStr     = StringUtil.getDate(waterPurifierPoliceModel.getTime(), getResources().getString(R.string.time_type_2));
            boolean  findIndex = false;
            // A linear scan over mList; each day string is added at most once, so a record lands
            // in at most one group. For example, records on days D1, D2, D1 give [D1: r1, r3] and
            // [D2: r2], keeping server order inside each day.
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getTime().equals(dateStr)) {
                    findIndex = true;
                    mList.get(i).getItemList().add(waterPurifierPoliceModel);
                }
            }
            if (!findIndex) {
                WaterPurifierPoliceDayModel model = new WaterPurifierPoliceDayModel();
                model.setTime(dateStr + "");
                List<WaterPurifierPoliceModel> list = new ArrayList<>();
                list.add(waterPurifierPoliceModel);
                model.setItemList(list);
                mList.add(model);
            }
        }
        // setView is reached once, from the single getData success, so mShowList is still empty
        // and starts with every day group.
        mShowList.addAll(mList);
        setList();
    }

    /**
     * An empty list hides the RecyclerView; otherwise a new adapter is attached on each call
     * instead of notifying an existing one.
     */
    private void setList() {
        if (mShowList.size() == 0) {
            rv_list.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            rv_list.setAdapter(new HistoryDayAdapter(this, mShowList));
        }
    }

    @Override
    public void topBarRightClick(View v) {
        // Presets the picker to the last matched date and limits it to startYear - 5 through
        // startYear.
        wheelDateDialogHelp
                .setTitle(getResources().getString(R.string.search_with_date))
                .setCurrentYear(year)
                .setCurrentMonth(month)
                .setCurrentDay(day)
                .setStartYear(startYear - 5, startYear)
                .showDateSelectedDialog(this, (year, month, day) -> {
                    // Day entries hold dates formatted with time_type_2, so format the picked date the same way
                    Calendar calendar = Calendar.getInstance();
                    // Calendar months are 0-based, so the picker's month 3 is set as 2; the time
                    // of day left in the calendar does not matter once the value is formatted to a
                    // day string.
                    calendar.set(year, month - 1, day);
                    String dayTimeSearchTime = StringUtil.getDate(calendar.getTimeInMillis(), getResources().getString(R.string.time_type_2));
                    // Only a day that has records changes the view; picking a date with no records
                    // leaves both the shown list and the stored preset unchanged.
                    for (int i = 0; i < mList.size(); i++) {
                        WaterPurifierPoliceDayModel model                = mList.get(i);
                        String                      dayTime              = model.getTime();
                        if (dayTime.equals(dayTimeSearchTime)) {
                            // The lambda parameters shadow the fields, so this. is needed to store
                            // the picked date.
                            this.year = year;
                            this.month = month;
                            this.day = day;
                            mShowList.clear();
                            mShowList.add(model);
                            setList();
                            break;
                        }
                    }
                    // The callback's type requires a return value, and this listener returns null.
                    return null;
                });
    }


    /**
     * 历史记录adapter
     */
    private class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

        /**
         * Lists one day's records inside a day row of HistoryDayAdapter.
         */
        private Context                         mContext;
        private List<WaterPurifierPoliceModel> list;

        public HistoryAdapter(Context context, List<WaterPurifierPoliceModel> devList) {
            mContext = context;
            list = devList;
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_water_purifier_police, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            // iv_up is hidden on the first row and iv_down on the last, so a day with a single
            // record hides both.
            holder.iv_up.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            holder.iv_down.setVisibility(position == list.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // Only the HH:mm time is shown here, because the enclosing day row already shows the
            // date.
            holder.tv_time.setText(StringUtil.getDate(list.get(position).getTime(), "HH:mm"));
            holder.tv_name.setText(list.get(position).getContent());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryViewHolder extends RecyclerView.ViewHolder {
            View     view;
            TextView    tv_time;
            ImageView   iv_up;
            ImageView   iv_down;
            TextView    tv_name;

            public HistoryViewHolder(View view) {
                super(view);
                this.view = view;
                tv_time = view.findViewById(R.id.tv_time);
                iv_up = view.findViewById(R.id.iv_up);
                iv_down = view.findViewById(R.id.iv_down);
                tv_name = view.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * 历史记录adapter
     */
    private class HistoryDayAdapter extends RecyclerView.Adapter<HistoryDayAdapter.HistoryDayViewHolder> {

        private Context                              mContext;
        private List<WaterPurifierPoliceDayModel> list;

        public HistoryDayAdapter(Context context, List<WaterPurifierPoliceDayModel> devList) {
            mContext = context;
            list = devList;
        }

        @Override
        public HistoryDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_water_purifier_police_day, parent, false);
            return new HistoryDayViewHolder(view);
        }

        @Override
        public void onBindViewHolder(HistoryDayViewHolder holder, int position) {
            // Today and yesterday are recomputed on every bind from the device clock. 1000 * 60 *
            // 60 * 24 = 86,400,000 ms fits in an int, and yesterday is the day string of the
            // current time minus that amount.
            String currentDate  = StringUtil.getDate(System.currentTimeMillis(), getResources().getString(R.string.time_type_2));
            String yesterdayDate = StringUtil.getDate(System.currentTimeMillis() - 1000 * 60 * 60 * 24, getResources().getString(R.string.time_type_2));
            String currentTimeStr = list.get(position).getTime();
            // Matching uses the same time_type_2 strings as the grouping, so a day equal to
            // today's or yesterday's string gets a label; any other day shows its formatted date.
            if (currentTimeStr.equals(currentDate)) {
                holder.tv_day.setText(R.string.today);
            } else if (currentTimeStr.equals(yesterdayDate)) {
                holder.tv_day.setText(R.string.yesterday);
            } else {
                holder.tv_day.setText(currentTimeStr);
            }
            // Each bind gives the nested list a fresh layout manager and a fresh HistoryAdapter
            // over that day's record list.
            holder.rv_list.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rv_list.setAdapter(new HistoryAdapter(mContext, list.get(position).getItemList()));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class HistoryDayViewHolder extends RecyclerView.ViewHolder {
            View         view;
            TextView     tv_day;
            RecyclerView rv_list;

            public HistoryDayViewHolder(View view) {
                super(view);
                this.view = view;
                tv_day = view.findViewById(R.id.tv_day);
                rv_list = view.findViewById(R.id.rv_list);
            }
        }
    }

}
