/*
 * Connects the device to the cloud IoT service through the LinkKit SDK and sends it property and
 * event reports. A lazily created singleton registers one connection-state listener when it is
 * first created. aliDevInit stores the device credentials and a state callback, then starts the
 * SDK asynchronously. The report methods post a payload and retry once on failure. deinit takes
 * the device offline. The static fields are shared by the init callback, the listener and deinit,
 * so the state the callback sees depends on which of them ran last.
 */
package com.android.bjcr.aliiot;

import android.util.Log;

import com.aliyun.alink.dm.api.DeviceInfo;
import com.aliyun.alink.linkkit.api.ILinkKitConnectListener;
import com.aliyun.alink.linkkit.api.IoTDMConfig;
import com.aliyun.alink.linkkit.api.IoTMqttClientConfig;
import com.aliyun.alink.linkkit.api.LinkKit;
import com.aliyun.alink.linkkit.api.LinkKitInitParams;
import com.aliyun.alink.linksdk.cmp.core.base.AMessage;
import com.aliyun.alink.linksdk.cmp.core.base.ConnectState;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectNotifyListener;
import com.aliyun.alink.linksdk.tmp.api.OutputParams;
import com.aliyun.alink.linksdk.tmp.device.payload.ValueWrapper;
import com.aliyun.alink.linksdk.tmp.listener.IPublishResourceListener;
import com.aliyun.alink.linksdk.tools.AError;
import com.android.bjcr.BjcrApplication;
import com.android.bjcr.util.ToastUtil;

import java.util.Map;

public class AliIotHelper {

    /**
     * Set by aliDevInit and cleared by the listener on DISCONNECTED or CONNECTFAIL. deinit treats
     * null as "nothing to take offline" unless a connection is in progress.
     */
    private static DeviceInfo deviceInfo;
    /**
     * Receives connection-state strings only, not report results. It is nulled after DISCONNECTED
     * or CONNECTFAIL, so each later session needs a fresh aliDevInit to hear states again.
     */
    private static AliIotCallback aliIotCallback;
    private static AliIotHelper aliIotHelper;
    private static boolean isConnecting;//是否连接阿里云中
    private static boolean isDisconnecting;//是否断开阿里云中

    /**
     * The listener is registered in the same step that creates the instance, so it is attached
     * once, on first access. aliDevInit is an instance method, so callers pass through here before
     * init.
     */
    public static AliIotHelper getInstance() {
        if (aliIotHelper == null) {
            synchronized (AliIotHelper.class) {
                aliIotHelper = new AliIotHelper();
                setAliIotListener();
            }
        }
        return aliIotHelper;
    }


    /**
     * 阿里云IOT初始化
     *
     * @param productKey     产品标识
     * @param deviceName     设备名称
     * @param deviceSecret   设备密钥
     * @param propertyValues 初始属性值，可为空
     * @param aliIotCallback 连接状态回调
     */
    public void aliDevInit(String productKey,
                           String deviceName,
                           String deviceSecret,
                           Map<String, ValueWrapper> propertyValues,
                           AliIotCallback aliIotCallback) {
        // Each call builds a new DeviceInfo that replaces the previous one, and getDeviceInfo
        // returns it.
        deviceInfo = new DeviceInfo();
        deviceInfo.productKey = productKey;
        deviceInfo.deviceName = deviceName;
        deviceInfo.deviceSecret = deviceSecret;
        // Stored statically so that both onInitDone below and the shared connection listener can
        // reach the same callback.
        AliIotHelper.aliIotCallback = aliIotCallback;

        IoTMqttClientConfig config = new IoTMqttClientConfig(deviceInfo.productKey, deviceInfo.deviceName, deviceInfo.deviceSecret);
        LinkKitInitParams params = new LinkKitInitParams();
        params.deviceInfo = deviceInfo;
        // A null map leaves the SDK's default property values untouched instead of overwriting
        // them with null.
        if (propertyValues != null) {
            params.propertyValues = propertyValues;
        }
        params.mqttClientConfig = config;
        IoTDMConfig ioTDMConfig = new IoTDMConfig();
        ioTDMConfig.enableLocalCommunication = true;
        ioTDMConfig.enableThingModel = true;
        ioTDMConfig.enableGateway = true;
        params.ioTDMConfig = ioTDMConfig;
        // init returns at once, and the outcome arrives later through this listener.
        LinkKit.getInstance().init(BjcrApplication.context(), params, new ILinkKitConnectListener() {
            @Override
            public void onError(AError error) {
                // The stored callback is not invoked here, so an init error is visible only in the
                // log.
                Log.e("阿里云IOT", "初始化失败" + error.getMsg());
            }

            @Override
            public void onInitDone(Object data) {
                Log.e("阿里云IOT", "初始化成功");
                // The listener's CONNECTED branch returns before notifying anyone. "CONNECTED"
                // therefore reaches the callback from this method, not from the listener.
                isDisconnecting = false;
                isConnecting = false;
                if (AliIotHelper.aliIotCallback != null) {
                    AliIotHelper.aliIotCallback.onConnectStated("CONNECTED");
                }
            }
        });
    }

