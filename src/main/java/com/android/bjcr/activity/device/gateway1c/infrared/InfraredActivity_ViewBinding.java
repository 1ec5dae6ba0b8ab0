/*
 * Butter Knife binding for InfraredActivity: the constructor looks up twelve views by id, each
 * required and cast to its field's type, and unbind nulls the same fields again.
 */
package com.android.bjcr.activity.device.gateway1c.infrared;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class InfraredActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private InfraredActivity target;

  public InfraredActivity_ViewBinding(InfraredActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InfraredActivity_ViewBinding(InfraredActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing or the
    // view has another type, so the layout and these fields must stay in step.
    target.iv_wifi = Utils.findRequiredViewAsType(source, R.id.iv_wifi, "field 'iv_wifi'", ImageView.class);
    target.tv_wifi_status = Utils.findRequiredViewAsType(source, R.id.tv_wifi_status, "field 'tv_wifi_status'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_dev_status = Utils.findRequiredViewAsType(source, R.id.tv_dev_status, "field 'tv_dev_status'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rl_dev_record = Utils.findRequiredViewAsType(source, R.id.rl_dev_record, "field 'rl_dev_record'", RelativeLayout.class);
    target.tv_update_time = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tv_update_time'", TextView.class);
    target.tv_today_time = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'tv_today_time'", TextView.class);
    target.ll_record = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'll_record'", LinearLayout.class);
    target.tv_record_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_record_time_2, "field 'tv_record_time_2'", TextView.class);
    target.tv_record_desc = Utils.findRequiredViewAsType(source, R.id.tv_record_desc, "field 'tv_record_desc'", TextView.class);
    target.tv_no_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_msg, "field 'tv_no_msg'", TextView.class);
  }

  @Override
  public void unbind() {
    InfraredActivity target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.iv_wifi = null;
    target.tv_wifi_status = null;
    target.iv_status = null;
    target.tv_dev_status = null;
    target.tv_status = null;
    target.rl_dev_record = null;
    target.tv_update_time = null;
    target.tv_today_time = null;
    target.ll_record = null;
    target.tv_record_time_2 = null;
    target.tv_record_desc = null;
    target.tv_no_msg = null;
  }
}
