/*
 * Shows the status of an infrared sub-device of a gateway. The model parsed from the MODEL launch
 * key drives the title, the online indicators and the status panel. onCreate issues two requests:
 * getSubDetail refreshes the model and then draws the status, and getDevAlert fetches one alert
 * and then draws the record area, showing it only if it was created today. Tapping the title opens
 * a rename dialog that updates the server, the local model and the BjcrConstants cache; the
 * top-bar right button and the record row open the settings and log screens with the model as
 * JSON.
 */
package com.android.bjcr.activity.device.gateway1c.infrared;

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
import org.json.JSONException;
import org.json.JSONObject;

public class InfraredActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Key in the launch JSON under which the device model is stored as a nested JSON string.
   */
  public static final String MODEL = "MODEL";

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

  private DeviceModel mDeviceModel;

  private SubDevAlertModel alertModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.act_infrared);
    // With no parsed model the layout stays empty: no views are set up and no requests are made,
    // since every later step reads mDeviceModel.
    if (mDeviceModel == null) {
      return;
    }
    initView();
    if (!ConnectUtil.haveNetWork(this)) {
      showBaseTopTip(getResources().getString(R.string.no_network_please_set));
      return;
    }
    getData();
    getLog();
  }

  @Override
  protected void initBundle(JSONObject jsonData) {
    Type type = new TypeToken<DeviceModel>() {
    }.getType();
    try {
      // A missing key or malformed JSON only prints the stack trace and leaves mDeviceModel null,
      // which onCreate checks.
      mDeviceModel = (new Gson()).fromJson(jsonData.getString(MODEL), type);
    } catch (JsonSyntaxException | JSONException e) {
      e.printStackTrace();
    }
  }

  private void initView() {
    setTopBarTitle(StringUtil.getEllipsizedStr(mDeviceModel.getDeviceTitle(), 8));

    bindOnClickLister(this, new View[] {   rl_dev_record });

    // The update time is just the moment the screen opened, in yyyy-MM-dd HH:mm form, followed by
    // the update label.
    tv_update_time.setText(StringUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm") + getResources().getString(R.string.update));
    String today = getResources().getString(R.string.today) + "    " + StringUtil.getDayOfWeek(this);
    tv_today_time.setText(today);
  }

  private void getData() {

    GatewayHttp.getSubDetail(mDeviceModel.getId(), new CallBack<CallBackModel<SubDevModel>>() {
      @Override
      public void onSuccess(CallBackModel<SubDevModel> model, String msg) {
        SubDevModel subDevModel = model.getData();
        // The server's sub-device state is stored in commonValue1 before redrawing; on failure the
        // status is still drawn from the model as it came in the bundle.
        mDeviceModel.setCommonValue1(subDevModel.getSubSta());
        setView();
      }

      @Override
      public void onFailure(String message, String code) {
        super.onFailure(message, code);
        setView();
      }
    });
  }

  private void getLog() {
    Map<String, Object> param = new HashMap<>();
    // Asks for a single alert (startNum 0, size 1) for this sub-device under its gateway, so only
    // the first entry the server returns is used.
    param.put("gatewayDeviceId",mDeviceModel.getGateWayId());
    param.put("startNum",0);
    param.put("size",1);
    param.put("subConfigId",mDeviceModel.getId());
    GatewayHttp.getDevAlert(param, new CallBack<CallBackModel<List<SubDevAlertModel>>>() {
      @Override
      public void onSuccess(CallBackModel<List<SubDevAlertModel>> model, String msg) {
        List<SubDevAlertModel> listModel = model.getData();
        // A null or empty list leaves alertModel unset, which setTodayRecord shows as the
        // no-message text.
        if (listModel != null && listModel.size() >= 1) {
          alertModel = listModel.get(0);
        }
        setTodayRecord();
      }

    });
  }

  private void setView() {
    setOnline();
    setDevStatus();
  }

  private void setOnline() {
    // Only a link status of exactly 1 counts as online; any other value gives the off icon, the
    // outline text, grey colour and the no-Wi-Fi tip.
    iv_wifi.setImageResource(mDeviceModel.getLinkStatus() == 1 ? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
    tv_wifi_status.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.online : R.string.outline);
    if (mDeviceModel.getLinkStatus() != 1) {
      showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
    }
    tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus() == 1 ? R.color.theme : R.color.c_999999));
  }


  private void setTodayRecord() {
    if (alertModel == null) {
      ll_record.setVisibility(View.GONE);
      tv_no_msg.setVisibility(View.VISIBLE);
    } else {
      // An alert from an earlier day is handled like no alert, so the record row only shows
      // today's entry, with its time as HH:mm.
      if (StringUtil.isToday(alertModel.getCreateTime())) {
        ll_record.setVisibility(View.VISIBLE);
        tv_no_msg.setVisibility(View.GONE);
        tv_record_time_2.setText(StringUtil.getDate(alertModel.getCreateTime(), "HH:mm"));
        tv_record_desc.setText(alertModel.getAlertData());
      } else {
        ll_record.setVisibility(View.GONE);
        tv_no_msg.setVisibility(View.VISIBLE);
      }
    }
  }

  private void setDevStatus() {
    // Uses the same link-status test as setOnline: offline gives the disconnected icon and texts
    // in grey, online gives the normal-environment icon and texts.
    if (mDeviceModel.getLinkStatus() != 1) {
      iv_status.setImageResource(R.mipmap.icon_dev_outline);
      tv_dev_status.setText(R.string.disconnected_1);
      tv_dev_status.setTextColor(getResources().getColor(R.color.c_999999));
      tv_status.setText(R.string.disconnected_1_tip);
      tv_status.setTextColor(getResources().getColor(R.color.c_999999));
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
    if (!ConnectUtil.haveNetWork(this)) {
      showBaseTopTip(getResources().getString(R.string.no_network_please_set));
      return;
    }
    new EditTextDialog.Builder(this)
        .setText(mDeviceModel.getDeviceTitle())
        .setTitle(getResources().getString(R.string.rename))
        .setListener(new EditTextDialog.OnEditTextCLickListener() {
          @Override
          public void cancel(final EditTextDialog dialog) {
            dialog.dismiss();
          }

          @Override
          public void confirm(final EditTextDialog dialog, final String text) {
            // An empty name shows a toast and returns without dismissing, so the user can keep
            // editing.
            if (StringUtil.isEmpty(text)) {
              showToast(R.string.name_null_tip);
              return;
            }
            showLoading();
            Map<String, Object> param = new HashMap<>();
            param.put("id", mDeviceModel.getId());
            param.put("subDeviceTitle", text);
            GatewayHttp.updateSubDev(param, new CallBack<CallBackModel<String>>() {
              @Override
              public void onSuccess(CallBackModel<String> model, String msg) {
                clearLoading();
                dialog.dismiss();
                mDeviceModel.setDeviceTitle(text);

                // The cached sub-device is renamed too before RefreshEvent(1) is posted;
                // requireNonNull throws if the cache has no entry for this id.
                DeviceModel deviceModelFromSubId = BjcrConstants.getDeviceModelFromSubId(mDeviceModel.getId());
                Objects.requireNonNull(deviceModelFromSubId).setDeviceTitle(text);

                EventBus.getDefault().post(new RefreshEvent(1));

                setTopBarTitle(mDeviceModel.getDeviceTitle());
              }

              @Override
              public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showToast(message);
              }
            });


          }

          @Override
          public void change(final EditTextDialog dialog, final EditText editText) {
            // Runs on each edit: text that fails the 0–10 length check or the name rule is
            // replaced by cleanName limited to 10, and the cursor moves to the end so typing
            // continues after it.
            if (!StringUtil.getCheckLength(editText.getText().toString(), 0.0, 10.0) ||
                !StringUtil.isName(editText.getText().toString())) {
              String content = StringUtil.cleanName(editText.getText().toString(), 10);
              editText.setText(content);
              editText.setSelection(content.length());
            }
          }
        })
        .build().show();
  }

  @Override
  public void topBarRightClick(View v) {
    JSONObject jsonObject = new JSONObject();
    try {
      // The model is passed under "DEVICE_MODEL", not under the MODEL key this screen reads.
      jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    jumpAct(jsonObject.toString(), InfraredSetActivity.class);
  }

  @Override
  public void onClick(View v) {
    // Every click checks the network first; only the record row has a case here.
    if (!ConnectUtil.haveNetWork(this)) {
      showBaseTopTip(getResources().getString(R.string.no_network_please_set));
      return;
    }
    switch (v.getId()) {

      case R.id.rl_dev_record:
        jumpToDevRecord();
        break;

      default:
    }
  }

  private void jumpToDevRecord() {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    jumpAct(jsonObject.toString(), SubDeviceLogsActivity.class);
  }


}
