/*
 * Binds the camera view from the activity's layout into jcv_camera and clears it again on unbind.
 * The one-argument constructor searches the window's decor view, and a missing or wrongly typed
 * view fails at binding time with the quoted field name. unbind can succeed once; a second call
 * throws IllegalStateException.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.cjt2325.cameralibrary.JCameraView;

public class WristbandCameraActivity_ViewBinding implements Unbinder {
    private WristbandCameraActivity target;

    public WristbandCameraActivity_ViewBinding(WristbandCameraActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WristbandCameraActivity_ViewBinding(WristbandCameraActivity target, View source) {
        this.target = target;

        target.jcv_camera = Utils.findRequiredViewAsType(source, R.id.jcv_camera, "field 'jcv_camera'", JCameraView.class);
    }

    @Override
    public void unbind() {
        WristbandCameraActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jcv_camera = null;
    }
}
