/*
 * Looks up the activity's five annotated views under a root view, assigns them to its fields, and
 * clears them again on unbind.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class LockWifiConnectActivity_ViewBinding implements Unbinder {
    private LockWifiConnectActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must already be set before this
     * binding runs.
     */
    public LockWifiConnectActivity_ViewBinding(LockWifiConnectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LockWifiConnectActivity_ViewBinding(LockWifiConnectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view has a different type, naming the
        // field in the message.
        target.tv_wifi_ssid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tv_wifi_ssid'", TextView.class);
        target.btn_change_wifi = Utils.findRequiredViewAsType(source, R.id.btn_change_wifi, "field 'btn_change_wifi'", Button.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
        target.btn_connect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btn_connect'", Button.class);
    }

    @Override
    public void unbind() {
        LockWifiConnectActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the fields so the activity no longer refers to the views.
        target.tv_wifi_ssid = null;
        target.btn_change_wifi = null;
        target.et_password = null;
        target.iv_eye = null;
        target.btn_connect = null;
    }
}
