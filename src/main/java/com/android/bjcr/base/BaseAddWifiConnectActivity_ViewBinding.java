/*
 * Connects each view field of BaseAddWifiConnectActivity to its view in the layout, and releases
 * them again on unbind. The single-argument constructor looks the views up under the activity
 * window's decor view. unbind clears every field and may run only once.
 */
package com.android.bjcr.base;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import io.feeeei.circleseekbar.CircleSeekBar;

public class BaseAddWifiConnectActivity_ViewBinding implements Unbinder {
  private BaseAddWifiConnectActivity target;

  public BaseAddWifiConnectActivity_ViewBinding(BaseAddWifiConnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseAddWifiConnectActivity_ViewBinding(BaseAddWifiConnectActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.iv_top_icon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'iv_top_icon'", ImageView.class);
    target.ll_wifi_enter = Utils.findRequiredViewAsType(source, R.id.ll_wifi_enter, "field 'll_wifi_enter'", LinearLayout.class);
    target.tv_wifi_ssid = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid, "field 'tv_wifi_ssid'", TextView.class);
    target.tv_change_wifi = Utils.findRequiredViewAsType(source, R.id.tv_change_wifi, "field 'tv_change_wifi'", TextView.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.iv_eye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'iv_eye'", ImageView.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    target.csb_progress = Utils.findRequiredViewAsType(source, R.id.csb_progress, "field 'csb_progress'", CircleSeekBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.ll_connect_failed = Utils.findRequiredViewAsType(source, R.id.ll_connect_failed, "field 'll_connect_failed'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    BaseAddWifiConnectActivity target = this.target;
    // A second unbind throws, because the first one already nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target link is dropped before the fields are cleared, so the binding keeps no reference
    // to the activity afterwards.
    this.target = null;

    // Nulling the fields lets the views be released along with the activity's window.
    target.iv_top_icon = null;
    target.ll_wifi_enter = null;
    target.tv_wifi_ssid = null;
    target.tv_change_wifi = null;
    target.et_password = null;
    target.iv_eye = null;
    target.ll_progress = null;
    target.csb_progress = null;
    target.tv_progress = null;
    target.ll_connect_failed = null;
    target.ll_bottom = null;
    target.btn_next = null;
  }
}