    /**
     * 阿里云IOT上报属性，失败时重传一次
     *
     * @param reportData      数据
     * @param aliIotCallback  上报结果回调
     */
    public void reportDevInfo(final Map<String, ValueWrapper> reportData, final AliIotCallback aliIotCallback) {
        Log.e("阿里云IOT", "发起属性上报");
        // With no device thing available, the caller gets an error straight away with a null first
        // argument and no post is attempted. The callback is invoked without a null check, so it
        // must not be null.
        if (LinkKit.getInstance().getDeviceThing() == null) {
            Log.e("阿里云IOT", "DeviceThing为空");
            AError aError = new AError();
            aError.setMsg("上报失败");
            aliIotCallback.sendError(null, aError);
            return;
        }
        LinkKit.getInstance().getDeviceThing().thingPropertyPost(reportData, new IPublishResourceListener() {
            @Override
            public void onSuccess(String s, Object o) {
                Log.e("阿里云IOT", "上报成功");
                aliIotCallback.sendSuccess(s, o);
            }

            @Override
            public void onError(String s, AError aError) {
                // The first error is never passed on. The same map is posted once more, and only
                // the second attempt's result reaches the caller, together with a toast on
                // failure. That makes at most two posts per call.
                Log.e("阿里云IOT", "第一次上报失败，准备重传");
                LinkKit.getInstance().getDeviceThing().thingPropertyPost(reportData, new IPublishResourceListener() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        Log.e("阿里云IOT", "上报成功");
                        aliIotCallback.sendSuccess(s, o);
                    }

                    @Override
                    public void onError(String s, AError aError) {
                        Log.e("阿里云IOT", "上报失败");
                        ToastUtil.showToast("上报失败");
                        aliIotCallback.sendError(s, aError);
                    }
                });
            }
        });
    }

    /**
     * 阿里云IOT上报事件，失败时重传一次
     *
     * @param identifier      标识符
     * @param reportData      数据
     * @param aliIotCallback  上报结果回调
     */
    public void reportDevEvent(final String identifier, Map<String, ValueWrapper> reportData, final AliIotCallback aliIotCallback) {
        Log.e("阿里云IOT", "发起事件上报");
        if (LinkKit.getInstance().getDeviceThing() == null) {
            Log.e("阿里云IOT", "DeviceThing为空");
            AError aError = new AError();
            aError.setMsg("上报失败");
            aliIotCallback.sendError(null, aError);
            return;
        }

        // Built once outside the listener so the retry sends exactly the same payload and
        // identifier as the first attempt.
        final OutputParams outputParams = new OutputParams(reportData);
        LinkKit.getInstance().getDeviceThing().thingEventPost(identifier, outputParams, new IPublishResourceListener() {
            @Override
            public void onSuccess(String s, Object o) {
                Log.e("阿里云IOT", "上报成功");
                aliIotCallback.sendSuccess(s, o);
            }

            @Override
            public void onError(String s, AError aError) {
                // Same single-retry rule as reportDevInfo: the first error is swallowed, and the
                // second result, success or failure, is forwarded.
                Log.e("阿里云IOT", "第一次上报失败，准备重传");
                LinkKit.getInstance().getDeviceThing().thingEventPost(identifier, outputParams, new IPublishResourceListener() {
                    @Override
                    public void onSuccess(String s, Object o) {
                        Log.e("阿里云IOT", "上报成功");
                        aliIotCallback.sendSuccess(s, o);
                    }

                    @Override
                    public void onError(String s, AError aError) {
                        Log.e("阿里云IOT", "第二次上报失败");
                        ToastUtil.showToast("上报失败");
                        aliIotCallback.sendError(s, aError);
                    }

                });
            }
        });
    }


    /**
     * 阿里IOT设备下线
     */
    public void deinit() {
        // Returns early only when there is no device info and no connection in progress. For
        // example, after CONNECTFAIL has cleared deviceInfo, a later CONNECTING still lets deinit
        // proceed.
        if (deviceInfo == null && !isConnecting) {
            return;
        }
        Log.e("阿里云IOT", "下线");
        // Set before the SDK teardown so that a CONNECTFAIL caused by it ends silently in the
        // listener, without calling the callback.
        isDisconnecting = true;
        LinkKit.getInstance().deinit();
    }

    /**
     * 连接状态监听器
     */
    public static void setAliIotListener() {
        // onNotify and shouldHandle only log. shouldHandle returns true for every topic.
        IConnectNotifyListener iConnectNotifyListener = new IConnectNotifyListener() {
            @Override
            public void onNotify(String s, String s1, AMessage aMessage) {
                Log.e("阿里云IOT", aMessage.toString());
            }

            @Override
            public boolean shouldHandle(String s, String s1) {
                Log.e("阿里云IOT-topic", s1);
                return true;
            }

            @Override
            public void onConnectStateChange(String s, ConnectState connectState) {
                Log.e("阿里云IOT", connectState.toString());
                // The flags follow every state, also after a terminal state has released the
                // callback, so deinit() still sees a reconnect in progress.
                // For any state not listed below, msg stays empty and that empty string is passed
                // to the callback.
                String msg = "";
                switch (connectState) {
                    case CONNECTING:
                        isConnecting = true;
                        msg = "CONNECTING";
                        break;
                    case CONNECTED:
                        isDisconnecting = false;
                        isConnecting = false;
                        return;
                    case DISCONNECTED:
                        deviceInfo = null;
                        isDisconnecting = false;
                        isConnecting = false;
                        msg = "DISCONNECTED";
                        break;
                    case CONNECTFAIL:
                        isConnecting = false;
                        deviceInfo = null;
                        // During deinit, a CONNECTFAIL clears the state but returns here, so the
                        // callback is neither notified nor released.
                        if (isDisconnecting) {
                            return;
                        }
                        msg = "CONNECTFAIL";
                        break;
                }
                if (aliIotCallback == null) {
                    return;
                }
                Log.e("阿里云IOT AliIotCallback", msg);
                aliIotCallback.onConnectStated(msg);
                // Releasing the callback after these two states means a reconnect that follows
                // reaches no one until aliDevInit sets a new callback.
                if (msg.equals("DISCONNECTED") || msg.equals("CONNECTFAIL")) {
                    aliIotCallback = null;
                }
            }
        };
        LinkKit.getInstance().registerOnPushListener(iConnectNotifyListener);
    }

    /**
     * Null before aliDevInit and after DISCONNECTED or CONNECTFAIL.
     */
    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }
}
