/*
 * Connects ChargeCustomTimeActivity's et_time and btn_confirm fields to the views with those ids,
 * and sets them back to null in unbind.
 */
package com.android.bjcr.activity.community.charge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChargeCustomTimeActivity_ViewBinding implements Unbinder {
  private ChargeCustomTimeActivity target;

  public ChargeCustomTimeActivity_ViewBinding(ChargeCustomTimeActivity target) {
    // Uses the window's decor view as the root the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public ChargeCustomTimeActivity_ViewBinding(ChargeCustomTimeActivity target, View source) {
    this.target = target;

    target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    ChargeCustomTimeActivity target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_time = null;
    target.btn_confirm = null;
  }
}
