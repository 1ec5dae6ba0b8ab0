/*
 * Looks up the three views that WashingCarMjActivity marks with @BindView under a root view,
 * stores them in its fields, and clears them on unbind.
 */
package com.android.bjcr.activity.community.washcar.mj;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WashingCarMjActivity_ViewBinding implements Unbinder {
  private WashingCarMjActivity target;

  public WashingCarMjActivity_ViewBinding(WashingCarMjActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WashingCarMjActivity_ViewBinding(WashingCarMjActivity target, View source) {
    this.target = target;

    target.iv_step_3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'iv_step_3'", ImageView.class);
    target.tv_progress_3 = Utils.findRequiredViewAsType(source, R.id.tv_progress_3, "field 'tv_progress_3'", TextView.class);
    target.btn_crash_stop = Utils.findRequiredViewAsType(source, R.id.btn_crash_stop, "field 'btn_crash_stop'", Button.class);
  }

  @Override
  public void unbind() {
    WashingCarMjActivity target = this.target;
    // A second call to unbind throws; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_step_3 = null;
    target.tv_progress_3 = null;
    target.btn_crash_stop = null;
  }
}
