/*
 * Fills WifiConnectActivity's five view fields by id from a root view and clears them on unbind.
 */
package com.android.bjcr.activity.device;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WifiConnectActivity_ViewBinding implements Unbinder {
  private WifiConnectActivity target;

  public WifiConnectActivity_ViewBinding(WifiConnectActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public WifiConnectActivity_ViewBinding(WifiConnectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.tv_wifi_ssid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tv_wifi_ssid'", TextView.class);
    target.btn_change_wifi = Utils.findRequiredViewAsType(source, R.id.btn_change_wifi, "field 'btn_change_wifi'", Button.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.btn_connect = Utils.findRequiredViewAsType(source, R.id.btn_connect, "field 'btn_connect'", Button.class);
  }

  @Override
  public void unbind() {
    WifiConnectActivity target = this.target;
    // A second unbind fails, since the target is cleared after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wifi_ssid = null;
    target.btn_change_wifi = null;
    target.et_password = null;
    target.iv_eye = null;
    target.btn_connect = null;
  }
}
