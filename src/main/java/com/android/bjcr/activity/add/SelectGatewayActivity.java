/*
 * Lists the user's home devices whose product model is "gateway_1c" and lets the user pick one as
 * the gateway for a new sub-device, whose model arrives in the launch JSON. initBundle supplies
 * productModel, initView builds the filtered list, and setView hands that list to an inner
 * RecyclerView adapter. Tapping a row asks the server for that gateway's sub-devices. Unless the
 * gateway already holds five or more of the requested model, jumpToBindSub then opens
 * BindGatewaySubActivity with the sub-device model and the chosen gateway as JSON.
 */
package com.android.bjcr.activity.add;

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

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.IconUtil;
import com.android.bjcr.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：选择网关
 */
public class SelectGatewayActivity extends BaseActivity {
    /**
     * Key read from the launch JSON in initBundle and written again under the same name in
     * jumpToBindSub, so the sub-device model passes through unchanged.
     */
    public static final String PRODUCT_MODEL = "PRODUCT_MODEL";//子设备型号
    @BindView(R.id.tv_list_title)
    TextView tv_list_title;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Gateways shown on screen; the adapter holds a reference to this same list.
     */
    private List<DeviceModel> mList;
    /**
     * Sub-device model being added, compared with each bound sub-device's model in the click
     * handler; stays null if the key is missing, because the JSONException is only logged.
     */
    private String productModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_gateway);
        // initView has to run before setView, because setView passes mList to the adapter.
        initView();
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            productModel = jsonObject.getString(PRODUCT_MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(R.string.select_gateway);
        mList = new ArrayList<>();
        // A null home list leaves mList empty, so the screen shows no rows instead of failing.
        List<DeviceModel> homeDevices = BjcrConstants.getHomeDeviceList();
        if (homeDevices != null) {
            for (DeviceModel item : homeDevices) {
                if (item.getProductModel().equals("gateway_1c")) {
                    mList.add(item);
                }
            }
        }
    }

    private void setView() {
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        DeviceAdapter adapter = new DeviceAdapter(this, mList);
        rv_list.setAdapter(adapter);
    }

    private class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.DeviceViewHolder> {
        private Context mContext;
        private List<DeviceModel> mDevList;

        public DeviceAdapter(Context context, List<DeviceModel> list) {
            mContext = context;
            mDevList = list;
        }

        @NonNull
        @Override
        public DeviceAdapter.DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_add_device, null);
            return new DeviceViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceAdapter.DeviceViewHolder holder, int position) {
            DeviceModel model = mDevList.get(position);
            // Each row shows the icon for the gateway's model, its title and its MAC address; the
            // "added" marker is hidden and the enter arrow shown, since every row here can be
            // selected.
            holder.iv_device.setImageResource(IconUtil.getDeviceIcon(model.getProductModel()));
            holder.tv_name.setText(model.getDeviceTitle());
            holder.tv_desc.setText(model.getMacAddress());
            holder.tv_added.setVisibility(View.GONE);
            holder.iv_enter.setVisibility(View.VISIBLE);

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The sub-device query takes a list of gateway ids; only the tapped gateway's
                    // id is sent.
                    List<Long> ids = new ArrayList<>();
                    ids.add(model.getId());

                    //检查该网关是否还可以添加更多的子设备
                    GatewayHttp.getSubDevList(ids, new CallBack<CallBackModel<List<SubDevModel>>>() {
                        @Override
                        public void onSuccess(CallBackModel<List<SubDevModel>> callBackModel, String message) {
                            List<SubDevModel> list = callBackModel.getData();
                            // The per-model count only runs once the gateway has five or more
                            // sub-devices in total, since with fewer the same-model limit cannot
                            // be reached. Example: seven sub-devices, three matching productModel,
                            // gives size 3 and jumpToBindSub runs; five matching gives size 5 and
                            // only the toast is shown.
                            if (list != null && list.size() >= 5) {
                                //超过5个了，判断要添加的子设备跟网关绑定的同型号子设备数量是否已达到上限5个
                                int size = 0;
                                for (SubDevModel subDevModel : list) {
                                    // Objects.equals keeps a null model on either side from
                                    // throwing; two nulls count as a match.
                                    if (Objects.equals(subDevModel.getSubProductModel(), productModel)){
                                        size++;
                                    }
                                }
                                if (size >= 5) {
                                    //不能再添加更多的子设备
                                    showToast(R.string.gateway_add_5_tip);
                                    return;
                                }

                                jumpToBindSub(model);
                            } else {
                                jumpToBindSub(model);
                            }
                        }

                        @Override
                        public void onFailure(String message, String code) {
                            // A failed check does not block the user; the bind screen opens as if
                            // the gateway still had room.
                            super.onFailure(message, code);
                            jumpToBindSub(model);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDevList.size();
        }

        protected class DeviceViewHolder extends RecyclerView.ViewHolder {
            View view;
            ImageView iv_device;
            ImageView iv_enter;
            TextView tv_name;
            TextView tv_desc;
            TextView tv_added;

            public DeviceViewHolder(@NonNull View itemView) {
                super(itemView);
                this.view = itemView;
                iv_device = itemView.findViewById(R.id.iv_device);
                tv_name = itemView.findViewById(R.id.tv_name);
                tv_desc = itemView.findViewById(R.id.tv_desc);
                tv_added = itemView.findViewById(R.id.tv_added);
                iv_enter = itemView.findViewById(R.id.iv_enter);
            }
        }
    }

    private void jumpToBindSub(DeviceModel model) {
        // The next screen gets PRODUCT_MODEL as a plain string and DEVICE_MODEL as the chosen
        // gateway serialized to a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PRODUCT_MODEL, productModel);
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(model));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), BindGatewaySubActivity.class);
    }
}
