/*
 * Binds the seven view fields of SelfRaisingUserActivity to their views by id as required views of
 * their declared types. unbind nulls them all and may be called only once.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class SelfRaisingUserActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind so a repeated call can be detected.
   */
  private SelfRaisingUserActivity target;

  public SelfRaisingUserActivity_ViewBinding(SelfRaisingUserActivity target) {
    // Uses the window decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  public SelfRaisingUserActivity_ViewBinding(SelfRaisingUserActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.et_consignee_name = Utils.findRequiredViewAsType(source, R.id.et_consignee_name, "field 'et_consignee_name'", EditText.class);
    target.iv_man_select = Utils.findRequiredViewAsType(source, R.id.iv_man_select, "field 'iv_man_select'", ImageView.class);
    target.tv_man = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tv_man'", TextView.class);
    target.iv_madam_select = Utils.findRequiredViewAsType(source, R.id.iv_madam_select, "field 'iv_madam_select'", ImageView.class);
    target.tv_madam = Utils.findRequiredViewAsType(source, R.id.tv_madam, "field 'tv_madam'", TextView.class);
    target.et_contact_mobile = Utils.findRequiredViewAsType(source, R.id.et_contact_mobile, "field 'et_contact_mobile'", EditText.class);
    target.btn_use = Utils.findRequiredViewAsType(source, R.id.btn_use, "field 'btn_use'", Button.class);
  }

  @Override
  public void unbind() {
    SelfRaisingUserActivity target = this.target;
    // Calling unbind twice throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.et_consignee_name = null;
    target.iv_man_select = null;
    target.tv_man = null;
    target.iv_madam_select = null;
    target.tv_madam = null;
    target.et_contact_mobile = null;
    target.btn_use = null;
  }
}
