/*
 * Butter Knife binding that fills the activity's seven @BindView fields: the constructor looks
 * each view up by id in the source view, the window's decor view by default, and fails when one is
 * missing or has the wrong type. unbind() nulls every field and clears the target, so a second
 * call throws. Each field it sets must keep a name and type that match this class.
 */
package com.android.bjcr.activity.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bjcr.R;

public class FindNearbyDeviceActivity_ViewBinding implements Unbinder {
  private FindNearbyDeviceActivity target;

  public FindNearbyDeviceActivity_ViewBinding(FindNearbyDeviceActivity target) {
    // Uses the whole window as the search root, so all views must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public FindNearbyDeviceActivity_ViewBinding(FindNearbyDeviceActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_no_device = Utils.findRequiredViewAsType(source, R.id.iv_no_device, "field 'iv_no_device'", ImageView.class);
    target.btn_scan_again = Utils.findRequiredViewAsType(source, R.id.btn_scan_again, "field 'btn_scan_again'", Button.class);
    target.btn_manual_add = Utils.findRequiredViewAsType(source, R.id.btn_manual_add, "field 'btn_manual_add'", Button.class);
    target.lav_scan = Utils.findRequiredViewAsType(source, R.id.lav_scan, "field 'lav_scan'", LottieAnimationView.class);
  }

  @Override
  public void unbind() {
    FindNearbyDeviceActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.pb_loading = null;
    target.tv_tip = null;
    target.iv_no_device = null;
    target.btn_scan_again = null;
    target.btn_manual_add = null;
    target.lav_scan = null;
  }
}
