/*
 * Wires the activity's two annotated views to their layout ids and clears them again. The
 * one-argument constructor looks them up in the activity window's decor view, and unbind nulls
 * both fields along with the stored target.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLockFingerprintActivity_ViewBinding implements Unbinder {
  private AddLockFingerprintActivity target;

  public AddLockFingerprintActivity_ViewBinding(AddLockFingerprintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLockFingerprintActivity_ViewBinding(
      AddLockFingerprintActivity target, View source) {
    this.target = target;

    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  public void unbind() {
    AddLockFingerprintActivity target = this.target;
    // unbind works once only; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_content = null;
    target.tv_remark = null;
  }
}
