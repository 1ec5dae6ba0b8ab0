/*
 * Shows the live state of a smoke sub-device of a gateway: link status, alarm state and today's
 * latest alert, with rename, settings and log screens reachable from it. initBundle parses the
 * MODEL JSON into mDeviceModel, which initView needs for the title before any network call. With a
 * network, getData and getLog run as two independent requests. The first refreshes alarmStatus and
 * redraws the link and device state; the second loads one alert and fills the today panel.
 * RefreshEvent type 1, posted here after a rename, makes onEvent reread the alarm state from the
 * shared device cache.
 */
package com.android.bjcr.activity.device.gateway1c.smoke;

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
import com.android.bjcr.activity.device.gateway1c.SubDeviceLogsActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.gateway.SubDevAlertModel;
import com.android.bjcr.model.gateway.SubDevModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.GatewayHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class SmokeActivity extends BaseActivity implements View.OnClickListener {
    public static final String MODEL ="MODEL";
    private DeviceModel mDeviceModel;
    /**
     * Alert kept by getLog, or null when none was returned; setTodayRecord reads it.
     */
    private SubDevAlertModel alertModel;
    @BindView(R.id.iv_wifi)
    ImageView iv_wifi;
    @BindView(R.id.tv_wifi_status)
    TextView tv_wifi_status;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_dev_status)
    TextView tv_dev_status;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.rl_dev_record)
    RelativeLayout rl_dev_record;
    @BindView(R.id.tv_update_time)
    TextView tv_update_time;
    @BindView(R.id.tv_today_time)
    TextView tv_today_time;
    @BindView(R.id.ll_record)
    LinearLayout ll_record;
    @BindView(R.id.tv_record_time_2)
    TextView tv_record_time_2;
    @BindView(R.id.tv_record_desc)
    TextView tv_record_desc;
    @BindView(R.id.tv_no_msg)
    TextView tv_no_msg;

    @Override
    public boolean isRegisterEvent() {
        // Opts in to event handling; onEvent is the @Subscribe method that receives RefreshEvent.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_smoke);
        initView();
        if(!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        // getData and getLog are asynchronous and may finish in either order; each one draws
        // separate views.
        getData();
        getLog();
    }

    @Override
    protected void initBundle(JSONObject bundle) {
        Type deviceModelType = new TypeToken<DeviceModel>(){}.getType();
        try {
            mDeviceModel=new Gson().fromJson(bundle.getString(MODEL), deviceModelType);
        }catch (JsonSyntaxException | JSONException e){
            // Only the stack trace is printed, and mDeviceModel is left unset.
            e.printStackTrace();
        }
    }

    private void initView(){
        // The device title is cut by getEllipsizedStr with limit 8 here; the rename path sets it
        // uncut.
        setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(),8));
        // The update time is the moment the screen was built, not the time of the fetched data.
        tv_update_time.setText(StringUtil.getDate(System.currentTimeMillis(),"yyyy-MM-dd HH:mm")+getResources().getString(R.string.update));
        String todayTime=getResources().getString(R.string.today)+"    "+StringUtil.getDayOfWeek(this);
        tv_today_time.setText(todayTime);
        bindOnClickLister(this,rl_dev_record);
    }

    private void getData(){
        GatewayHttp.getSubDetail(mDeviceModel.getId(), new CallBack<CallBackModel<SubDevModel>>() {
            @Override
            public void onSuccess(CallBackModel<SubDevModel> data, String message) {
                SubDevModel model=data.getData();
                // Only alarmStatus is taken from the detail; link status still comes from the
                // model passed in the bundle.
                mDeviceModel.setAlarmStatus(model.getAlarmStatus());
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // On failure the view is still drawn, using the bundle's values as they stand.
                setView();
            }
        });
    }

    private void getLog(){
        Map<String,Object> map=new HashMap<>();
        map.put("gatewayDeviceId",mDeviceModel.getGateWayId());
        // startNum 0 and size 1 request a single alert for this sub-device under its gateway.
        map.put("startNum",0);
        map.put("size",1);
        map.put("subConfigId",mDeviceModel.getId());
        GatewayHttp.getDevAlert(map, new CallBack<CallBackModel<List<SubDevAlertModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<SubDevAlertModel>> data, String message) {
                List<SubDevAlertModel> lists=data.getData();
                // An empty or null list leaves alertModel as it was, which is null on first load,
                // so the panel shows the no-message text.
                if (lists!=null&&lists.size()>=1){
                    alertModel=lists.get(0);
                }
                setTodayRecord();
            }
        });
    }

    private void setView(){
        setOnline();
        setDevStatus();
    }

    private void setOnline(){
        // A linkStatus of 1 counts as online; every other value, including 0, counts as offline
        // and also shows the no-wifi tip.
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus()==1?R.mipmap.icon_wifi_2:R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus()==1?R.string.online:R.string.outline);
        if (mDeviceModel.getLinkStatus()!=1){
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
        }
        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus()==1?R.color.theme:R.color.c_999999));
    }

    private void setTodayRecord(){
        // The record row shows only when an alert exists and its createTime falls today; for
        // example, an alert from yesterday at 23:50 shows the no-message text instead.
        if (alertModel==null) {
            ll_record.setVisibility(View.GONE);
            tv_no_msg.setVisibility(View.VISIBLE);
        }else {
            if (StringUtil.isToday(alertModel.getCreateTime())){
                ll_record.setVisibility(View.VISIBLE);
                tv_no_msg.setVisibility(View.GONE);
                tv_record_time_2.setText(StringUtil.getDate(alertModel.getCreateTime(),"HH:mm"));
                tv_record_desc.setText(alertModel.getAlertData());
            }else{
                ll_record.setVisibility(View.GONE);
                tv_no_msg.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDevStatus(){
        // Checks run in priority order: offline wins over alarm, so linkStatus 0 with alarmStatus
        // 1 still shows disconnected; the alarm state needs linkStatus 1 and alarmStatus 1, and
        // anything else shows normal.
        if (mDeviceModel.getLinkStatus()!=1) {
            iv_status.setImageResource(R.mipmap.icon_dev_outline);
            tv_dev_status.setText(R.string.disconnected_1);
            tv_dev_status.setTextColor(getResources().getColor(R.color.c_999999));
            tv_status.setText(R.string.disconnected_1_tip);
            tv_status.setTextColor(getResources().getColor(R.color.c_999999));
        }else if (mDeviceModel.getAlarmStatus()==1) {
            iv_status.setImageResource(R.mipmap.icon_warning);
            tv_dev_status.setText(R.string.alarming);
            tv_dev_status.setTextColor(getResources().getColor(R.color.theme));
            tv_status.setText(R.string.please_check_family_status);
            tv_status.setTextColor(getResources().getColor(R.color.c_333333));
        }else{
            iv_status.setImageResource(R.mipmap.icon_normal_environment);
            tv_dev_status.setText(R.string.testing);
            tv_dev_status.setTextColor(getResources().getColor(R.color.theme));
            tv_status.setText(R.string.normal);
            tv_status.setTextColor(getResources().getColor(R.color.c_333333));
        }
    }

    @Override
    public void titleClick(View v) {
        // Renaming needs a network; without one, only the tip is shown and no dialog opens.
        if (!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        new EditTextDialog.Builder(this).setText(mDeviceModel.getDeviceTitle()).setTitle(getResources().getString(R.string.rename)).setListener(new EditTextDialog.OnEditTextCLickListener() {
            @Override
            public void cancel(final EditTextDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void confirm(final EditTextDialog dialog, final String text) {
                // An empty name keeps the dialog open with a toast and sends nothing.
                if (StringUtil.isEmpty(text)){
                    showToast(R.string.name_null_tip);
                    return;
                }
                showLoading();
                Map<String,Object> map=new HashMap<>();
                map.put("id",mDeviceModel.getId());
                map.put("subDeviceTitle",text);
                // The server rename comes first; the local model, the cache entry and the title
                // change only on success.
                GatewayHttp.updateSubDev(map,new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> data, String message) {
                        clearLoading();
                        dialog.dismiss();
                        mDeviceModel.setDeviceTitle(text);
                        // Updates the cached entry looked up by sub-device id so that other
                        // screens see the new name; throws NullPointerException if the cache lacks
                        // that entry.
                        Objects.requireNonNull(BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId())).setDeviceTitle(text);
                        // Type 1 tells subscribers to reread the cache; it is also the type this
                        // class's onEvent handles.
                        EventBus.getDefault().post(new RefreshEvent(1));
                        setTopBarTitle(mDeviceModel.getDeviceTitle());
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        // On failure the dialog stays open with the server message, so the name
                        // can be edited and sent again.
                        super.onFailure(message, code);
                        clearLoading();
                        showToast(message);
                    }
                });
            }

            @Override
            public void change(EditTextDialog dialog, EditText et_name) {
                String text=et_name.getText().toString();
                // Live filter: text outside 0–10 characters or failing isName is replaced with
                // cleanName(text, 10), and the cursor moves to the end.
                if ((!StringUtil.getCheckLength(text,0,10))||(!StringUtil.isName(text))){
                    text=StringUtil.cleanName(text,10);
                    et_name.setText(text);
                    et_name.setSelection(text.length());
                }
            }
        }).build().show();
    }

    @Override
    public void topBarRightClick(View v) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The model is sent under the literal key "DEVICE_MODEL", not under this class's MODEL
            // key.
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), SmokeSetActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Clicks here pass only a network check, with no time lock.
        if (!ConnectUtil.haveNetWork(this)){
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()){
            case R.id.rl_dev_record:
                jumpToDevRecord();
                break;
        }
    }


    private void jumpToDevRecord(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(jsonObject.toString(), SubDeviceLogsActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent event) {
        //从缓存更新子设备报警状态
        switch (event.type){
            // Other event types are ignored; only the device status is redrawn, not the link
            // status, and a missing cache entry changes nothing.
            case 1:
                DeviceModel subModel=BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId());
                if (subModel!=null) {
                    mDeviceModel.setAlarmStatus(subModel.getAlarmStatus());
                    setDevStatus();
                }
                break;
        }
    }

}
