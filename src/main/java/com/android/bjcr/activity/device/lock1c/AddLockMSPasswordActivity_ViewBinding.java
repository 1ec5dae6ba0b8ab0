/*
 * Finds six views of AddLockMSPasswordActivity's layout by id and stores them in the activity's
 * fields, then sets those fields back to null in unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument one searches any root view it is given. Each lookup
 * throws if the id is missing or the view has another type, so a layout change that drops one of
 * these ids fails when the binding is created.
 */
package com.android.bjcr.activity.device.lock1c;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddLockMSPasswordActivity_ViewBinding implements Unbinder {
  private AddLockMSPasswordActivity target;

  public AddLockMSPasswordActivity_ViewBinding(AddLockMSPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddLockMSPasswordActivity_ViewBinding(AddLockMSPasswordActivity target, View source) {
    this.target = target;

    target.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    target.tv_enter_tip = Utils.findRequiredViewAsType(source, R.id.tv_enter_tip, "field 'tv_enter_tip'", TextView.class);
    target.et_enter = Utils.findRequiredViewAsType(source, R.id.et_enter, "field 'et_enter'", EditText.class);
    target.iv_eyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes, "field 'iv_eyes'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
  }

  @Override
  public void unbind() {
    AddLockMSPasswordActivity target = this.target;
    // Nulling target before the fields means a second unbind fails here, and the binding keeps no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subtitle = null;
    target.tv_enter_tip = null;
    target.et_enter = null;
    target.iv_eyes = null;
    target.btn_next = null;
    target.tv_error = null;
  }
}
