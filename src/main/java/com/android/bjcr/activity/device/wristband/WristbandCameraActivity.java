/*
 * Shows a full-screen, photo-only camera that a wristband command can trigger, saves the captured
 * picture as a JPEG and then closes. onCreate reaches checkPermissions through initView, and
 * setView wires the camera view only once the three permissions are held, either at once or later
 * from onPermissionsGranted. A TAKE_PHOTO event on the main thread calls capture only while this
 * activity is the current one in ActManager. captureSuccess then writes the bitmap through
 * saveImageToGallery and finishes the activity whether or not saving worked.
 */
package com.android.bjcr.activity.device.wristband;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;

import butterknife.BindView;

import com.android.bjcr.ActManager;
import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.BleIntegrateBandCommandEvent;
import com.android.bjcr.util.PermissionUtil;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class WristbandCameraActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.jcv_camera)
    JCameraView jcv_camera;

    /**
     * Request code shared by the permission request and both EasyPermissions callbacks, which
     * ignore results carrying any other code.
     */
    public static final int cameraPermission = 1008;
    /**
     * The same array is passed to both the check and the request in checkPermissions.
     */
    private static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wristband_camera);
        initView();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.theme;
    }

    /**
     * onEvent below depends on this activity receiving events, so this returns true.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    private void initView() {
        // Hides the status bar so the camera preview fills the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        checkPermissions();
    }

    private void checkPermissions() {
        // If a permission is missing, camera setup waits for onPermissionsGranted; if all are
        // held, it runs now.
        if (!PermissionUtil.checkPermissions(this, permissions)) {
            PermissionUtil.requestPermissions(this, R.string.request_scan, cameraPermission, permissions);
        } else {
            setView();
        }
    }

    private void setView() {
        //设置只能拍照
        jcv_camera.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
        //JCameraView监听
        jcv_camera.setRightClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The right button resets the view for taking a picture instead of leaving the
                // screen.
                jcv_camera.resetState(JCameraView.TYPE_PICTURE);
            }
        });
        jcv_camera.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                if (saveImageToGallery(bitmap) == -1) {
                    showToast(R.string.photo_save_failed);
                }
                // Runs after both outcomes, so each capture ends the screen; a failed save shows
                // its toast just before.
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
            }
        });
    }

    /**
     * Returns 2 on success and -1 if opening or writing the file throws; captureSuccess only tests
     * for -1. The file goes into a cxb_photo folder under the external storage root.
     */
    public int saveImageToGallery(Bitmap image) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File appDir = new File(path, "cxb_photo");
        // The result of mkdirs is not checked; if the folder cannot be made, the FileOutputStream
        // below throws FileNotFoundException and the method returns -1.
        if (!appDir.exists()) {//创建文件目录
            appDir.mkdirs();
        }

        long signTime = System.currentTimeMillis();
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        // The name has second resolution, so two captures within the same second write to the same
        // file name and the second replaces the first.
        String fileName = sf.format(new Date(signTime)) + ".jpg";

        File file = new File(appDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            //压缩
            image.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            // 最后通知图库更新
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
            showBaseTopTip(getResources().getString(R.string.photo_saved));
            return 2;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -1;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            // Closes the stream on every path; a failure to close is only logged and does not
            // change the value already chosen for return.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BleIntegrateBandCommandEvent event) {
        // Ignores band commands while another activity is in front, so a photo is only taken from
        // the visible camera screen.
        if (ActManager.getInstance().currentActivity() != this) {
            return;
        }
        // Event ids other than TAKE_PHOTO are ignored.
        switch (event.id) {
            case BleIntegrateBandCommandEvent.TAKE_PHOTO:
                jcv_camera.capture();
                break;
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which reports back through onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == cameraPermission) {
            setView();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Without these permissions the camera cannot be used, so the screen shows a toast and
        // closes.
        if (requestCode == cameraPermission) {
            showToast(R.string.refuse_permission);
            finish();
        }
    }
}
