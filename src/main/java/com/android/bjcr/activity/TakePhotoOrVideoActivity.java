/*
 * Opens a full-screen camera for taking a photo and hands the result to other screens through
 * EventBus. onCreate first checks the camera, audio and storage or media permissions, choosing the
 * set by Android version. The camera view is set up only once those permissions are held, either
 * straight away or after EasyPermissions reports a grant. A captured result is posted as a
 * TakePhotoOrVideoEvent and the activity closes; the left button closes it without posting
 * anything. The camera view is paused and resumed along with the activity.
 */
package com.android.bjcr.activity;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import butterknife.BindView;

import com.android.bjcr.R;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.event.TakePhotoOrVideoEvent;
import com.android.bjcr.util.PermissionUtil;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class TakePhotoOrVideoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.jcv_camera)
    JCameraView jcv_camera;
    /**
     * Recorded videos are saved under this folder on external storage, which setView passes to the
     * camera view.
     */
    private String mBaseVideoPath = Environment.getExternalStorageDirectory().getPath() + File.separator + "czylApp";
    // 相机权限码
    public final static int cameraPermission = 1008;
    // 权限数组
    private static final String[] upgradePermissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES};
    /**
     * Permission set for versions below Android 13, which still ask for WRITE_EXTERNAL_STORAGE;
     * from Android 13 on, checkPermissions uses upgradePermissions instead.
     */
    private static final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_take_photo_video);
        setFillScreen();
        checkPermissions();
    }

    private void checkPermissions() {
        String[] currentPermissions = permissions;
        // 当运行的安卓版本小于安卓十三时，使用旧权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            currentPermissions = upgradePermissions;
        }
        if (!PermissionUtil.checkPermissions(this, currentPermissions)) {
            // The cameraPermission request code lets the EasyPermissions callbacks below recognise
            // the result of this request.
            PermissionUtil.requestPermissions(this, R.string.request_scan, cameraPermission, currentPermissions);
        } else {
            setView();
        }
    }

    private void setView() {
        //设置视频保存路径
        jcv_camera.setSaveVideoPath(mBaseVideoPath);
        jcv_camera.setFeatures(JCameraView.BUTTON_STATE_ONLY_CAPTURE);
        jcv_camera.setMediaQuality(JCameraView.MEDIA_QUALITY_HIGH);
        jcv_camera.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                Log.e("图片路径", "打开相机失败");
            }

            @Override
            public void AudioPermissionError() {
                Log.e("图片路径", "没有录取权限回调");
            }
        });
        jcv_camera.setJCameraLisenter(new JCameraListener() {
            // A photo is posted with a null path, while recordSuccess passes the video's path with
            // its first frame, so receivers can tell the two apart; both close the screen after
            // posting.
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                EventBus.getDefault().post(new TakePhotoOrVideoEvent(bitmap, null));
                finish();
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                EventBus.getDefault().post(new TakePhotoOrVideoEvent(firstFrame, url));
                finish();
            }
        });
        jcv_camera.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void setFillScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the camera request sets up the view; any other request code is ignored.
        if (requestCode == cameraPermission) {
            setView();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == cameraPermission) {
            // Without the permissions the camera cannot be used, so the user is told and the
            // screen closes.
            showToast(R.string.refuse_permission);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keeps the camera view in step with the activity's resume and pause.
        jcv_camera.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jcv_camera.onPause();
    }
}
