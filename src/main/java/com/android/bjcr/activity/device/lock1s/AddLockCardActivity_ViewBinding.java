/*
 * Looks up the two views by id under a root view and assigns them to AddLockCardActivity's fields;
 * a missing view makes the lookup fail. unbind nulls those fields and the target, so a second call
 * throws IllegalStateException.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLockCardActivity_ViewBinding implements Unbinder {
  private AddLockCardActivity target;

  public AddLockCardActivity_ViewBinding(AddLockCardActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AddLockCardActivity_ViewBinding(AddLockCardActivity target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    AddLockCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.tv_remark = null;
  }
}
