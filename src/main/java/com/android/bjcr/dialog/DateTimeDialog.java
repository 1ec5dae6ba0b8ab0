/*
 * Shows a bottom-anchored picker with three scrolling wheels and returns the user's picks to an
 * OnDataTimeCLickListener. The Builder either takes three caller-supplied string lists with
 * starting indices, or, given a year list, generates every day of those years plus 24 hour and 60
 * minute entries and derives the indices from a millisecond time. onCreate inflates the layout,
 * initView finds views and wires the cancel and confirm controls, and setView fills each wheel and
 * keeps index0 to index2 in step with the selection. On confirm the dialog reports either the
 * three indices or, in year-list mode, one combined millisecond time.
 */
package com.android.bjcr.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.bjcr.R;
import com.android.bjcr.adapter.WheelSimpleAdapter;
import com.android.bjcr.base.BaseDialog;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.SelectCurrentPositionListener;
import com.android.bjcr.view.WheelRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DateTimeDialog extends BaseDialog implements View.OnClickListener {

    private Context mContext;

    private String mTitle;

    private OnDataTimeCLickListener listener;


    private RelativeLayout rl_right;
    private TextView tv_title;
    private WheelRecyclerView wv_0;
    private WheelRecyclerView wv_1;
    private WheelRecyclerView wv_2;
    private TextView tv_top_label_0;
    private TextView tv_top_label_1;
    private TextView tv_top_label_2;
    private TextView tv_confirm;


    /**
     * Copies made in build, each handed to a WheelSimpleAdapter in setList for display.
     */
    private ArrayList<String> dataList0;
    private ArrayList<String> dataList1;
    private ArrayList<String> dataList2;


    /**
     * Current selection per wheel, seeded by build, overwritten by the wheel listeners and read by
     * onClick.
     */
    private int index0 = 0;
    private int index1 = 0;
    private int index2 = 0;

    /**
     * Midnight timestamps, one per entry of dataList0 in the same order. This is non-null only
     * when the Builder was given a year list, and that is what switches onClick to the time-based
     * confirm.
     */
    private ArrayList<Long> dayList;


    public DateTimeDialog(Context context) {
        super(context, R.style.dialogTheme);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_time);
        initView();
        setView();
    }


    private void initView() {
        rl_right = findViewById(R.id.rl_right);
        tv_title = findViewById(R.id.tv_title);

        wv_0 = findViewById(R.id.wv_0);
        wv_1 = findViewById(R.id.wv_1);
        wv_2 = findViewById(R.id.wv_2);

        tv_top_label_0 = findViewById(R.id.tv_top_label_0);
        tv_top_label_1 = findViewById(R.id.tv_top_label_1);
        tv_top_label_2 = findViewById(R.id.tv_top_label_2);

        tv_confirm = findViewById(R.id.tv_confirm);

        rl_right.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);


    }

    private void setView() {
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }

        tv_top_label_0.setText("");
        tv_top_label_1.setText(R.string.h);
        tv_top_label_2.setText(R.string.m);


        setList(wv_0, dataList0);
        wv_0.setSelectedListener(new SelectCurrentPositionListener() {
            @Override
            public void onSelectedItem(int i) {
                // The stored index is one less than the position the wheel reports, and all three
                // wheels use the same adjustment.
                index0 = i - 1;
            }

            @Override
            public void onScrollChangeView(View view, boolean b) {
                // Assumes each item view is a ViewGroup whose first child is a TextView. The flag
                // picks the theme color for the highlighted item and c_999999 otherwise.
                TextView tv_current = (TextView) ((ViewGroup) view).getChildAt(0);
                if (b) {
                    tv_current.setTextColor(mContext.getResources().getColor(R.color.theme));
                } else {
                    tv_current.setTextColor(mContext.getResources().getColor(R.color.c_999999));
                }
            }

        });
        // Posted rather than run inline, so the initial scroll to the preset index happens later
        // on the UI thread instead of inside onCreate.
        wv_0.post(new Runnable() {
            @Override
            public void run() {
                wv_0.scrollToSelectedItem(index0);
            }
        });

        setList(wv_1, dataList1);
        wv_1.setSelectedListener(new SelectCurrentPositionListener() {
            @Override
            public void onSelectedItem(int i) {
                index1 = i - 1;
            }

            @Override
            public void onScrollChangeView(View view, boolean b) {
                TextView tv_current = (TextView) ((ViewGroup) view).getChildAt(0);
                if (b) {
                    tv_current.setTextColor(mContext.getResources().getColor(R.color.theme));
                } else {
                    tv_current.setTextColor(mContext.getResources().getColor(R.color.c_999999));
                }
            }

        });
        wv_1.post(new Runnable() {
            @Override
            public void run() {
                wv_1.scrollToSelectedItem(index1);
            }
        });


        setList(wv_2, dataList2);
        wv_2.setSelectedListener(new SelectCurrentPositionListener() {
            @Override
            public void onSelectedItem(int i) {
                index2 = i - 1;
            }

            @Override
            public void onScrollChangeView(View view, boolean b) {
                TextView tv_current = (TextView) ((ViewGroup) view).getChildAt(0);
                if (b) {
                    tv_current.setTextColor(mContext.getResources().getColor(R.color.theme));
                } else {
                    tv_current.setTextColor(mContext.getResources().getColor(R.color.c_999999));
                }
            }

        });
        wv_2.post(new Runnable() {
            @Override
            public void run() {
                wv_2.scrollToSelectedItem(index2);
            }
        });


    }

    @Override
    public boolean isBottom() {
        return true;
    }

    /**
     * Each wheel gets its own new LinearLayoutManager, since a layout manager instance belongs to
     * a single RecyclerView.
     */
    private void setList(WheelRecyclerView view, ArrayList<String> list) {
        view.setLayoutManager(new LinearLayoutManager(mContext));
        view.setAdapter(new WheelSimpleAdapter(list));
    }


    /**
     * Neither branch dismisses the dialog, and with no listener both controls do nothing, so the
     * listener decides when to close.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_right) {
            if (listener != null) {
                listener.cancel(this);
            }
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                if (dayList != null) {
                    // Adds the hour and minute offsets to the chosen day's midnight. For example,
                    // day index 2, hour 14 and minute 30 give dayList.get(2) + 50,400,000 +
                    // 1,800,000 ms.
                    listener.confirm(this, dayList.get(index0) + index1 * 3600000L + index2 * 60000L);
                } else {
                    listener.confirm(this, index0, index1, index2);
                }
            }
        }

    }

    /**
     * Only the varargs confirm and cancel are abstract. The long overload does nothing unless
     * overridden, so year-list callers must override it to receive the time.
     */
    public static abstract class OnDataTimeCLickListener {

        public abstract void confirm(DateTimeDialog dialog, int... pos);

        public void confirm(DateTimeDialog dialog, long time) {
        }

        public abstract void cancel(DateTimeDialog dialog);

    }


    public static class Builder {

        private Context context;
        private String title;
        private OnDataTimeCLickListener listener;
        private ArrayList<String> dataList0;
        private ArrayList<String> dataList1;
        private ArrayList<String> dataList2;
        private int index0 = 0;
        private int index1 = 0;
        private int index2 = 0;
        /**
         * Millisecond time used only in year-list mode. It stays 0 if setCurrent(long) is not
         * called, and the hour and minute then come from that instant.
         */
        private long current;
        private List<Integer> yearList;


        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDataList(ArrayList<String> dataList0, ArrayList<String> dataList1, ArrayList<String> dataList2) {
            this.dataList0 = dataList0;
            this.dataList1 = dataList1;
            this.dataList2 = dataList2;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Starting indices for caller-supplied lists. In year-list mode they are ignored, because
         * build recomputes them from current.
         */
        public Builder setCurrent(int index0, int index1, int index2) {
            this.index0 = index0;
            this.index1 = index1;
            this.index2 = index2;
            return this;
        }


        public Builder setCurrent(long current) {
            this.current = current;
            return this;
        }

        public Builder setYearList(List<Integer> yearList) {
            this.yearList = yearList;
            return this;
        }

        public Builder setListener(OnDataTimeCLickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Without a year list, setDataList must have been called first, because all three lists
         * are cloned below.
         */
        public DateTimeDialog build() {
            DateTimeDialog dialog = new DateTimeDialog(context);

            // With a year list the wheels are day, hour and minute, and confirm gets the time.
            if (yearList != null) {
                dialog.dayList = new ArrayList<>();
                dataList0 = new ArrayList<>();
                dataList1 = new ArrayList<>();
                dataList2 = new ArrayList<>();
                Calendar day = Calendar.getInstance();
                // clear() zeroes hour, minute, second and millisecond, so every generated day
                // entry is local midnight.
                day.clear();
                // Starts at 1 January of the first listed year, and an empty year list makes
                // get(0) throw.
                day.set(yearList.get(0), Calendar.JANUARY, 1);
                // Walks forward one day at a time while the year is in the list. Consecutive
                // listed years are covered end to end, the walk stops at the first year missing
                // from the list, and one ordinary year yields 365 entries.
                while (yearList.contains(day.get(Calendar.YEAR))) {
                    dialog.dayList.add(day.getTimeInMillis());
                    dataList0.add(StringUtil.getDate(day.getTimeInMillis(), "yyyy-MM-dd"));
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                // One pass fills both lists, giving 24 hour labels 00 to 23 and 60 minute labels
                // 00 to 59.
                for (int i = 0; i < 60; i++) {
                    if (i < 24) {
                        dataList1.add(String.format("%02d", i));
                    }
                    dataList2.add(String.format("%02d", i));
                }
                Calendar cur = Calendar.getInstance();
                cur.setTimeInMillis(current);
                // Finds the day by its formatted string. If current falls outside the generated
                // days, indexOf returns -1 and max clamps it to the first day.
                index0 = Math.max(0, dataList0.indexOf(StringUtil.getDate(current, "yyyy-MM-dd")));
                index1 = cur.get(Calendar.HOUR_OF_DAY);
                index2 = cur.get(Calendar.MINUTE);
            }

            dialog.mTitle = title;
            dialog.listener = listener;

            dialog.index0 = index0;
            dialog.index1 = index1;
            dialog.index2 = index2;


            // Shallow copies, so adding to or removing from the caller's lists after build does
            // not change the wheels.
            dialog.dataList0 = (ArrayList<String>) dataList0.clone();
            dialog.dataList1 = (ArrayList<String>) dataList1.clone();
            dialog.dataList2 = (ArrayList<String>) dataList2.clone();

            return dialog;
        }
    }


}
