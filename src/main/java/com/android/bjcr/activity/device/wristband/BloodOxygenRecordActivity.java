/*
 * Lists a wristband's stored blood-oxygen readings, one row per reading with its percent value and
 * time. The device comes in as a JSON string under DEVICE_MODEL. onCreate then fetches history
 * from the server with the arguments 0 and 100, adds it to mList and hands that list to an inner
 * adapter. An empty result hides the list.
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
import com.android.bjcr.model.integrateband.BloodOxygenModel;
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

public class BloodOxygenRecordActivity extends BaseActivity {
    public static final String DEVICE_MODEL = "DEVICE_MODEL";
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private DeviceModel mDeviceModel;
    private List<BloodOxygenModel> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_blood_oxygen_record);
        initView();
        getData();
    }

    /**
     * Parses the DEVICE_MODEL JSON into mDeviceModel; on a bad or missing value the stack trace is
     * printed and the field stays unset.
     */
    @Override
    protected void initBundle(JSONObject data) {
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(data.getString(DEVICE_MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // Created before getData so that the callback can add to it.
        mList = new ArrayList<>();
        setTopBarTitle(R.string.blood_oxygen);
    }

    private void getData() {
        IntegrateBandHttp.getBloodOxygenHistoryData(mDeviceModel.getId(), 0, 100, new CallBack<CallBackModel<List<BloodOxygenModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<BloodOxygenModel>> model, String msg) {
                List<BloodOxygenModel> list = model.getData();
                // A null data list is treated as empty, so setList still runs and hides the view.
                if (list != null) {
                    mList.addAll(list);
                }
                setList();
            }
        });
    }

    private void setList() {
        // The layout manager is set here, just before the adapter, and not in initView.
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        if (mList.size() == 0) {
            rv_list.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            // The adapter keeps the same list object as mList, not a copy.
            rv_list.setAdapter(new BloodOxygenAdapter(this, mList));
        }
    }

    @Override
    public int getStatusBarColor() {
        return R.color.c_56d884;
    }

    /**
     * Binds each reading to an item_record row; rows keep the order of mList as the server
     * returned it.
     */
    private class BloodOxygenAdapter extends RecyclerView.Adapter<BloodOxygenAdapter.BloodOxygenVIewHolder> {
        private Context mContext;
        private List<BloodOxygenModel> list;

        public BloodOxygenAdapter(Context context, List<BloodOxygenModel> list) {
            mContext = context;
            this.list = list;
        }

        @Override
        public BloodOxygenVIewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_record, parent, false);
            return new BloodOxygenVIewHolder(view);
        }

        @Override
        public void onBindViewHolder(BloodOxygenVIewHolder holder, int position) {
            // The value is shown with a % suffix, and the time is formatted as yyyy-MM-dd HH:mm
            // through StringUtil.getDate.
            holder.tv_value.setText(list.get(position).getBloodOxygen() + "%");
            holder.tv_time.setText(StringUtil.getDate(list.get(position).getTime(), "yyyy-MM-dd HH:mm"));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Finds the row's two text views once when the row is inflated, so binding does not look
         * them up again.
         */
        public class BloodOxygenVIewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_value;
            TextView tv_time;

            public BloodOxygenVIewHolder(View itemView) {
                super(itemView);
                view = itemView;
                tv_value = view.findViewById(R.id.tv_value);
                tv_time = view.findViewById(R.id.tv_time);
            }
        }
    }
}
