/*
 * Runs the wristband pairing wizard as a step counter in mStep: -1 before start, 0 while
 * connecting over BLE, 1 on the naming page, 2 on the height page. initView clicks the button
 * itself to enter step 0 and start the connection. A matching CONNECT_SUCCESS event then binds the
 * device on the server. That success starts a thread that brings the device online with the Ali
 * IoT helper and then advances to step 1. Saving the name advances to step 2. Saving the height
 * sends it over BLE and IoT, then opens the main screen.
 */
package com.android.bjcr.activity.add;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.ActManager;
import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.adapter.ArrayWheelAdapter;
import com.android.bjcr.aliiot.AliIotBandCommand;
import com.android.bjcr.aliiot.AliIotCallback;
import com.android.bjcr.aliiot.AliIotHelper;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.event.RefreshEvent;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.SimpleDeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.StringUtil;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.crrepa.ble.conn.bean.CRPUserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class BindWristbandActivity extends BaseActivity implements View.OnClickListener{

    public final static String MODEL = "MODEL";
    private SimpleDeviceModel mModel;
    /**
     * -1 means not started yet. The values 0, 1 and 2 match the pages that nextStep shows. Nothing
     * here ever sets 3.
     */
    private int mStep = -1;
    private String name;
    private String mSnCode;
    private int height = 175;
    /**
     * Defaults are replaced in initView according to the user's gender before the wheel is built.
     */
    private int weight = 140;
    private int gender;
    private DeviceModel mDeviceModel;
    /**
     * Set on the first matching connect event, so a repeated CONNECT_SUCCESS does not bind again
     * or start iotOnlineThread a second time. A Thread may be started only once.
     */
    private boolean mBindRequested;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.act_bind_integrate_band);
            initView();
    }

    @Override
    protected void initBundle(JSONObject jsonObject) {
        Type type = new TypeToken<SimpleDeviceModel>(){}.getType();
        try {
            mModel = new Gson().fromJson(jsonObject.getString(MODEL), type);
        } catch (JsonSyntaxException | JSONException e) {
            mModel = null;
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    private void initView() {
        setTopBarTitle(R.string.add_device);
        bindOnClickLister(this, btn_next);
        if (mModel == null) {
            finish();
            return;
        }
        // The serial code is the MAC with its colons removed. For example, "AA:BB:CC:DD:EE:FF"
        // becomes "AABBCCDDEEFF".
        mSnCode = mModel.getMac().replace(":", "");
        // The default name is the band label, "_", and the colon-less MAC from index 8 on. For
        // "AABBCCDDEEFF" that suffix is "EEFF". A MAC shorter than 8 characters would throw here.
        name = getResources().getString(R.string.cxb_band) + "_" +
                mModel.getMac().replace(":", "").substring(8);
        et_name.setHint(name);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = et_name.getText().toString();
                // If the text fails the 0–15 length check or the name rule, it is replaced by the
                // cleaned text and the cursor moves to its end. setText fires this watcher again,
                // so the cleaned text is checked once more.
                if (!StringUtil.getCheckLength(text, 0.0, 15.0) || !StringUtil.isName(text)) {
                    text = StringUtil.cleanName(text, 15);
                    et_name.setText(text);
                    et_name.setSelection(text.length());
                }
            }
        });

        // A user gender of 1 gives 175/140 and band gender 0. Any other value gives 160/100 and
        // band gender 1.
        if (BjcrConstants.getUserInfoModel().getUserGender() == 1) {
            height = 175;
            weight = 140;
            gender = 0;
        } else {
            height = 160;
            weight = 100;
            gender = 1;
        }

        // With mStep still -1, this click runs nextStep. That shows the connecting page and starts
        // the BLE connection before the wheel is set up.
        btn_next.callOnClick();

        initWheel();
    }

    private List mOptionsItems;

    private void initWheel() {
        wv_height.setTextColorOut(getResources().getColor(R.color.c_999999));
        wv_height.setTextColorCenter(getResources().getColor(R.color.theme));
        wv_height.setTextSize(24);
        //设置分割线的颜色
        wv_height.setDividerColor(getResources().getColor(R.color.transparent));
        wv_height.setCyclic(false);
        wv_height.setLineSpacingMultiplier(1.6f);
        mOptionsItems = new ArrayList<>();
        // Holds the heights 100 to 220 inclusive, 121 entries. The index equals the height minus
        // 100, so 175 is at index 75.
        for (int i = 100; i <= 220; i++) {
            mOptionsItems.add(i);
        }
        // indexOf boxes height to an Integer, which matches the boxed items. A default of 160
        // selects index 60.
        wv_height.setCurrentItem(mOptionsItems.indexOf(height));
        wv_height.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        wv_height.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The list holds Integer items, so the cast gives back the chosen height.
                height = (int) mOptionsItems.get(index);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            // Steps -1 and 0 only advance. Steps 1 and 2 first save to the server or the band, and
            // their callbacks move on.
            switch(mStep) {
                case -1:
                case 0:
                    nextStep();
                    break;
                case 1:
                    saveName();
                    break;
                case 2:
                    saveHeight();
                    break;
                case 3:
                    break;
            }
        }
    }

    private void nextStep() {
        // Each case shows one content page, sets the "n/3" counter and the button text, and
        // increments mStep. The back arrow is enabled only on the height page.
        switch(mStep) {
            case -1:
                mStep = 0;
                rl_content_0.setVisibility(View.VISIBLE);
                rl_content_1.setVisibility(View.GONE);
                rl_content_2.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                pb_loading.setVisibility(View.VISIBLE);
                setShowTopBarLeft(false);
                setShowTopBarRight(true);
                setTopBarRightText("1/3");
                startConnect();
                break;
            case 0:
                mStep = 1;
                rl_content_0.setVisibility(View.GONE);
                rl_content_1.setVisibility(View.VISIBLE);
                rl_content_2.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                btn_next.setText(R.string.next);
                setShowTopBarLeft(false);
                setShowTopBarRight(true);
                setTopBarRightText("2/3");
                break;
            case 1:
                mStep = 2;
                rl_content_0.setVisibility(View.GONE);
                rl_content_1.setVisibility(View.GONE);
                rl_content_2.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
                btn_next.setText(R.string.start_use);
                setShowTopBarLeft(true);
                setShowTopBarRight(true);
                setTopBarRightText("3/3");
                break;
            // Reached only when backClick sets mStep to 2. The button on step 2 calls saveHeight
            // instead.
            case 2:
                skipToMain();
                break;
        }
    }

    private void saveName() {
        String finalStr = et_name.getText().toString();
        if (StringUtil.isEmpty(finalStr)) {
            // An empty field falls back to the generated default name shown as the hint.
            finalStr = name;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // mDeviceModel comes from the bind response, so this relies on bindServer having
        // succeeded. That holds because step 1 is reached only through iotOnlineThread.
        map.put("deviceId", mDeviceModel.getId());
        map.put("deviceTitle", finalStr);
        map.put("linkId", BjcrConstants.getUserInfoModel().getId());
        map.put("linkType", 1);
        String title = finalStr;
        DeviceHttp.updateDevice(map, new CallBack<CallBackModel<String>>(){
            @Override
            public void onSuccess(CallBackModel<String> vo, String msg) {
                clearLoading();
                // The locally cached device, if found, gets the new title and a RefreshEvent(1).
                // The flow advances either way on success.
                DeviceModel model = BjcrConstants.getDeviceModel(mDeviceModel.getId());
                if (model != null) {
                    model.setDeviceTitle(title);
                    EventBus.getDefault().post(new RefreshEvent(1));
                }
                nextStep();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                clearLoading();
                // The toast shows the failure message, and the flow stays on the naming page.
                showToastLong(message);
            }
        });
    }

    private void saveHeight() {
        showLoading();
        CRPUserInfo cRPUserInfo = new CRPUserInfo(weight, height, gender, 30);
        // The BLE copy is sent only when a connection exists. The server copy in saveHeightServer
        // is always attempted.
        if (WristbandHelper.getInstance().getBleConnection() != null) {
            WristbandHelper.getInstance().getBleConnection().sendUserInfo(cRPUserInfo);
        }
        saveHeightServer();
    }

    private void saveHeightServer() {
        // Success and error both clear the loading state and go to the main screen, so a failed
        // upload does not block finishing.
        AliIotBandCommand.sendUserHeightData(height, new AliIotCallback() {
            @Override
            public void sendSuccess(String s, Object o) {
                clearLoading();
                skipToMain();
            }

            @Override
            public void sendError(String s, AError aError) {
                clearLoading();
                skipToMain();
            }
        });
    }

    /**
     * Binds the device to the current user, using the default generated name as its title. The
     * serial code and MAC both come from mModel.
     */
    private void bindServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("snCode", mSnCode);
        map.put("linkType", 1);
        map.put("macAddress", mModel.getMac());
        map.put("linkId", BjcrConstants.getUserInfoModel().getId());
        map.put("linkTitle", BjcrConstants.getUserInfoModel().getNickName());
        map.put("deviceTitle", name);
        map.put("productModel", "wristband");
        DeviceHttp.bindDevice(map, new CallBack<CallBackModel<DeviceModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceModel> vo, String msg) {
                // Stored before iotOnlineThread starts, because that thread reads the Ali IoT
                // credentials from it.
                mDeviceModel = vo.getData();
                // The language goes to the band only when a BLE connection exists.
                if (WristbandHelper.getInstance().getBleConnection() != null) {
                    WristbandHelper.getInstance().getBleConnection().sendDeviceLanguage((byte) 1);
                }
                EventBus.getDefault().post(new RefreshEvent(0));
                iotOnlineThread.start();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                showToastLong(message);
                // At step 0, backClick disconnects the band and closes this screen.
                backClick();
            }
        });
    }

    @Override
    public void topBarLeftClick(View v) {
        backClick();
    }

    private void backClick() {
        // From the height page, mStep is reset to 0, so nextStep shows the naming page again, not
        // the connecting page. Back is ignored on the naming page and while not started. Leaving
        // with a disconnect happens only at step 0.
        switch (mStep) {
            case 2:
                //返回上一步
                mStep = 0;
                nextStep();
                break;
            case 0:
                //退出
                WristbandHelper.getInstance().disConnect();
                finish();
                break;
            case 1:
            case 3:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        backClick();
    }

    private void startConnect() {
        WristbandHelper.getInstance().connect(mModel.getMac());
    }

    private void skipToMain() {
        // Posts a refresh before opening MainActivity, so subscribers update their device list.
        EventBus.getDefault().post(new RefreshEvent(0));
        jumpAct(null, MainActivity.class);
    }

    /**
     * Runs the IoT initialization off the main thread. Once aliDevInit returns, it moves to the
     * naming page on the UI thread. The connection status callback does not affect this.
     */
    private Thread iotOnlineThread = new Thread(){
        @Override
        public void run() {
            AliIotHelper.getInstance().aliDevInit(mDeviceModel.getAliyunProductKey(),
                    mDeviceModel.getAliyunDeviceTitle(),
                    mDeviceModel.getAliyunDeviceSecret(),
                    null, new AliIotCallback() {
                        @Override
                        public void onConnectStated(String status) {
                            switch (status) {
                                case "CONNECTING":
                                    break;
                                case "DISCONNECTED":
                                    break;
                                case "CONNECTED":
                                    break;
                                case "CONNECTFAIL":
                                    break;
                            }
                        }
                    });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            });
        }
    };

    private Thread iotDeinitThread = new Thread(){
        @Override
        public void run() {
            AliIotHelper.getInstance().deinit();
        }
    };

    @Override
    protected void onDestroy() {
        // A non-null mDeviceModel means the server bind succeeded and IoT was started, so only
        // then is it shut down.
        if (mDeviceModel != null) {
            iotDeinitThread.start();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the view updates in bindServer's chain run safely here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleStatusEvent event) {
        switch (event.type) {
            case BleStatusEvent.CONNECT_SUCCESS:
                // Reacts only to the device being paired, only while connecting, and only once.
                if (event.mac.equals(mModel.getMac()) && mStep == 0 && !mBindRequested) {
                    mBindRequested = true;
                    WristbandHelper.getInstance().getBleConnection().syncTime();
                    bindServer();
                }
                break;
            case BleStatusEvent.BLE_OFF:
                ActManager.getInstance().finishActivity(FindNearbyDeviceActivity.class);
                finish();
                break;
            // A failed connection is retried right away with the same MAC.
            case BleStatusEvent.CONNECT_FAILED:
                startConnect();
                break;
        }
    }

    @BindView(R.id.iv_top_icon)
    ImageView iv_top_icon;

    @BindView(R.id.rl_content_0)
    RelativeLayout rl_content_0;

    @BindView(R.id.rl_content_1)
    RelativeLayout rl_content_1;

    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.wv_height)
    WheelView wv_height;

    @BindView(R.id.rl_content_2)
    RelativeLayout rl_content_2;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.btn_next)
    Button btn_next;

    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
}
