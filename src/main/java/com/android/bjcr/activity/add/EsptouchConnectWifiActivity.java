/*
 * Sends Wi-Fi credentials to a nearby device through the Esptouch library, then binds the device
 * that answers to the current home on the server. startConnectWifi reads the SSID and BSSID of the
 * current connection and the typed password, then starts a background AsyncTask that holds only a
 * weak reference to the activity. The task builds an EsptouchTask under a lock so that
 * cancellation can interrupt it. When it finishes, it inspects the first result: success calls
 * bindServer with the device BSSID, while failure or cancellation shows the failed state.
 * bindServer posts a bind request and, on success, opens AddInitActivity with the returned device
 * model. onDestroy cancels any run still in progress.
 */
package com.android.bjcr.activity.add;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseAddWifiConnectActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.ConnectUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.espressif.iot.esptouch.EsptouchTask;
import com.espressif.iot.esptouch.IEsptouchResult;
import com.espressif.iot.esptouch.IEsptouchTask;
import com.espressif.iot.esptouch.util.ByteUtil;
import com.espressif.iot.esptouch.util.TouchNetUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EsptouchConnectWifiActivity extends BaseAddWifiConnectActivity {

    /**
     * Key in the incoming JSON bundle that names the product model, which picks the top image, the
     * device name and the model sent in the bind request.
     */
    public static final String PRODUCT_MODEL = "PRODUCT_MODEL";

    private EsptouchAsyncTask4 mTask;

    private String productModel;
    @Override
    protected void initBundle(JSONObject jsonObject) {
        try {
            // If the key is missing, getString throws, the exception is only printed, and
            // productModel stays null.
            productModel = jsonObject.getString(PRODUCT_MODEL);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getTopImg() {

        // Any model not matched here falls through to the gateway image.
        switch (productModel){
            case "gateway_1c":
                return R.mipmap.icon_bind_gateway;
            case "waterPurifier_1s":
                return R.mipmap.icon_bind_water_purifier;
        }
        return R.mipmap.icon_bind_gateway;
    }

    @Override
    protected void connectFinished() {

    }

    @Override
    protected void onConnectProgress(int progress) {

    }

    @Override
    protected void startConnectWifi() {
        super.startConnectWifi();

        byte[] ssid = ByteUtil.getBytesByString(ConnectUtil.getSSid(this));
        byte[] bssid = TouchNetUtil.parseBssid2bytes(ConnectUtil.getBSSid(this));
        byte[] password = ByteUtil.getBytesByString(et_password.getText().toString());
        // "1" is parsed in doInBackground to a result count of 1, so the run stops after one
        // device answers; the byte 1 below turns on package broadcast.
        byte[] deviceCountData = "1".getBytes();
        byte[] broadcastData = {(byte) (1)};
        // Cancels the previous run before replacing it, so a repeated start leaves only one task
        // provisioning.
        if (mTask != null) {
            mTask.cancelEsptouch();
        }
        mTask = new EsptouchAsyncTask4(this);
        mTask.execute(ssid, bssid, password, deviceCountData, broadcastData);
    }

    @Override
    protected int getWifiTimes() {
        // 120 * 1000 gives 120000 milliseconds, two minutes, reported to the base class.
        return 120 * 1000;
    }

    private static class EsptouchAsyncTask4 extends AsyncTask<byte[], IEsptouchResult, List<IEsptouchResult>> {
        private final String TAG = "Esptouch配网";

        /**
         * A weak reference keeps a long run from holding a destroyed activity, so each callback
         * checks get() for null.
         */
        private WeakReference<EsptouchConnectWifiActivity> mActivity;

        // held while the Esptouch task is being created
        private final Object mLock = new Object();

        EsptouchAsyncTask4(EsptouchConnectWifiActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * cancel(true) sets the cancelled flag first. Taking mLock afterwards means either
         * doInBackground sees the flag before creating the task, or the task already exists and is
         * interrupted here.
         */
        void cancelEsptouch() {
            cancel(true);
            synchronized (mLock) {
                if (mEsptouchTask != null) {
                    mEsptouchTask.interrupt();
                }
            }
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onProgressUpdate(IEsptouchResult... values) {
            Context context = mActivity.get();
            if (context != null) {
                IEsptouchResult result = values[0];
                Log.i(TAG, "EspTouchResult: " + result);
                result.getBssid();
            }
        }

        private IEsptouchTask mEsptouchTask;

        @Override
        protected List<IEsptouchResult> doInBackground(byte[]... params) {
            EsptouchConnectWifiActivity activity = mActivity.get();
            int taskResultCount;
            synchronized (mLock) {
                if (isCancelled()) {
                    return null;
                }
                byte[] apSsid = params[0];
                byte[] apBssid = params[1];
                byte[] apPassword = params[2];
                byte[] deviceCountData = params[3];
                byte[] broadcastData = params[4];
                // An empty array maps to -1; otherwise the text is parsed as an int, so "1" gives
                // 1.
                taskResultCount = deviceCountData.length == 0 ? -1 : Integer.parseInt(new String(deviceCountData));
                Context context = activity.getApplicationContext();
                mEsptouchTask = new EsptouchTask(apSsid, apBssid, apPassword, context);
                mEsptouchTask.setPackageBroadcast(broadcastData[0] == 1);
                // Each device found during the run goes to publishProgress, which delivers it to
                // onProgressUpdate on the UI thread.
                mEsptouchTask.setEsptouchListener(this::publishProgress);
            }
            // The blocking run happens outside the lock, so cancelEsptouch can acquire mLock and
            // interrupt it meanwhile.
            return mEsptouchTask.executeForResults(taskResultCount);
        }

        @Override
        protected void onPostExecute(List<IEsptouchResult> result) {
            WeakReference<EsptouchConnectWifiActivity> activityRef = mActivity;
            if (activityRef == null) {
                return;
            }
            EsptouchConnectWifiActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            // Clears the activity's reference so that a later start does not cancel a task that
            // has already finished.
            activity.mTask = null;
            // A null result, returned when cancelled before the task was built, or an empty list
            // leaves the screen unchanged.
            if (result == null || result.size() == 0) {
                return;
            }
            // Only the first result is examined, which matches the single device requested.
            IEsptouchResult firstResult = result.get(0);
            if (!firstResult.isCancelled()) {
                if (firstResult.isSuc()) {
                    Log.e(TAG, "配网成功");
                    activity.bindServer(firstResult.getBssid());
                } else {
                    Log.e(TAG, "配网失败");
                    activity.showConnectFailed();
                }
            }else {
                Log.e(TAG,"配网取消");
                activity.showConnectFailed();
            }
        }
    }


    /**
     * The BSSID serves as the serial code, and the MAC is derived from it. linkType 3 ties the
     * device to the current home's id and title.
     */
    private void bindServer(String bssid) {
        showLoading();

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("snCode", bssid);
        paramsMap.put("macAddress", StringUtil.getMacFromSnCode(bssid));
        paramsMap.put("linkType", 3);
        paramsMap.put("linkId", BjcrConstants.getHomeInfoModel().getId());
        paramsMap.put("linkTitle", BjcrConstants.getHomeInfoModel().getFamilyTitle());
        String deviceName = getResources().getString(StringUtil.getProductNameFromCategory(productModel));
        // For example, the BSSID "aabbccddeeff" has 12 characters, more than 8, so "eeff" is
        // appended to the product name.
        deviceName = bssid.length() > 8 ? deviceName + bssid.substring(8) : deviceName;
        paramsMap.put("deviceTitle", deviceName);
        paramsMap.put("productModel", productModel);
        DeviceHttp.bindDevice(paramsMap, new CallBack<CallBackModel<DeviceModel>>() {
            @Override
            public void onSuccess(CallBackModel<DeviceModel> data, String message) {
                DeviceModel deviceModel = data.getData();
                clearLoading();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(deviceModel));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Passes the device model as JSON under "MODEL" to the next screen and closes this
                // one.
                jumpAct(jsonObject.toString(), AddInitActivity.class);
                finish();
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
                // The failure handling runs on the UI thread before it touches the loading view
                // and the toast, and then this screen closes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        clearLoading();
                        showToast(message);
                        finish();
                    }
                });

            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        // With cancel(true), AsyncTask skips onPostExecute, so a destroyed activity gets no bind
        // or failure call.
        if (mTask != null) {
            mTask.cancelEsptouch();
            mTask = null;
        }
        super.onDestroy();
    }
}
