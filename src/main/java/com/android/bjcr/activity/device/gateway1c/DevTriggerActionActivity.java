/*
 * Lets the user pick one trigger condition for a gateway sub-device and submits it as a scene
 * condition. The sub-device and gateway models arrive as JSON in the launch bundle. The
 * sub-device's product model decides which option rows the list shows. Each row reads and writes
 * the shared AlertConditionModel. Tapping most rows sets its type directly, while the temperature
 * and humidity rows open wheel dialogs that set the type and, for temperature, a threshold; every
 * change redraws all rows from the model, and the complete button posts the model through
 * GatewayHttp and returns RESULT_OK on success.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.WheelDialogHelp;
import com.android.bjcr.dialog.WheelSecondDialogHelp;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.AlertConditionModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DevTriggerActionActivity extends BaseActivity {

    /**
     * Bundle keys under which initBundle reads JSON-serialized DeviceModel objects; initView and
     * topBarRightClick read both models, so a caller has to supply both.
     */
    public static final String GATEWAY_DEVICE_MODEL = "GATEWAY_DEVICE_MODEL";
    public static final String DEVICE_MODEL = "DEVICE_MODEL";

    /**
     * mDeviceModel is the sub-device being configured and mGatewayDeviceModel the gateway it
     * belongs to; their ids go into the model and into the request.
     */
    private DeviceModel mDeviceModel, mGatewayDeviceModel;

    /**
     * The condition being built, shared by the adapter, both dialogs and the submit step. Its type
     * encodes the chosen row: 1 and 2 are greater-than and less-than temperature, 3 to 5 dry,
     * comfortable and damp, 6 gas, 7 to 9 door open, closed and either, 10 water, 11 people moving
     * and 12 fire; 0 counts as nothing chosen.
     */
    private AlertConditionModel mModel;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    private DevTriggerActionAdapter mAdapter;
    private WheelSecondDialogHelp wheelSecondDialogHelp;
    private WheelDialogHelp wheelDialogHelp;
    /**
     * firstDataList holds the two comparison labels, secondDataList the temperature labels and
     * dampDataList the humidity labels; initWheel fills all three once.
     */
    private ArrayList<String> firstDataList = new ArrayList<>(), secondDataList = new
            ArrayList<>(), dampDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dev_trigger_action);

        // initView creates the model and the layout manager before setView attaches an adapter
        // whose rows read mModel when bound; initWheel fills the lists that the row dialogs use
        // later.
        initView();
        setView();
        initWheel();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // One TypeToken serves both models. A missing key throws JSONException and malformed JSON
        // throws JsonSyntaxException, and both are caught here.
        Type type = new TypeToken<DeviceModel>() {
        }.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(DEVICE_MODEL), type);
            mGatewayDeviceModel = new Gson().fromJson(jsonObject.getString(GATEWAY_DEVICE_MODEL),
                    type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }


    /**
     * 初始化View
     */
    private void initView() {
        // 设置title
        setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(), 8));
        // A model is created only if none exists yet, preset with the gateway id and sub-device id
        // so it matches the ids the request sends.
        if (mModel == null) {
            mModel = new AlertConditionModel();
            mModel.setGatewayDeviceId(mGatewayDeviceModel.getId());
            mModel.setSubConfigId(mDeviceModel.getId());
        }
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        setShowTopBarRight(true);
        setTopBarRightText(R.string.complete);
    }

    /**
     * 设置View
     */
    private void setView() {
        List<String> list = new ArrayList<>();
        // The order of rows added here fixes the positions that onBindViewHolder and its click
        // handlers test, e.g. for door_n1 row 0 is open (type 7), row 1 closed (8) and row 2
        // either (9). An unmatched product model yields an empty list.
        switch (mDeviceModel.getProductModel()) {
            case "temp_rh_n1":
                list.add(getResources().getString(R.string.temperature));
                list.add(getResources().getString(R.string.humidity));
                break;
            case "door_n1":
                list.add(getResources().getString(R.string.open));
                list.add(getResources().getString(R.string.closed));
                list.add(getResources().getString(R.string.open) + "/" + getResources().getString(R
                        .string.closed));
                break;

            case "waterleak_n1":
                list.add(getResources().getString(R.string.water_alarm));
                break;

            case "person_ir_n1":
                list.add(getResources().getString(R.string.people_move));
                break;
            case "gas_n1":
                list.add(getResources().getString(R.string.gas_alarm));
                break;
            case "smoke_n1":
                list.add(getResources().getString(R.string.fire_alarm));
                break;

        }
        mAdapter = new DevTriggerActionAdapter(this, list);
        rv_list.setAdapter(mAdapter);
    }

    private void initWheel() {
        wheelSecondDialogHelp = new WheelSecondDialogHelp();
        getLifecycle().addObserver(wheelSecondDialogHelp);
        firstDataList.add(getResources().getString(R.string.greater_than));
        firstDataList.add(getResources().getString(R.string.less_than));

        // Builds 70 labels from -20℃ to 49℃, so a label's index is its value plus 20: 25℃ sits at
        // index 45.
        for (int i = -20; i < 50; i++)
            secondDataList.add(i + "℃");

        wheelDialogHelp = new WheelDialogHelp();
        getLifecycle().addObserver(wheelDialogHelp);
        // The humidity wheel index plus 3 becomes the type. Index 0 gives 3 (dry), index 1
        // gives 4 (comfortable) and index 2 gives 5 (damp).
        dampDataList.add(getResources().getString(R.string.dry));
        dampDataList.add(getResources().getString(R.string.comfortable));
        dampDataList.add(getResources().getString(R.string.damp));


    }

    @Override
    public void topBarRightClick(View v) {
        // A type of 0 means no row has been chosen, so the user is prompted and no request is
        // sent.
        if (mModel.getType() == 0) {
            showBaseTopTip(getResources().getString(R.string.please_chose));
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("gatewayDeviceId", mGatewayDeviceModel.getId());
        params.put("subConfigId", mDeviceModel.getId());
        params.put("type", mModel.getType());
        // Only the temperature types 1 and 2 carry a threshold; every other type is sent without
        // paramValue.
        if (mModel.getType() == 1 || mModel.getType() == 2) {
            params.put("paramValue", mModel.getParamValue());
        }
        GatewayHttp.addSceneCondition(params, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> callBackModel, String message) {
                clearLoading();
                // An empty Intent with RESULT_OK tells the caller a condition was added; no data
                // is passed back.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                // The loading indicator is cleared before the server message is shown, so the user
                // can try again.
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }


    /**
     * Renders one row per label from setView and binds each row's checkbox and right-hand text to
     * mModel, which stays the only store of the selection.
     */
    private class DevTriggerActionAdapter extends RecyclerView.Adapter<DevTriggerActionAdapter
            .DevTriggerViewHolder> {
        private Context mContext;
        private List<String> list;

        public DevTriggerActionAdapter(Context mContext, List<String> list) {
            this.mContext = mContext;
            this.list = list;
        }


        @Override
        public DevTriggerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_dev_trigger_action,
                    null);
            return new DevTriggerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(DevTriggerViewHolder holder, int position) {
            holder.tv_left.setText(list.get(position));
            // The checkbox only displays state, since selection goes through the row's click
            // listener; tv_right is reset first so a recycled row never keeps old text.
            holder.cb_check.setEnabled(false);
            holder.tv_right.setText("");
            switch (mDeviceModel.getProductModel()) {
                case "temp_rh_n1":

                    // Row 0 is temperature and row 1 humidity. Types 1 and 2 check row 0 and show
                    // the comparison with the threshold, e.g. type 1 with paramValue 25 shows the
                    // greater-than label followed by 25℃; types 3 to 5 check row 1 with the
                    // humidity label.
                    if (mModel.getType() == 1) {
                        //大于
                        holder.cb_check.setChecked(position == 0);
                        if (position == 0)
                            holder.tv_right.setText(getResources().getString(R.string.greater_than) + mModel.getParamValue() + "℃");
                        else
                            holder.tv_right.setText("");
                    } else if (mModel.getType() == 2) {
                        //小于
                        holder.cb_check.setChecked(position == 0);
                        if (position == 0)
                            holder.tv_right.setText(getResources().getString(R.string.less_than) + mModel.getParamValue() + "℃");
                        else
                            holder.tv_right.setText("");
                    } else if (mModel.getType() == 3) {
                        //干燥
                        holder.cb_check.setChecked(position == 1);
                        if (position == 1) {
                            holder.tv_right.setText(getResources().getString(R.string.dry));
                        } else {
                            holder.tv_right.setText("");
                        }
                    } else if (mModel.getType() == 4) {
                        //舒适
                        holder.cb_check.setChecked(position == 1);
                        if (position == 1) {
                            holder.tv_right.setText(getResources().getString(R.string
                                    .comfortable));
                        } else {
                            holder.tv_right.setText("");
                        }
                    } else if (mModel.getType() == 5) {
                        //潮湿
                        holder.cb_check.setChecked(position == 1);
                        if (position == 1) {
                            holder.tv_right.setText(getResources().getString(R.string
                                    .damp));
                        } else {
                            holder.tv_right.setText("");
                        }
                    } else {
                        holder.cb_check.setChecked(false);
                        holder.tv_right.setText("");
                    }

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // These two rows don't set the type themselves; the dialogs set it
                            // once the user confirms.
                            if (position == 0) {
                                showTempDialog();
                            } else if (position == 1) {
                                showHumidityDialog();
                            }
                        }
                    });
                    break;
                case "door_n1":
                    if (mModel.getType() == 7) {
                        //打开
                        holder.cb_check.setChecked(position == 0);
                    } else if (mModel.getType() == 8) {
                        //关闭
                        holder.cb_check.setChecked(position == 1);
                    } else if (mModel.getType() == 9) {
                        //打开/关闭
                        holder.cb_check.setChecked(position == 2);
                    } else
                        holder.cb_check.setChecked(false);

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Maps the row position to its door type. As the model stores one
                            // type, choosing a row clears the others on the next redraw.
                            switch (position) {
                                case 0:
                                    mModel.setType(7);
                                    break;
                                case 1:
                                    mModel.setType(8);
                                    break;
                                case 2:
                                    mModel.setType(9);
                                    break;
                            }
                            // Every row has to be rebound, because the row that was checked before
                            // must be unchecked as well.
                            notifyDataSetChanged();
                        }
                    });
                    break;

                case "waterleak_n1":

                    // Single-row devices check their row when the stored type equals the device's
                    // own code, and tapping the row sets that code.
                    holder.cb_check.setChecked(mModel.getType() == 10);

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mModel.setType(10);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case "person_ir_n1":

                    holder.cb_check.setChecked(mModel.getType() == 11);

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mModel.setType(11);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                case "gas_n1":

                    holder.cb_check.setChecked(mModel.getType() == 6);

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mModel.setType(6);
                            notifyDataSetChanged();
                        }
                    });
                    break;

                case "smoke_n1":

                    holder.cb_check.setChecked(mModel.getType() == 12);

                    holder.view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mModel.setType(12);
                            notifyDataSetChanged();
                        }
                    });
                    break;
                default:
                    // setView adds no rows for unmatched product models, so this branch only
                    // clears a listener.
                    holder.view.setOnClickListener(null);
                    break;
            }

        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Caches the row root, which serves as the click target, along with its three child views.
         */
        public class DevTriggerViewHolder extends RecyclerView.ViewHolder {
            View view;
            TextView tv_left, tv_right;
            CheckBox cb_check;

            public DevTriggerViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
                tv_left = view.findViewById(R.id.tv_left);
                tv_right = view.findViewById(R.id.tv_right);
                cb_check = view.findViewById(R.id.cb_check);
            }
        }
    }

    /**
     * Presets the two wheels from the model: the threshold is turned back into its label and
     * searched for, e.g. paramValue 25 gives "25℃" at index 45. A value outside the list leaves
     * the second wheel at index 0, which is -20℃.
     */
    private void showTempDialog() {
        int firstSelectedPos = 0;
        int secondSelectedPos = 0;
        int foundPos = 0;
        String currentLabel = mModel.getParamValue() + "℃";
        boolean isSelect = false;
        for (int i = 0; i < secondDataList.size(); i++) {
            if (secondDataList.get(i)
                    .equals(currentLabel)) {
                isSelect = true;
                foundPos = i;
                break;
            }
        }
        if (isSelect) secondSelectedPos = foundPos;


        //如果不是大于的话,默认小于
        if (mModel.getType() != 1)
            firstSelectedPos = 1;

        wheelSecondDialogHelp.setTopTitle(getResources().getString(R.string.temperature))
                .setShowContentUnit(false)
                .setFirstContentDataList(firstDataList)
                .setSecondContentDataList(secondDataList)
                .setFirstSelectedPos(firstSelectedPos)
                .setSecondSelectedPos(secondSelectedPos)
                .showSecondDialog(this, (type, firstPos, secondPos) -> {
                    // Only callbacks whose first argument is -1 apply a choice. firstPos is the
                    // comparison wheel index (0 gives type 1, otherwise type 2), and secondPos
                    // indexes secondDataList.
                    if (type == -1) {
                        mModel.setType(firstPos == 0 ? 1 : 2);
                        // The unit is stripped so the label parses back to a number, e.g. index 45
                        // gives "25℃" and then 25.
                        String secondString = secondDataList.get(secondPos).replace
                                ("℃", "");
                        mModel.setParamValue(Integer.parseInt(secondString));
                        mAdapter.notifyDataSetChanged();
                        // The dialog is dismissed only in this branch, after the model has been
                        // updated and the rows redrawn.
                        wheelSecondDialogHelp.dismiss();
                    }
                    return null;
                });
    }

    private void showHumidityDialog() {
        int currentPos = 0;
        // Reverses the index-plus-3 mapping to preselect the wheel; any type outside 3 to 5,
        // including a temperature choice, starts at the first entry.
        switch (mModel.getType()) {
            case 3:
                currentPos = 0;
                break;
            case 4:
                currentPos = 1;
                break;
            case 5:
                currentPos = 2;
                break;
        }
        wheelDialogHelp.setTopTitle
                (getResources().getString(R.string.humidity))
                .setCurrentSelectedPos(currentPos)
                .setWheelDataList(dampDataList)
                .showSingleDialog(this, position -> {
                    mModel.setType(position + 3);
                    mAdapter.notifyDataSetChanged();
                    return null;
                });
    }
}
