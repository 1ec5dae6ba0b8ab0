/*
 * Lists the sensor devices paired with one gateway so the user can pick one as a trigger. The
 * gateway's model arrives as JSON in the bundle. setView filters the home device list to six
 * sensor product models whose gateway id equals that gateway's id, then shows either the list or
 * an empty tip. Tapping a row opens DevTriggerActionActivity with both models as JSON. A RESULT_OK
 * with data from that screen closes this one as well.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectDevTriggerActivity extends BaseActivity {
    /**
     * Bundle key for the gateway's JSON on entry, and also the key under which the tapped sensor
     * is passed on to the next screen.
     */
    public static final String DEVICE_MODEL = "DEVICE_MODEL";//设备模板
    /**
     * Request code for DevTriggerActionActivity; onActivityResult only reacts to this value.
     */
    private final int actionResult = 10001;

    private DeviceModel mDeviceModel;//设备
    private List<DeviceModel> mList;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_null_tip)
    TextView tv_null_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_dev_trigger);

        // initView must run first, because it creates mList and the layout manager that setView
        // fills and uses.
        initView();
        setView();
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
        setTopBarTitle(R.string.trigger_dev);

        mList = new ArrayList<>();
        rv_list.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setView() {
        // Clearing first lets setView run again without duplicating rows.
        mList.clear();

        List<DeviceModel> homeDeviceList = BjcrConstants.getHomeDeviceList();//获取的设备
        if (homeDeviceList != null) {
            for (DeviceModel deviceData : homeDeviceList) {
                // Only these six sensor product models can act as triggers. Any other model falls
                // through the switch and is skipped.
                switch (deviceData.getProductModel()) {
                    case "gas_n1":
                    case "person_ir_n1":
                    case "smoke_n1":
                    case "temp_rh_n1":
                    case "door_n1":
                    case "waterleak_n1":
                        // Keeps only sensors whose gateway id equals the id of the gateway this
                        // screen was opened for.
                        if (deviceData.getGateWayId() == mDeviceModel.getId()) {
                            mList.add(deviceData);
                        }
                        break;
                }
            }
        }

        // With no matching sensor the list is hidden and the tip shown, and no adapter is set.
        if (mList.size() == 0) {
            rv_list.setVisibility(View.GONE);
            tv_null_tip.setVisibility(View.VISIBLE);
        } else {
            rv_list.setVisibility(View.VISIBLE);
            tv_null_tip.setVisibility(View.GONE);
            rv_list.setAdapter(new DevTriggerAdapter(this, mList));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK without an Intent is ignored, so the action screen must return data for this
        // screen to close.
        if (data == null) return;

        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case actionResult://条件结果--直接finish
                        finish();
                        break;
                }
                break;
        }
    }

    //设备触发条件list
    private class DevTriggerAdapter extends RecyclerView.Adapter<DevTriggerAdapter.DevTriggerViewHolder> {
        /**
         * This is the activity's own mList, passed in by reference.
         */
        private List<DeviceModel> list;
        private Context mContext;

        public DevTriggerAdapter(Context context, List<DeviceModel> list) {
            this.mContext = context;
            this.list = list;
        }

        @NonNull
        @Override
        public DevTriggerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_trigger, null);
            return new DevTriggerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DevTriggerViewHolder holder, int position) {
            DeviceModel model = list.get(position);
            // Titles are shortened by StringUtil.getEllipsizedStr, to limits of 15 for the device
            // and 7 for the space.
            holder.tv_left.setText(StringUtil.getEllipsizedStr(model.getDeviceTitle(), 15));
            holder.tv_right.setText(StringUtil.getEllipsizedStr(model.getSpaceTitle(), 7));

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the gateway under GATEWAY_DEVICE_MODEL and the tapped sensor under
                    // DEVICE_MODEL. If a put throws, the stack trace is printed and the JSON still
                    // goes out with whatever keys were added.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("GATEWAY_DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
                        json.put(DEVICE_MODEL, JsonUtil.getJsonStrFromModel(model));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Passes actionResult, the code onActivityResult checks for, so a successful
                    // result from this screen also closes the list.
                    jumpAct(json.toString(), DevTriggerActionActivity.class, actionResult);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class DevTriggerViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_left;
            TextView tv_right;

            public DevTriggerViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;
                tv_left = view.findViewById(R.id.tv_left);
                tv_right = view.findViewById(R.id.tv_right);
            }
        }
    }
}
