/*
 * Shows one water purifier's live status and sends it single-setting commands. The device is
 * parsed from the launch bundle into mDeviceModel. Its status is fetched with
 * WaterPurifierHttp.getInfo into mModel, and setView draws that onto the controls. The child-lock
 * switch, output slider and four recipe tiles each send a one-key map through sendCommand. On
 * success the status is re-fetched after two seconds, and on failure the control is put back from
 * mModel. mDeviceModel's link status gates every command, and the title bar opens rename, a
 * settings screen that returns a fresh status, and a filter screen.
 */
package com.android.bjcr.activity.device.waterpurifier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.waterpurifier.WaterPurifierStatusModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.network.http.WaterPurifierHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.ScreenUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.view.CustomSwitch;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterPurifierActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Bundle key under which the caller passes the device as a JSON string; read in initBundle.
     */
    public static final String MODEL = "MODEL";

    /**
     * Device being shown; its id goes into every request, and its link status (0 blocks commands,
     * 1 shows online) decides whether commands may be sent at all.
     */
    private DeviceModel mDeviceModel;
    @BindView(R.id.rl_top_view) RelativeLayout rl_top_view;
    @BindView(R.id.rl_dev_touch) RelativeLayout rl_dev_touch;
    @BindView(R.id.cs_child_safe) CustomSwitch cs_child_safe;
    @BindView(R.id.tv_child_safe) TextView tv_child_safe;
    @BindView(R.id.sb_yield) SeekBar sb_yield;
    @BindView(R.id.tv_filter_surplus) TextView tv_filter_surplus;
    @BindView(R.id.rl_normal_temp) RelativeLayout rl_normal_temp;
    @BindView(R.id.rl_breast_milk) RelativeLayout rl_breast_milk;
    @BindView(R.id.rl_make_tea) RelativeLayout rl_make_tea;
    @BindView(R.id.rl_hot_water) RelativeLayout rl_hot_water;
    @BindView(R.id.iv_normal_temp) ImageView iv_normal_temp;
    @BindView(R.id.iv_breast_milk) ImageView iv_breast_milk;
    @BindView(R.id.iv_make_tea) ImageView iv_make_tea;
    @BindView(R.id.iv_hot_water) ImageView iv_hot_water;
    @BindView(R.id.tv_normal_temp_value) TextView tv_normal_temp_value;
    @BindView(R.id.tv_breast_milk_value) TextView tv_breast_milk_value;
    @BindView(R.id.tv_make_tea_value) TextView tv_make_tea_value;
    @BindView(R.id.tv_hot_water_value) TextView tv_hot_water_value;
    @BindView(R.id.tv_normal_temp) TextView tv_normal_temp;
    @BindView(R.id.tv_breast_milk) TextView tv_breast_milk;
    @BindView(R.id.tv_make_tea) TextView tv_make_tea;
    @BindView(R.id.tv_hot_water) TextView tv_hot_water;
    @BindView(R.id.iv_wifi) ImageView iv_wifi;
    @BindView(R.id.tv_wifi_status) TextView tv_wifi_status;
    @BindView(R.id.ll_wifi_status) LinearLayout ll_wifi_status;
    @BindView(R.id.iv_device) ImageView iv_device;
    @BindView(R.id.rl_filter) RelativeLayout rl_filter;
    @BindView(R.id.tv_source_tds) TextView tv_source_tds;
    @BindView(R.id.tv_pure_tds) TextView tv_pure_tds;

    /**
     * Last status received from the server or returned by the settings screen; null until the
     * first successful fetch, so every reader checks it first.
     */
    private WaterPurifierStatusModel mModel;
    /**
     * Recipe code whose tile is currently highlighted; starts at 0, which matches no tile, so the
     * first render has nothing to un-highlight.
     */
    private int localRecipe;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_water_purifier);
        getHandler();
        // Every later step needs the device id, so if the model could not be parsed the screen
        // keeps only its bare layout and wires no listeners.
        if (mDeviceModel == null) {
            return;
        }
        initView();

        // Controls are wired even without a network; only the initial status fetch is skipped, and
        // the tip tells the user why the values are empty.
        if (ConnectUtil.haveNetWork(this)) {
            getData();
        }else {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
        }

    }

    /**
     * Parses the MODEL string with Gson; a missing key or malformed JSON is only printed, leaving
     * mDeviceModel null for onCreate to catch.
     */
    @Override
    protected void initBundle(JSONObject bundle) {
        Type type = new TypeToken<DeviceModel>() {}.getType();
        try {
            String modelJson = bundle.getString(MODEL);
            mDeviceModel = new Gson().fromJson(modelJson, type);
        } catch (JsonSyntaxException | JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        setTopBarTitle(mDeviceModel.getDeviceTitle());
        setWifiStatus();

        // The switch's own from-user flag separates taps from the programmatic setChecked calls in
        // setView and the revert paths, so only real taps send a command.
        cs_child_safe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!cs_child_safe.getIsFromUser()) {
                    return;
                }
                // Offline device: clear the flag before flipping the switch back, so the revert is
                // treated as not coming from the user and is not sent.
                if (mDeviceModel.getLinkStatus()==0){
                    showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
                    cs_child_safe.setFromUser(false);
                    cs_child_safe.setChecked(!isChecked);
                    return;
                }
                // The loading indicator is cleared by getData on success or by onFailure here; the
                // success path deliberately leaves it up during the delay.
                showLoading();
                Map<String,Object> map = new HashMap<>();
                map.put("deviceId", mDeviceModel.getId());
                // The server expects the lock as 1 or 0 rather than a boolean.
                map.put("childLock", isChecked?1:0);
                WaterPurifierHttp.sendCommand(map, new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> response, String message) {
                        // The re-fetch waits two seconds, giving the device time to apply the
                        // command before its status is read back.
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);
                        clearLoading();
                        showBaseTopTip(message);
                        // Puts the switch back to its state before the tap, since the device did
                        // not accept the change.
                        cs_child_safe.setChecked(!isChecked);
                    }
                });
                // Reset right after the request is queued so that the refresh in setView, which
                // calls setChecked, is not mistaken for a tap.
                cs_child_safe.setFromUser(false);
            }
        });

        // Only releasing the thumb sends a command, so dragging produces one request rather than
        // one per progress step.
        sb_yield.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mDeviceModel.getLinkStatus()==0) {
                    showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
                    // The slider is zero-based while the yield is one-based: a stored yield of 3
                    // shows as progress 2.
                    if (mModel != null) sb_yield.setProgress(mModel.getGetWaterYield()-1);
                    return;
                }
                showLoading();
                Map<String,Object> map = new HashMap<>();
                map.put("deviceId", mDeviceModel.getId());
                // Converts back to the one-based yield, so progress 0 is sent as 1.
                map.put("getWaterYield", sb_yield.getProgress()+1);
                WaterPurifierHttp.sendCommand(map, new CallBack<CallBackModel<String>>() {
                    @Override
                    public void onSuccess(CallBackModel<String> response, String message) {
                        getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getData();
                            }
                        }, 2000);
                    }

                    @Override
                    public void onFailure(String message, String code) {
                        super.onFailure(message, code);
                        clearLoading();
                        showBaseTopTip(message);
                        if (mModel != null) sb_yield.setProgress(mModel.getGetWaterYield()-1);
                    }
                });
            }
        });

        // Delayed by 500 ms so the layout has been measured and rl_top_view.getHeight() returns a
        // real value instead of 0.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapterView();
            }
        }, 500);

        bindOnClickLister(this, rl_normal_temp, rl_breast_milk, rl_make_tea, rl_hot_water, rl_filter);
    }


    /**
     * Fetches the current status and renders it; it ends the loading state begun by each command,
     * whether it succeeds or fails.
     */
    private void getData() {
        WaterPurifierHttp.getInfo(mDeviceModel.getId(), new CallBack<CallBackModel<WaterPurifierStatusModel>>() {
            @Override
            public void onSuccess(CallBackModel<WaterPurifierStatusModel> response, String message) {
                clearLoading();
                mModel = response.getData();
                setView();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
            }
        });
    }

    /**
     * Pushes mModel onto every control; does nothing until a status exists.
     */
    private void setView() {
        if (mModel == null) return;
        // The int cast drops any fractional part of the TDS reading, so 45.7 would show as 45.
        tv_source_tds.setText(""+(int)mModel.getRawTds());
        tv_pure_tds.setText(""+(int)(mModel.getPureTds()));
        // Called from code, not from a tap, so the switch listener's from-user guard keeps this
        // from sending a child-lock command.
        cs_child_safe.setChecked(mModel.getChildLock()==1);
        tv_child_safe.setText(mModel.getChildLock()==1? R.string.opened_1:R.string.closed_1);
        sb_yield.setProgress(mModel.getGetWaterYield()-1);
        tv_filter_surplus.setText(mModel.getLifeTime()+"%");
        // Moves the tile highlight from the previously stored recipe to the one the device
        // reports.
        setLocalRecipeView(mModel.getLocalRecipe());
    }

    /**
     * Two passes: the first restores the plain style on the tile that was highlighted, using the
     * field; the second highlights the tile for the argument. A code matching no tile leaves every
     * tile plain.
     */
    private void setLocalRecipeView(int localRecipe) {
        switch (this.localRecipe) {
            case 107:// 常温
                rl_normal_temp.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                iv_normal_temp.setImageResource(R.drawable.icon_temp);
                tv_normal_temp.setTextColor(getResources().getColor(R.color.c_333333));
                tv_normal_temp_value.setTextColor(getResources().getColor(R.color.c_3dbfff));
                break;
            case 93:// 奶瓶
                rl_breast_milk.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                iv_breast_milk.setImageResource(R.drawable.icon_milk_bottle);
                tv_breast_milk.setTextColor(getResources().getColor(R.color.c_333333));
                tv_breast_milk_value.setTextColor(getResources().getColor(R.color.c_3dbfff));
                break;
            case 92://冲茶
                rl_make_tea.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                iv_make_tea.setImageResource(R.drawable.icon_leaf);
                tv_make_tea.setTextColor(getResources().getColor(R.color.c_333333));
                tv_make_tea_value.setTextColor(getResources().getColor(R.color.c_3dbfff));
                break;
            case 90://热水
                rl_hot_water.setBackgroundResource(R.drawable.bg_radio_white_8_shadow);
                iv_hot_water.setImageResource(R.drawable.icon_hot_water);
                tv_hot_water.setTextColor(getResources().getColor(R.color.c_333333));
                tv_hot_water_value.setTextColor(getResources().getColor(R.color.c_3dbfff));
                break;
        }

        switch (localRecipe) {
            case 107:// 常温
                rl_normal_temp.setBackgroundResource(R.drawable.bg_radio_3dbfff_8);
                iv_normal_temp.setImageResource(R.mipmap.icon_temp_2);
                tv_normal_temp.setTextColor(getResources().getColor(R.color.white));
                tv_normal_temp_value.setTextColor(getResources().getColor(R.color.white));
                break;
            case 93:// 奶瓶
                rl_breast_milk.setBackgroundResource(R.drawable.bg_radio_3dbfff_8);
                iv_breast_milk.setImageResource(R.mipmap.icon_milk_bottle_2);
                tv_breast_milk.setTextColor(getResources().getColor(R.color.white));
                tv_breast_milk_value.setTextColor(getResources().getColor(R.color.white));
                break;
            case 92://冲茶
                rl_make_tea.setBackgroundResource(R.drawable.bg_radio_3dbfff_8);
                iv_make_tea.setImageResource(R.mipmap.icon_leaf_2);
                tv_make_tea.setTextColor(getResources().getColor(R.color.white));
                tv_make_tea_value.setTextColor(getResources().getColor(R.color.white));
                break;
            case 90://热水
                rl_hot_water.setBackgroundResource(R.drawable.bg_radio_3dbfff_8);
                iv_hot_water.setImageResource(R.mipmap.icon_hot_water_2);
                tv_hot_water.setTextColor(getResources().getColor(R.color.white));
                tv_hot_water_value.setTextColor(getResources().getColor(R.color.white));
                break;
        }
        // Stored last, so the next call knows which tile to reset; reversing the order would reset
        // the wrong tile.
        this.localRecipe = localRecipe;
    }

    /**
     * Only a link status of exactly 1 counts as online; any other value shows the offline icon,
     * text and grey color.
     */
    private void setWifiStatus() {
        iv_wifi.setImageResource(mDeviceModel.getLinkStatus() == 1 ? R.mipmap.icon_wifi_2 : R.mipmap.icon_wifi_2_off);
        tv_wifi_status.setText(mDeviceModel.getLinkStatus() == 1 ? R.string.online : R.string.outline);
        tv_wifi_status.setTextColor(getResources().getColor(mDeviceModel.getLinkStatus() == 1 ? R.color.theme : R.color.c_999999));
    }

    /**
     * Shrinks the device picture and its touch area on short screens: when the top area is under
     * 330 dp, both are scaled to 80 percent of their normal dp sizes.
     */
    private void adapterView() {
        int height = ScreenUtil.dip2px(this, 330);
        if (rl_top_view.getHeight() < height) {
            // Width is 80 percent of 150 dp, i.e. 120 dp in pixels; height wraps the image.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (ScreenUtil.dip2px(this, 150) * 0.8),  RelativeLayout.LayoutParams.WRAP_CONTENT);
            iv_device.setLayoutParams(params);

            int leftBottom = (int) (ScreenUtil.dip2px(this, 236) * 0.8);
            // Touch area becomes 80 percent of 232 by 236 dp, about 185.6 by 188.8 dp, offset 71
            // dp from the left and 75 dp from the top.
            RelativeLayout.LayoutParams lps2 = new RelativeLayout.LayoutParams((int) (ScreenUtil.dip2px(this, 232) * 0.8), leftBottom);
            lps2.setMargins(ScreenUtil.dip2px(this, 71), ScreenUtil.dip2px(this, 75),0,0);
            rl_dev_touch.setLayoutParams(lps2);
        }
    }

    /**
     * Tapping the title opens a rename dialog prefilled with the current name.
     */
    @Override
    public void titleClick(View view) {
        new EditTextDialog.Builder(this)
                .setText(mDeviceModel.getDeviceTitle())
                .setTitle(getResources().getString(R.string.rename))
                .setListener(new EditTextDialog.OnEditTextCLickListener() {
                    @Override
                    public void confirm(EditTextDialog dialog, String text) {
                        // An empty name is rejected with a toast and the dialog stays open.
                        if (StringUtil.isEmpty(text)) {
                            showToast(R.string.name_null_tip);
                            return;
                        }
                        showLoading();
                        Map<String, Object> maps = new HashMap<>();
                        maps.put("deviceId", mDeviceModel.getId());
                        maps.put("deviceTitle", text);
                        // The rename is sent for the device's family; linkType 3 is a value the
                        // update endpoint expects with that link id.
                        maps.put("linkId", mDeviceModel.getFamilyId());
                        maps.put("linkType", 3);
                        DeviceHttp.updateDevice(maps, new CallBack<CallBackModel<String>>() {
                            @Override
                            public void onSuccess(CallBackModel<String> response, String message) {
                                clearLoading();
                                dialog.dismiss();
                                // Updates both this screen's model and the shared cached one, then
                                // posts a refresh event so other screens pick up the new name.
                                mDeviceModel.setDeviceTitle(text);
                                // requireNonNull throws if the cache holds no model for this id,
                                // instead of failing later with a plain null dereference.
                                Objects.requireNonNull(BjcrConstants.getDeviceModel(mDeviceModel.getId())).setDeviceTitle(text);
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
                    public void cancel(EditTextDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void change(EditTextDialog dialog, EditText editText) {
                        String text = editText.getText().toString();
                        // Runs on every edit: text longer than 10 characters or containing
                        // characters isName rejects is cleaned and cut to 10, and the cursor is
                        // put back at the end.
                        if (!StringUtil.getCheckLength(text, 0, 10) || !StringUtil.isName(text)) {
                            text = StringUtil.cleanName(text, 10);
                            editText.setText(text);
                            editText.setSelection(text.length());
                        }

                    }
                }).build().show();
    }

    /**
     * Ties the settings launch to onActivityResult, which only accepts a status coming back with
     * this code.
     */
    private final int requestCode = 10009;
    @Override
    public void topBarRightClick(View view) {
        JSONObject json = new JSONObject();
        try {
            // Passes the whole device to the settings screen as JSON under DEVICE_MODEL; a
            // serialization failure is printed and an empty object is sent.
            json.put("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(mDeviceModel));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jumpAct(json.toString(), WaterPurifierSetActivity.class, requestCode);
    }

    @Override
    public void onClick(View v) {
        // The network check covers every click, including opening the filter screen, which itself
        // needs no request.
        if (!ConnectUtil.haveNetWork(this)) {
            showBaseTopTip(getResources().getString(R.string.no_network_please_set));
            return;
        }
        switch (v.getId()) {
            case R.id.rl_normal_temp:// 常温
                changeLocalRecipe(107);
                break;
            case R.id.rl_breast_milk:// 奶瓶
                changeLocalRecipe(93);
                break;
            case R.id.rl_make_tea://冲茶
                changeLocalRecipe(92);
                break;
            case R.id.rl_hot_water://热水
                changeLocalRecipe(90);
                break;
            case R.id.rl_filter:// 滤芯
                skipToFilterElement();
                break;
        }
    }

    /**
     * Sends the chosen recipe code; the highlight is not changed here but only after the delayed
     * re-fetch reports the device's new recipe.
     */
    private void changeLocalRecipe(final int localRecipe) {
        if (mDeviceModel.getLinkStatus()==0){
            showBaseTopTip(getResources().getString(R.string.no_wifi_tip));
            return;
        }
        showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("deviceId", mDeviceModel.getId());
        map.put("localRecipe", localRecipe);
        WaterPurifierHttp.sendCommand(map, new CallBack<CallBackModel<String>>() {
            @Override
            public void onSuccess(CallBackModel<String> response, String message) {
                // As with the other commands, loading stays up until the status fetched two
                // seconds later clears it.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 2000);
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                showBaseTopTip(message);
                // Puts the slider back from the last known status.
                if (mModel != null) sb_yield.setProgress(mModel.getGetWaterYield()-1);
            }
        });
    }

    /**
     * 跳转滤芯页面
     */
    private void skipToFilterElement() {
        JSONObject json = new JSONObject();
        try {
            // Before the first status arrives, the filter screen is given a lifetime of 100.
            if (mModel!=null) {
                json.put("LIFE_TIME", mModel.getLifeTime());
            }else {
                json.put("LIFE_TIME", 100);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Launched without a request code, so nothing the filter screen returns reaches
        // onActivityResult.
        jumpAct(json.toString(), FilterElementActivity.class);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that returns no intent carries no status, so there is nothing to apply.
        if (data == null) return;
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == this.requestCode) {
                    // The settings screen returns an updated status under the "model" extra; it
                    // replaces mModel and is redrawn, and a missing extra leaves the current view
                    // untouched.
                    WaterPurifierStatusModel model = data.getParcelableExtra("model");
                    if (model != null) {
                        mModel = model;
                        setView();
                    }
                }
                break;
        }
    }
}
