/*
 * Lists one wristband's stored blood pressure readings, each with its value and time, in a
 * RecyclerView. The device model is parsed from the bundle JSON under DEVICE_MODEL, and getData
 * uses its id to request the history from the server. When the reply arrives, setList either hides
 * the list, if there are no readings, or attaches an adapter that reads the same mList.
 */
package com.android.bjcr.activity.device.wristband;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.integrateband.BloodPressureModel;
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

public class BloodPressureRecordActivity extends BaseActivity {
    /**
     * Must match the key BloodPressureActivity writes when it opens this screen.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private DeviceModel mDeviceModel;
    private List<BloodPressureModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_blood_pressure_record);
        initView();
        getData();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type oneType = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            // On a missing key or bad JSON the exception is only printed and mDeviceModel keeps
            // its previous value.
            mDeviceModel = new Gson().fromJson(bundle.getString(DEVICE_MODEL), oneType);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        mList = new ArrayList<>();
        setTopBarTitle(R.string.blood_pressure);
    }

    private void getData() {
        // Requests the history with the arguments 0 and 100 and uses mDeviceModel's id, so it
        // needs the device parsed from the bundle.
        IntegrateBandHttp.getBloodPressureHistoryData(mDeviceModel.getId(), 0, 100, new CallBack<CallBackModel<List<BloodPressureModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<BloodPressureModel>> callBackModel, String msg) {
                List<BloodPressureModel> list = callBackModel.getData();
                // A null data list leaves mList empty, and setList then hides the RecyclerView.
                if (list != null)
                    mList.addAll(list);
                setList();
            }
        });
    }

    private void setList() {
        // A new layout manager is set on every call.
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        if (mList.size() == 0) {
            rv_list.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            // The adapter keeps a reference to mList rather than a copy, so later changes to mList
            // show up only after the adapter is notified.
            BloodPressureAdapter mAdapter = new BloodPressureAdapter(this, mList);
            rv_list.setAdapter(mAdapter);
        }

    }

    @Override
    public int getStatusBarColor() {
        return R.color.c_4174ff;
    }

    private class BloodPressureAdapter extends RecyclerView.Adapter<BloodPressureAdapter.BloodPressureViewHolder> {
        private Context mContext;

        private List<BloodPressureModel> list;

        public BloodPressureAdapter(Context mContext, List<BloodPressureModel> mList) {
            this.mContext = mContext;
            this.list = mList;
        }

        @Override
        public BloodPressureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_record,
                    parent, false);
            return new BloodPressureViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BloodPressureViewHolder holder, int position) {

            // Shows systolic and diastolic as, for example, "120/80mmHG".
            holder.tv_value.setText(list.get(position).getSbp() + "/" + list.get(position).getDbp() + "mmHG");
            // Time is formatted by StringUtil.getDate with the pattern yyyy-MM-dd HH:mm.
            holder.tv_time.setText(StringUtil.getDate(list.get(position).getTime(), "yyyy-MM-dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Caches the row's value and time views, which are found once when the row is inflated
         * from item_record.
         */
        public class BloodPressureViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_value;
            TextView tv_time;


            public BloodPressureViewHolder(View view) {
                super(view);
                this.view = view;
                tv_value = view.findViewById(R.id.tv_value);
                tv_time = view.findViewById(R.id.tv_time);
            }
        }
    }

}
