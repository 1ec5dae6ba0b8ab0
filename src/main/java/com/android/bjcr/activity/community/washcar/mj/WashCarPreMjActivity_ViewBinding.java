/*
 * Looks up each view that WashCarPreMjActivity marks with @BindView by its id under a root view,
 * stores it in the matching field, and clears those fields again on unbind.
 */
package com.android.bjcr.activity.community.washcar.mj;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

/**
 * One binding object serves one activity; target is the only state, and it also records whether
 * unbind has already run.
 */
public class WashCarPreMjActivity_ViewBinding implements Unbinder {
  private WashCarPreMjActivity target;

  public WashCarPreMjActivity_ViewBinding(WashCarPreMjActivity target) {
    // Uses the window's decor view as the root, so it only finds the views once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public WashCarPreMjActivity_ViewBinding(WashCarPreMjActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the exception message when a view is missing or has the
    // wrong type.
    target.iv_progress_1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_1, "field 'iv_progress_1'", ImageView.class);
    target.tv_progress_1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_1, "field 'tv_progress_1'", TextView.class);
    target.iv_progress_point_1 = Utils.findRequiredViewAsType(source, R.id.iv_progress_point_1, "field 'iv_progress_point_1'", ImageView.class);
    target.iv_progress_2 = Utils.findRequiredViewAsType(source, R.id.iv_progress_2, "field 'iv_progress_2'", ImageView.class);
    target.tv_progress_2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_2, "field 'tv_progress_2'", TextView.class);
    target.tv_progress_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip_1, "field 'tv_progress_tip_1'", TextView.class);
    target.tv_progress_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip_2, "field 'tv_progress_tip_2'", TextView.class);
    target.iv_wash_car = Utils.findRequiredViewAsType(source, R.id.iv_wash_car, "field 'iv_wash_car'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, com.pingplusplus.android.R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  public void unbind() {
    WashCarPreMjActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_progress_1 = null;
    target.tv_progress_1 = null;
    target.iv_progress_point_1 = null;
    target.iv_progress_2 = null;
    target.tv_progress_2 = null;
    target.tv_progress_tip_1 = null;
    target.tv_progress_tip_2 = null;
    target.iv_wash_car = null;
    target.btn_next = null;
  }
}
