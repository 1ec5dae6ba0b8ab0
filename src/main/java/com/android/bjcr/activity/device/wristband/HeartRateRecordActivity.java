/*
 * Shows a wristband's heart-rate history as a vertical list. initBundle parses the DeviceModel
 * from the launching JSON bundle. onCreate sets the layout, creates an empty record list, sets the
 * title, and then requests history for that device's id with the arguments 0 and 100. On success
 * the returned records are appended, and setList either hides the RecyclerView when there are none
 * or attaches a HeartRateAdapter. The adapter holds the same list object as the activity and shows
 * each record's rate and formatted time.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.HeartRateModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.IntegrateBandHttp;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//心率历史
public class HeartRateRecordActivity extends BaseActivity {
    /**
     * Bundle key whose value is the DeviceModel serialized as a JSON string.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    //初始化变量
    private DeviceModel mDeviceModel;
    /**
     * Every record shown on screen; the adapter is given this same list reference, not a copy.
     */
    private List<HeartRateModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_heart_rate_record);
        // initView must run before getData, because the success callback appends to mList and
        // would fail if it were still null.
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // The TypeToken tells Gson the exact target type to build from the JSON text.
        Type type = new TypeToken<DeviceModel>() {}.getType();
        try {
            // If the key is missing or the JSON is malformed, the stack trace is printed and
            // mDeviceModel keeps its previous value; getData later dereferences it.
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    //初始化列表
    private void initView() {
        mList = new ArrayList<>();
        setTopBarTitle(R.string.heart_rate);
    }

    //获取网络请求
    private void getData() {
        // Only onSuccess is overridden, so when the request fails neither the list nor the view is
        // changed.
        IntegrateBandHttp.getHeartRateHistoryData(mDeviceModel.getId(), 0, 100, new CallBack<CallBackModel<List<HeartRateModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<HeartRateModel>> callBackModel, String message) {
                List<HeartRateModel> list = callBackModel.getData();
                // Null data counts as no records; setList still runs, so an empty result hides the
                // list.
                if (list != null) {
                    mList.addAll(list);
                }
                setList();
            }
        });
    }

    //设置列表
    private void setList() {
        // The layout manager is set again on each call, whether or not an adapter follows.
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // With no records the list is GONE and no adapter is attached.
        if (mList.size() == 0) {
            rv_list.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, backed by the activity's mList.
            HeartRateAdapter mAdapter = new HeartRateAdapter(this, mList);
            rv_list.setAdapter(mAdapter);
        }
    }

    @Override
    public int getStatusBarColor() {
        // Colour resource used for the status bar on this screen.
        return R.color.c_ff7c7c;
    }

    /**
     * Inner class, so it can use the activity's resources; each row comes from item_record.
     */
    private class HeartRateAdapter extends RecyclerView.Adapter<HeartRateAdapter.HeartRateViewHolder> {
        private Context mContext;
        private List<HeartRateModel> list;

        public HeartRateAdapter(Context mContext, List<HeartRateModel> list) {
            this.mContext = mContext;
            this.list = list;
        }

        @NonNull
        @Override
        public HeartRateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false);
            return new HeartRateViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull HeartRateViewHolder holder, int position) {
            // Appending "" turns the numeric rate into text, so 72 is shown as "72".
            holder.tv_value.setText(list.get(position).getHeartRate() + "");
            // The pattern gives year-month-day followed by hour and minute on a 24-hour clock.
            holder.tv_time.setText(StringUtil.getDate(list.get(position).getTime(), "yyyy-MM-dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Caches the two text views so binding a row does not look them up again.
         */
        public class HeartRateViewHolder extends RecyclerView.ViewHolder {
            TextView tv_time;
            TextView tv_value;
            View view;

            public HeartRateViewHolder(@NonNull View itemView) {
                super(itemView);
                view = itemView;
                tv_value = view.findViewById(R.id.tv_value);
                tv_time = view.findViewById(R.id.tv_time);
            }
        }
    }

}
