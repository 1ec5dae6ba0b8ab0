/*
 * Binds the et_phone and btn_send fields of AddOneTimePasswordActivity to views found in a view
 * tree, using ButterKnife's helpers. unbind nulls both fields and can run only once.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddOneTimePasswordActivity_ViewBinding implements Unbinder {
  private AddOneTimePasswordActivity target;

  public AddOneTimePasswordActivity_ViewBinding(AddOneTimePasswordActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AddOneTimePasswordActivity_ViewBinding(AddOneTimePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.btn_send = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btn_send'", Button.class);
  }

  @Override
  public void unbind() {
    AddOneTimePasswordActivity target = this.target;
    // A second unbind call is rejected because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_send = null;
  }
}
