/*
 * Shows one gateway device: whether it is online, whether alerting is on, how many sub-devices it
 * has and its latest alert from today. It also lets the user rename the device, switch alerting on
 * or off, and open related screens. The device arrives as JSON under MODEL in initBundle, and the
 * rest of the class reads it through mDeviceModel. onCreate binds the views, then, if a network is
 * present, sends three independent requests whose callbacks fill gatewayStatusModel, subSize and
 * subDevAlertModel and redraw their own sections. Panel taps and renaming are refused without a
 * network, and results from the alert-settings screen replace gatewayStatusModel.
 */
package com.android.bjcr.activity.device.gateway1c;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.GatewayStatusModel;
import com.android.bjcr.model.gateway.SubDevAlertModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GatewayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Device decoded from the launch bundle; renaming updates its title in place, and it is
     * serialized again for every screen opened from here.
     */
    private DeviceModel mDeviceModel;
    /**
     * Current alert status; null until the status request succeeds, replaced by the alert-settings
     * result, and created blank on the first toggle if still null.
     */
    private GatewayStatusModel gatewayStatusModel;
    /**
     * The one alert entry fetched by getAlertLog; stays null when the server returns no entries,
     * which makes the card show the no-message text.
     */
    private SubDevAlertModel subDevAlertModel;
    /**
     * Key in the launch JSON whose string value holds the serialized DeviceModel.
     */
    public static final String MODEL = "MODEL";
    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;
    @BindView(R.id.rl_alert_bg)
    RelativeLayout rl_alert_bg;
    @BindView(R.id.iv_safe)
    ImageView iv_safe;
    @BindView(R.id.tv_alert)
    TextView tv_alert;
    @BindView(R.id.tv_click_tip)
    TextView tv_click_tip;
    @BindView(R.id.rl_sub_dev)
    RelativeLayout rl_sub_dev;
    @BindView(R.id.tv_sub_num)
    TextView tv_sub_num;
    @BindView(R.id.rl_sub_dev_record)
    RelativeLayout rl_sub_dev_record;
    @BindView(R.id.rl_alert_set)
    RelativeLayout rl_alert_set;
    @BindView(R.id.rl_alert_record)
    RelativeLayout rl_alert_record;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_record_time_1)
    TextView tv_record_time_1;
    @BindView(R.id.tv_record_room_name)
    TextView tv_record_room_name;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.tv_record_time_2)
    TextView tv_record_time_2;
    @BindView(R.id.tv_record_desc)
    TextView tv_record_desc;
    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;

    /**
     * Sub-device count from the server, shown in tv_sub_num; 0 until that request succeeds.
     */
    private int subSize = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_gateway);
        // initView reads mDeviceModel, so initBundle must already have filled it by this point.
        initView();
        // Without a network no requests are made and setView is skipped too, so the wifi icon and
        // status text keep their layout defaults.
        if (!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        getData();
        setView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        // The TypeToken gives Gson DeviceModel as the target type.
        Type type = new TypeToken<DeviceModel>() {}.getType();
        try {
            mDeviceModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        // The title is shortened by StringUtil.getEllipsizedStr with a limit of 8.
        setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(), 8));
        // Header label built from the localized today string, four spaces and the weekday from
        // StringUtil.
        tv_record_time_1.setText(getResources().getString(R.string.today)+"    "+ StringUtil.getDayOfWeek(this));
        // All five panels send their taps to onClick.
        bindOnClickLister(this, rl_alert_bg, rl_sub_dev,
                rl_sub_dev_record, rl_alert_set, rl_alert_record);
    }

    private void getData(){
        // The three requests run independently and each callback redraws only its own section, so
        // they may finish in any order.
        getGatewayStatus();
        getSize();
        getAlertLog();
    }

    private void getGatewayStatus(){
        GatewayHttp.getGatewayStatus(mDeviceModel.getId(), new CallBack<CallBackModel<GatewayStatusModel>>() {
            @Override
            public void onSuccess(CallBackModel<GatewayStatusModel> model, String successMsg) {
                // Data may be null; setAlertStatus then draws the alerting-off state.
                gatewayStatusModel = model.getData();
                setAlertStatus();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    private void getSize(){
        // The count endpoint takes a list of gateway ids; here it holds only this gateway.
        List<Long> list=new ArrayList<Long>();
        list.add(mDeviceModel.getId());
        GatewayHttp.getSubDevSize(list, new CallBack<CallBackModel<Integer>>() {
            @Override
            public void onSuccess(CallBackModel<Integer> model, String successMsg) {
                subSize = model.getData();
                // The count is shown as plain text, e.g. 3 becomes "3".
                tv_sub_num.setText(""+subSize);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    private void getAlertLog(){
        // Stamps the refresh time as yyyy-MM-dd HH:mm:ss plus the localized update suffix before
        // the request is sent.
        tv_time.setText(StringUtil.getDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm:ss")+getResources().getString(R.string.update));
        Map<String, Object> map = new HashMap<>();
        map.put("gatewayDeviceId", mDeviceModel.getId());
        // Asks for one entry from offset 0; only that first entry is ever shown.
        map.put("startNum", 0);
        map.put("size", 1);
        GatewayHttp.getDevAlert(map, new CallBack<CallBackModel<List<SubDevAlertModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevAlertModel>> model, String successMsg) {
                List<SubDevAlertModel> list = model.getData();
                // A null or empty list keeps any earlier subDevAlertModel, and setSubDevAlert
                // still runs so the card is drawn either way.
                if(list != null && list.size()>0)
                    subDevAlertModel = list.get(0);
                setSubDevAlert();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // Unlike the other two fetches, a failure here also shows the server message in
                // the top tip.
                showBaseTopTip(message);
            }
        });
    }

    private void setView(){
        setWifiStatus();
    }

    private void setWifiStatus(){
        // A link status of 1 counts as online; any other value picks the off icon, grey text and a
        // no-wifi tip.
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus()==1? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus()==1? R.string.online : R.string.outline);
        if(mDeviceModel.getLinkStatus() != 1){
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
        }
        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus()==1?R.color.theme:R.color.c_999999));
    }

    private void setAlertStatus(){
        // Only an alert state of 1 draws the active ring with white text and the close prompt; 0,
        // any other value or a missing status draws the faded ring with the open prompt.
        if(gatewayStatusModel != null && gatewayStatusModel.getAlertState() == 1){
            rl_alert_bg.setBackgroundResource(R.mipmap.bg_ring_shadow_theme);
            iv_safe.setImageResource(R.mipmap.icon_safe_2);
            tv_alert.setText(R.string.alert_ing);
            tv_click_tip.setText(R.string.click_to_close);
            tv_alert.setTextColor(getResources().getColor(R.color.white));
            tv_click_tip.setTextColor(getResources().getColor(R.color.white));
        }else {
            rl_alert_bg.setBackgroundResource(R.mipmap.bg_ring_shadow_theme50);
            iv_safe.setImageResource(R.mipmap.icon_safe_1);
            tv_alert.setText(R.string.alert_closed);
            tv_click_tip.setText(R.string.click_to_open);
            tv_alert.setTextColor(getResources().getColor(R.color.c_333333));
            tv_click_tip.setTextColor(getResources().getColor(R.color.c_999999));
        }
    }

    private void setSubDevAlert(){
        if(subDevAlertModel == null){
            tv_no_msg.setVisibility(View.VISIBLE);
            ll_record.setVisibility(View.GONE);
        }else {
            // An alert from an earlier day is treated like no alert, so the card only shows
            // today's event, with its time as HH:mm.
            if(StringUtil.isToday(subDevAlertModel.getCreateTime())){
                tv_no_msg.setVisibility(View.GONE);
                ll_record.setVisibility(View.VISIBLE);
                tv_record_room_name.setText(subDevAlertModel.getSubDeviceTitle());
                tv_record_time_2.setText(StringUtil.getDate(subDevAlertModel.getCreateTime(),"HH:mm"));
                tv_record_desc.setText(subDevAlertModel.getAlertData());
            }else {
                tv_no_msg.setVisibility(View.VISIBLE);
                ll_record.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void topBarRightClick(View v) {
        // GatewaySetActivity receives the device under DEVICE_MODEL; a JSONException only leaves
        // that key out, and the jump still happens.
        JSONObject json = new JSONObject();
        try {
            json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), GatewaySetActivity.class);
    }

    @Override
    public void titleClick(View v) {
        // Renaming needs a network; without one the dialog is never opened.
        if(!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        EditTextDialog.Builder builder = new EditTextDialog.Builder(this)
                .setText(mDeviceModel.getDeviceTitle())
                .setTitle(getResources().getString(R.string.rename))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        // An empty name is rejected with a toast and the dialog stays open.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("deviceId", mDeviceModel.getId());
                        map.put("deviceTitle", text);
                        // The family id is sent as linkId, together with the fixed linkType 3.
                        map.put("linkId", mDeviceModel.getFamilyId());
                        map.put("linkType", 3);
                        DeviceHttp.updateDevice(map, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> model, String successMsg) {
                                clearLoading();
                                dialog.dismiss();
                                mDeviceModel.setDeviceTitle(text);
                                // Both this screen's model and the shared copy from BjcrConstants
                                // are renamed; requireNonNull throws if no shared copy exists for
                                // this id, and only then is RefreshEvent(1) posted on the default
                                // EventBus.
                                Objects.requireNonNull(BjcrConstants.getDeviceModel(mDeviceModel.getId())).setDeviceTitle(text);
                                EventBus.getDefault().post(new RefreshEvent(1));
                                setTopBarTitle(mDeviceModel.getDeviceTitle());

                            }

                            @Override
                            public void onFailure(String message, String code) {
                                super.onFailure(message, code);
                                clearLoading();
                                // On failure the dialog stays open so the user can try again.
                                showToast(message);
                            }
                        });
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        String name = editText.getText().toString();
                        // Text that fails the 0–10 length check or StringUtil.isName is replaced
                        // by StringUtil.cleanName(name, 10) and the cursor moved to the end, e.g.
                        // typing an eleventh character triggers this rewrite.
                        if (!StringUtil.getCheckLength(name, 0, 10) || !StringUtil.isName(name)) {
                            String result = StringUtil.cleanName(name, 10);
                            editText.setText(result);
                            editText.setSelection(result.length());
                        }
                    }
                });
        EditTextDialog dialog = builder.build();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Every panel tap needs a network; the switch runs only when one is present.
        if(!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()){
            case R.id.rl_alert_bg://设防撤防
                alertClick();
                break;
            case R.id.rl_sub_dev://子设备列表
                jumpToSubDev();
                break;
            case R.id.rl_sub_dev_record://子设备行为日志
                jumpToSubDevLog();
                break;
            case R.id.rl_alert_set://安防设置
                jumpToAlertSet();
                break;
            case R.id.rl_alert_record://报警记录
                jumpToDevAlert();
                break;
        }
    }

    private void alertClick(){
        // Toggling alerting needs the gateway online, with a link status of 1.
        if(mDeviceModel.getLinkStatus() != 1){
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", mDeviceModel.getId());//设备Id
        // With no known status the request asks for flag 1, and a blank model is created so the
        // success handler has an object to flip.
        if (gatewayStatusModel == null) {
            gatewayStatusModel = new GatewayStatusModel();
            map.put("flag", 1);//1启动 0关闭
        } else {
            map.put("flag", 1 - gatewayStatusModel.getAlertState());//0变1,1变0
        }
        showLoading();
        GatewayHttp.updateAlertOnOff(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> model, String successMsg) {
                clearLoading();
                // The local state is flipped only after the server confirms, without fetching the
                // status again.
                gatewayStatusModel.setAlertState(1 - gatewayStatusModel.getAlertState());
                setAlertStatus();

            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // On failure the state is left as it was, so the ring keeps showing the previous
                // setting.
                showBaseTopTip(message);
            }
        });
    }

    private void jumpToSubDev(){
        JSONObject json = new JSONObject();
        try {
            // The sub-device list, log list and alert history screens each receive only the device
            // JSON under DEVICE_MODEL.
            json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), SubDevicesActivity.class);
    }

    private void jumpToSubDevLog(){
        JSONObject json = new JSONObject();
        try {
            json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), GatewayLogListActivity.class);
    }

    private void jumpToDevAlert(){
        JSONObject json = new JSONObject();
        try {
            json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), GatewayHistoryListActivity.class);
    }

    private void jumpToAlertSet(){
        // Alert settings also need the gateway online.
        if(mDeviceModel.getLinkStatus() != 1){
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
            // The current gatewayStatusModel is passed along, whether or not the status fetch has
            // filled it.
            json.put("GATEWAY_STATUS_MODEL", JsonUtil.getJsonStrFromModel(gatewayStatusModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Opened for a result with gateStatusResult so onActivityResult can pick up the new
        // status.
        jumpAct(json.toString(), GatewayAlertSetActivity.class, gateStatusResult);
    }

    /**
     * Request code that onActivityResult matches to recognize the alert-settings return.
     */
    private final int gateStatusResult = 10011;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without a data Intent is ignored, even on RESULT_OK.
        if(data == null)
            return;
        switch (resultCode){
            case RESULT_OK:
                if(requestCode == gateStatusResult){
                    // Replaces the status with the Parcelable returned under gatewayStatusModel,
                    // then redraws the ring.
                    gatewayStatusModel = data.getParcelableExtra("gatewayStatusModel");
                    setAlertStatus();
                }
                break;
            default:
                break;
        }
    }
}
