/*
 * Connects AuthenticationActivity's fourteen view fields to views in a root view and releases them
 * on unbind. The one-argument constructor searches from the activity window's decor view, while
 * the two-argument one accepts any view that holds the layout. All fourteen lookups are required.
 * Binding throws, naming the field, if an id is missing or if a typed lookup finds a view of
 * another class. After unbind the fields are null and this binding cannot be reused.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  private AuthenticationActivity target;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // chooseCardTypeLL is bound as a FrameLayout from fl_type_choose_parent, so the element with
    // that id must be a FrameLayout or one of its subclasses.
    target.chooseCardTypeLL = Utils.findRequiredViewAsType(source, R.id.fl_type_choose_parent, "field 'chooseCardTypeLL'", FrameLayout.class);
    target.idCardJustIv = Utils.findRequiredViewAsType(source, R.id.iv_authentication_just_id, "field 'idCardJustIv'", ImageView.class);
    target.idCardBackIv = Utils.findRequiredViewAsType(source, R.id.iv_authentication_back_id, "field 'idCardBackIv'", ImageView.class);
    target.uploadTipTv = Utils.findRequiredViewAsType(source, R.id.tv_authentication_uploadimg_tips, "field 'uploadTipTv'", TextView.class);
    target.chooseTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_act_authentication_choose_show, "field 'chooseTypeTv'", TextView.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_user_name_input, "field 'userNameEdt'", EditText.class);
    target.cardNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_authentication_card_number, "field 'cardNumberTv'", TextView.class);
    target.cardNumberEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_card_number_input, "field 'cardNumberEdt'", EditText.class);
    target.phoneNumberEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_phone_number_input, "field 'phoneNumberEdt'", EditText.class);
    target.messageCodeEdt = Utils.findRequiredViewAsType(source, R.id.tv_authentication_message_code_input, "field 'messageCodeEdt'", EditText.class);
    // sendMessageCodeBn is typed as TextView, so the layout may use a TextView or any subclass of
    // it, such as a Button, for this id.
    target.sendMessageCodeBn = Utils.findRequiredViewAsType(source, R.id.abn_authentication_send_message_code, "field 'sendMessageCodeBn'", TextView.class);
    target.confirmSubmitBn = Utils.findRequiredViewAsType(source, R.id.abn_authentication_submit, "field 'confirmSubmitBn'", AppCompatButton.class);
    // This lookup is untyped: devider3 receives a plain View, so any view class is accepted for
    // this id.
    target.devider3 = Utils.findRequiredView(source, R.id.view_authentication_devider3, "field 'devider3'");
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.tv_authentication_user_name, "field 'userNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Guards against a double release. target is nulled just below, so only the first unbind gets
    // past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
