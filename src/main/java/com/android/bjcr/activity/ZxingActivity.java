/*
 * Scans a QR code, from the camera or from a picked gallery image, and hands the decoded result
 * back to the calling screen through setResult. Camera recognition starts only after the required
 * permissions are held; setView then attaches a delegate whose success callback passes every
 * decoded string to controlResult. controlResult either returns the result at once, or sends it to
 * a server lookup whose reply is stored in onlineJsonObject and classified by checkOnlineScanMsg.
 * A result that is not accepted shows an error tip and restarts recognition after three seconds.
 * The overridden finish releases the flashlight and the scanner on every exit path.
 */
package com.android.bjcr.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.community.QrCodeDataModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.ChargeHttp;
import com.android.bjcr.network.http.OtherHttp;
import com.android.bjcr.util.ImageUtil;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.PermissionUtil;
import com.android.bjcr.util.StringUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 扫码（本地和在线识别）
 **/
public class ZxingActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Result extra key; its value is either the string "URL" or "OBJECT", and that same string is
     * then the key of the payload extra.
     */
    public static final String TYPE = "TYPE";
    public static final String URL = "URL";
    public static final String OBJECT = "OBJECT";
    /**
     * Request code passed to the permission request and checked in onPermissionsGranted and
     * onPermissionsDenied.
     */
    public static final int scanPermission = 10000;
    /**
     * Request code for the album picker, matched in onActivityResult.
     */
    public static final int imageResult = 102;

    /**
     * Used from Android 13 (TIRAMISU) on, where READ_MEDIA_IMAGES takes the place of the older
     * storage permissions.
     */
    private static final String[] upgradePermissions = {
            android.Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
    };
    private static final String[] permissions = {
            android.Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @BindView(R.id.zxing_view)
    ZXingView zxing_view;
    @BindView(R.id.ll_flash_light)
    LinearLayout ll_flash_light;
    @BindView(R.id.iv_flash_light)
    ImageView iv_flash_light;

    /**
     * Tracks the flashlight state; the click listener flips it and the brightness callback reads
     * it.
     */
    private boolean isFlashLightOpen = false;
    /**
     * Last server lookup result, overwritten by each lookup and read by checkOnlineScanMsg.
     */
    private JSONObject onlineJsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_zxing);
        initView();
    }

    private void initView() {
        setTopBarTitle(R.string.qr_code);
        setShowTopBarRight(true);
        setTopBarRightText(R.string.album);
        checkPermissions();

        getHandler();
        ll_flash_light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from the flashlight calls are swallowed, so the icon and the flag
                // flip even if the hardware call failed.
                if (isFlashLightOpen) {
                    try {
                        zxing_view.closeFlashlight();
                    } catch (Exception e) {
                    }
                    iv_flash_light.setImageResource(R.mipmap.icon_flash_light_off);
                    isFlashLightOpen = false;
                } else {
                    try {
                        zxing_view.openFlashlight();
                    } catch (Exception e) {
                    }
                    iv_flash_light.setImageResource(R.mipmap.icon_flash_light_on);
                    isFlashLightOpen = true;
                }
            }
        });
    }

    private void getOnlineData() {
        OtherHttp.getOnlineQrCodeData(new CallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                try {
                    // Literal backslash-n sequences are stripped from the response before it is
                    // parsed.
                    onlineJsonObject = new JSONObject(data.replace("\\n", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setView() {
        // Recognition is started here; decoded strings arrive through the delegate set just below.
        zxing_view.startSpotAndShowRect();
        zxing_view.setDelegate(new QRCodeView.Delegate() {
            @Override
            public void onScanQRCodeSuccess(String result) {
                Log.e("扫描", "开始"+result+"结束");
                controlResult(result);
            }

            /**
             * 环境明暗度改变，变暗时打开闪光灯
             */
            @Override
            public void onCameraAmbientBrightnessChanged(boolean dark) {
                // Only ever switches the light on, and does it through the button's own handler so
                // the icon and flag stay in step.
                if (dark && !isFlashLightOpen)
                    ll_flash_light.callOnClick();
            }

            @Override
            public void onScanQRCodeOpenCameraError() {
                // If the camera cannot be opened, the screen shows a tip and closes.
                showBaseTopTip(getResources().getString(R.string.scan_failed));
                finish();
            }
        });
    }

    /**
     * Decides what happens to a decoded string. Traces: an http text matching a known address is
     * returned as URL; any other http text goes to the server; {"type":4} is returned as OBJECT;
     * {"type":2} shows the error and restarts; plain "abc", or JSON without "type", throws
     * JSONException and goes to the server.
     */
    private void controlResult(String result) {
        if (StringUtil.isEmpty(result)) {
            showToastAndRestart();
            return;
        }
        // Matches the scheme anywhere in the text, not only at its start.
        if (result.contains("https://") || result.contains("http://")) {
            // Known addresses are matched by substring and returned to the caller unchanged.
            if (result.contains("vendor.example/scan/coupon") ||
                    result.contains("http://f.vendor.example/2020/1")||
                    result.contains("https://static.vendor.example/car/wash/dev/")||
                    result.contains("https://static.vendor.example/car/park")) {
                Intent i = new Intent();
                i.putExtra(TYPE, URL);
                i.putExtra(URL, result);
                setResult(Activity.RESULT_OK, i);
                finish();
            } else {
                getOnlineData(result);
            }
            return;
        }
        try {
            JSONObject jsonResult = new JSONObject(result);
            int type = jsonResult.getInt("type");
            if (type == 1 || type == 4) {
                Intent i = new Intent();
                i.putExtra(TYPE, OBJECT);
                i.putExtra(OBJECT, jsonResult.toString());
                setResult(Activity.RESULT_OK, i);
                finish();
            } else {
                showToastAndRestart();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            getOnlineData(result);
        }
    }

    /**
     * Server lookup for codes not recognised locally. On failure only the base handler runs, and
     * scanning is not restarted here.
     */
    private void getOnlineData(String codeValue) {
        ChargeHttp.getQrCodeInfo(codeValue, new CallBack<CallBackModel<QrCodeDataModel>>() {
            @Override
            public void onSuccess(CallBackModel<QrCodeDataModel> data, String msg) {
                try {
                    // Replaces any earlier lookup result. If parsing fails, the error tip is
                    // shown and scanning restarts.
                    onlineJsonObject = new JSONObject(JsonUtil.getJsonStrFromModel(data.getData()).replace("\\n",""));
                    checkOnlineScanMsg(codeValue);
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToastAndRestart();
                }
            }

            @Override
            public void onFailure(String message, String code) {
                super.onFailure(message, code);
            }
        });
    }

    /**
     * Accepts only lookup results whose qrCodeType is chargeCar or chargeBike. They are wrapped as
     * {"type":3,"model":...}, where model holds the lookup JSON as a string, not as a nested
     * object. Any other type, or a missing qrCodeType, restarts scanning.
     */
    private void checkOnlineScanMsg(String codeValue) {
        Log.i("vvv",onlineJsonObject.toString());
        if (onlineJsonObject == null) {
            showToastAndRestart();
            return;
        }
        try {
            JSONObject restartJsonObject = new JSONObject();
            switch (onlineJsonObject.getString("qrCodeType")) {
                case "chargeCar":
                case "chargeBike":
                    Intent i = new Intent();
                    i.putExtra(TYPE, OBJECT);
                    restartJsonObject.put("type",3);
                    restartJsonObject.put("model", onlineJsonObject.toString());
                    i.putExtra(OBJECT, restartJsonObject.toString());
                    setResult(Activity.RESULT_OK, i);
                    finish();
                    break;
                default:
                    showToastAndRestart();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showToastAndRestart();
        }
    }

    private void showToastAndRestart() {
        showBaseTopTip(getResources().getString(R.string.qr_code_error));
        // Recognition resumes 3000 ms after the tip is shown.
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                zxing_view.startSpot();
            }
        }, 3000);
    }

    /**
     * Every exit, whether after a result, a permission denial or a camera error, turns off the
     * light and stops and destroys the scanner first. Errors are ignored so that super.finish
     * always runs.
     */
    @Override
    public void finish() {
        try {
            if (isFlashLightOpen)
                zxing_view.closeFlashlight();
            zxing_view.stopSpot();
            zxing_view.onDestroy();
        } catch (Exception e) {
        }
        super.finish();
    }

    @Override
    public void topBarRightClick(View view) {
        // Opens a picker for any image type; the chosen image comes back in onActivityResult under
        // imageResult.
        Intent intent_picture = new Intent(Intent.ACTION_GET_CONTENT);
        intent_picture.addCategory(Intent.CATEGORY_OPENABLE);
        intent_picture.setType("image/*");
        startActivityForResult(intent_picture, imageResult);
    }

    //权限
    private void checkPermissions() {
        String[] checkPermissions = permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            checkPermissions = upgradePermissions;
        }
        // setView runs either right here or later from onPermissionsGranted, so scanning never
        // starts before the permissions are granted.
        if (!PermissionUtil.checkPermissions(this, checkPermissions)) {
            PermissionUtil.requestPermissions(this, R.string.request_scan, scanPermission, checkPermissions);
        } else {
            setView();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == scanPermission) {
            setView();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == scanPermission) {
            showToast(R.string.refuse_permission);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, is ignored.
        if (data == null) {
            return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == imageResult) {
            try {
                Bitmap image = ImageUtil.getBitmapFormUri(this, data.getData());
                // The decoded text is delivered through the same delegate as the camera path, so
                // it goes through controlResult too.
                zxing_view.decodeQRCode(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
