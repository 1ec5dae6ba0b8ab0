/*
 * Connects the fields of AddPeriodPasswordActivity to the views in its layout and releases them
 * again. One constructor searches from the activity's window decor view, and the other searches
 * from any root view it is given. Each lookup finds a view by id, checks it against the field's
 * class and stores it on the activity. unbind clears every field, so the activity stops holding
 * the views.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddPeriodPasswordActivity_ViewBinding implements Unbinder {
  private AddPeriodPasswordActivity target;

  public AddPeriodPasswordActivity_ViewBinding(AddPeriodPasswordActivity target) {
    // The decor view is the top of the window's hierarchy, so every view added by setContentView
    // can be found under it; the content view must already be set, or the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public AddPeriodPasswordActivity_ViewBinding(AddPeriodPasswordActivity target, View source) {
    this.target = target;

    // A lookup throws, with a message naming the field given here, if the id is absent or the view
    // has another class, so the layout must hold all ten ids.
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.btn_random = Utils.findRequiredViewAsType(source, R.id.btn_random, "field 'btn_random'", Button.class);
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_start_time = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.rl_end_time = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.rl_remark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rl_remark'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPeriodPasswordActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_password = null;
    target.btn_random = null;
    target.rl_name = null;
    target.tv_name = null;
    target.rl_start_time = null;
    target.tv_start_time = null;
    target.rl_end_time = null;
    target.tv_end_time = null;
    target.rl_remark = null;
    target.tv_remark = null;
  }
}
