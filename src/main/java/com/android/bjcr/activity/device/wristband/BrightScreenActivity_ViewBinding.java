/*
 * Binds the seven views of the bright screen layout, found under the activity's decor view, to the
 * matching package-private fields of BrightScreenActivity, and nulls them all on unbind.
 * findRequiredViewAsType throws if an id is missing or its view has a different class.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class BrightScreenActivity_ViewBinding implements Unbinder {
  private BrightScreenActivity target;

  @UiThread
  public BrightScreenActivity_ViewBinding(BrightScreenActivity target) {
    // The one-argument form looks the views up under the window's decor view, so it is usable once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrightScreenActivity_ViewBinding(BrightScreenActivity target, View source) {
    this.target = target;

    target.rl_on_off = Utils.findRequiredViewAsType(source, R.id.rl_on_off, "field 'rl_on_off'", RelativeLayout.class);
    target.cs_on_off = Utils.findRequiredViewAsType(source, R.id.cs_on_off, "field 'cs_on_off'", CustomSwitch.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.rl_start_time = Utils.findRequiredViewAsType(source, R.id.rl_start_time, "field 'rl_start_time'", RelativeLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.rl_end_time = Utils.findRequiredViewAsType(source, R.id.rl_end_time, "field 'rl_end_time'", RelativeLayout.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrightScreenActivity target = this.target;
    // The target is nulled on the first unbind, so a second call throws rather than clearing the
    // fields again; after unbind every bound field of the activity is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_on_off = null;
    target.cs_on_off = null;
    target.ll_time = null;
    target.rl_start_time = null;
    target.tv_start_time = null;
    target.rl_end_time = null;
    target.tv_end_time = null;
  }
}
