/*
 * Butter Knife binding for AuthenticationActivity: the constructor looks up each annotated view id
 * under a root view and assigns it to the matching activity field, and unbind clears those fields
 * again. findRequiredViewAsType fails with a message naming the field when a view is missing or of
 * the wrong class, so the layout must contain every listed id. The single-argument constructor
 * uses the activity window's decor view as the root.
 */
package com.android.bjcr.activity.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the fields; it becomes null after the first unbind.
   */
  private AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // The decor view is the top of the window's view tree, so it contains every view set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    target.chooseCardTypeLL = Utils.findRequiredViewAsType(source, R.id.ll_act_authentication_type_choose_parent, "field 'chooseCardTypeLL'", LinearLayout.class);
    target.idCardJustIv = Utils.findRequiredViewAsType(source, R.id.iv_authentication_just_id, "field 'idCardJustIv'", ImageView.class);
    target.idCardBackIv = Utils.findRequiredViewAsType(source, R.id.iv_authentication_back_id, "field 'idCardBackIv'", ImageView.class);
    target.uploadTipTv = Utils.findRequiredViewAsType(source, R.id.tv_authentication_uploadimg_tips, "field 'uploadTipTv'", TextView.class);
    target.chooseTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_act_authentication_choose_show, "field 'chooseTypeTv'", TextView.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_user_name_input, "field 'userNameEdt'", EditText.class);
    target.cardNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_authentication_card_number, "field 'cardNumberTv'", TextView.class);
    target.cardNumberEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_card_number_input, "field 'cardNumberEdt'", EditText.class);
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_phone_number_input, "field 'phoneNumberEdt'", EditText.class);
    target.messageCodeEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_message_code_input, "field 'messageCodeEdt'", EditText.class);
    target.sendMessageCodeBn = Utils.findRequiredViewAsType(source, R.id.abn_authentication_send_message_code, "field 'sendMessageCodeBn'", AppCompatButton.class);
    target.confirmSubmitBn = Utils.findRequiredViewAsType(source, R.id.abn_authentication_submit, "field 'confirmSubmitBn'", AppCompatButton.class);
    // A plain View field needs no cast, so the untyped lookup is used.
    target.devider3 = Utils.findRequiredView(source, R.id.view_authentication_devider3, "field 'devider3'");
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_authentication_user_name, "field 'userNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // A second unbind fails here, since the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity.
    this.target = null;

    target.chooseCardTypeLL = null;
    target.idCardJustIv = null;
    target.idCardBackIv = null;
    target.uploadTipTv = null;
    target.chooseTypeTv = null;
    target.userNameEdt = null;
    target.cardNumberTv = null;
    target.cardNumberEdt = null;
    target.phoneNumberEdt = null;
    target.messageCodeEdt = null;
    target.sendMessageCodeBn = null;
    target.confirmSubmitBn = null;
    target.devider3 = null;
    target.userNameTv = null;
  }
}
