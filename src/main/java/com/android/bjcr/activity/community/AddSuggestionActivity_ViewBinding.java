/*
 * Binds the views of AddSuggestionActivity: the constructors look up each bound id under a root
 * view and assign the view to the matching field, and unbind sets every field back to null. The
 * one-argument constructor uses the activity window's decor view as that root, so the layout must
 * already be set on the window before binding. Utils.findRequiredViewAsType fails when a view is
 * missing or has the wrong type, naming the quoted field in its message. Each instance can be
 * unbound only once.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class AddSuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private AddSuggestionActivity target;

  public AddSuggestionActivity_ViewBinding(AddSuggestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSuggestionActivity_ViewBinding(AddSuggestionActivity target, View source) {
    this.target = target;

    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.rl_type = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rl_type'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.ll_respondent = Utils.findRequiredViewAsType(source, R.id.ll_respondent, "field 'll_respondent'", LinearLayout.class);
    target.rl_respondent = Utils.findRequiredViewAsType(source, R.id.rl_respondent, "field 'rl_respondent'", RelativeLayout.class);
    target.tv_respondent = Utils.findRequiredViewAsType(source, R.id.tv_respondent, "field 'tv_respondent'", TextView.class);
    target.et_suggestion = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'et_suggestion'", EditText.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.rl_img_1 = Utils.findRequiredViewAsType(source, R.id.rl_img_1, "field 'rl_img_1'", RelativeLayout.class);
    target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", NiceImageView.class);
    target.rl_img_2 = Utils.findRequiredViewAsType(source, R.id.rl_img_2, "field 'rl_img_2'", RelativeLayout.class);
    target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", NiceImageView.class);
    target.rl_img_3 = Utils.findRequiredViewAsType(source, R.id.rl_img_3, "field 'rl_img_3'", RelativeLayout.class);
    target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", NiceImageView.class);
    target.rl_img_4 = Utils.findRequiredViewAsType(source, R.id.rl_img_4, "field 'rl_img_4'", RelativeLayout.class);
    target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", NiceImageView.class);
  }

  @Override
  public void unbind() {
    AddSuggestionActivity target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds a reference to the activity.
    this.target = null;

    target.ll_bg = null;
    target.rl_type = null;
    target.tv_type = null;
    target.ll_respondent = null;
    target.rl_respondent = null;
    target.tv_respondent = null;
    target.et_suggestion = null;
    target.tv_num = null;
    target.btn_submit = null;
    target.rl_add = null;
    target.rl_img_1 = null;
    target.iv_1 = null;
    target.rl_img_2 = null;
    target.iv_2 = null;
    target.rl_img_3 = null;
    target.iv_3 = null;
    target.rl_img_4 = null;
    target.iv_4 = null;
  }
}
