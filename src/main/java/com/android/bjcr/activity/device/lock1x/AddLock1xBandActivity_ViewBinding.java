/*
 * Fills the activity's two annotated view fields by looking up their ids in the window's decor
 * view, or in a given view. unbind clears them and may run only once.
 */
package com.android.bjcr.activity.device.lock1x;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLock1xBandActivity_ViewBinding implements Unbinder {
  private AddLock1xBandActivity target;

  public AddLock1xBandActivity_ViewBinding(AddLock1xBandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLock1xBandActivity_ViewBinding(AddLock1xBandActivity target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    AddLock1xBandActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.tv_remark = null;
  }
}
