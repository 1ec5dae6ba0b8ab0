/*
 * ButterKnife binding for the station detail screen: the constructor finds each of the eight
 * annotated views by id under the given root, casts it to the field's type and stores it on the
 * activity. unbind sets all eight fields back to null. findRequiredViewAsType fails with an
 * exception naming the field if a view is missing or has another type, so the layout ids and field
 * types must agree.
 */
package com.android.bjcr.activity.community.washcar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WashCarDetailActivity_ViewBinding implements Unbinder {
  private WashCarDetailActivity target;

  public WashCarDetailActivity_ViewBinding(WashCarDetailActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run when
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  public WashCarDetailActivity_ViewBinding(WashCarDetailActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_distance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'iv_distance'", ImageView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
    target.tv_service_mobile = Utils.findRequiredViewAsType(source, R.id.tv_service_mobile, "field 'tv_service_mobile'", TextView.class);
    target.tv_tip_alarm = Utils.findRequiredViewAsType(source, R.id.tv_tip_alarm, "field 'tv_tip_alarm'", TextView.class);
    target.btn_scan = Utils.findRequiredViewAsType(source, R.id.btn_scan, "field 'btn_scan'", Button.class);
  }

  @Override
  public void unbind() {
    WashCarDetailActivity target = this.target;
    // A second unbind throws here; the target reference is dropped before the fields are nulled,
    // so the binding no longer holds the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released together with the layout once the activity is
    // gone.
    target.tv_name = null;
    target.tv_address = null;
    target.iv_distance = null;
    target.tv_distance = null;
    target.tv_business_time = null;
    target.tv_service_mobile = null;
    target.tv_tip_alarm = null;
    target.btn_scan = null;
  }
}
