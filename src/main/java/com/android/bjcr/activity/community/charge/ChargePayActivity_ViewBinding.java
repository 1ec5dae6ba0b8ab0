/*
 * Connects ChargePayActivity's view fields to the views of its layout. The constructor looks each
 * field up by its id in the given root view, or in the window's decor view for the one-argument
 * form, and assigns it into the activity. unbind reverses this by nulling every field and the
 * stored target.
 */
package com.android.bjcr.activity.community.charge;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChargePayActivity_ViewBinding implements Unbinder {
  private ChargePayActivity target;

  public ChargePayActivity_ViewBinding(ChargePayActivity target) {
    // Uses the activity's whole window as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChargePayActivity_ViewBinding(ChargePayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type, so layout and field types must stay in step.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_charge_pile_name = Utils.findRequiredViewAsType(source, R.id.tv_charge_pile_name, "field 'tv_charge_pile_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_socket_title = Utils.findRequiredViewAsType(source, R.id.tv_socket_title, "field 'tv_socket_title'", TextView.class);
    target.tv_socket_name = Utils.findRequiredViewAsType(source, R.id.tv_socket_name, "field 'tv_socket_name'", TextView.class);
    target.tv_unit_price = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tv_unit_price'", TextView.class);
    target.tv_time_60 = Utils.findRequiredViewAsType(source, R.id.tv_time_60, "field 'tv_time_60'", TextView.class);
    target.tv_time_n = Utils.findRequiredViewAsType(source, R.id.tv_time_n, "field 'tv_time_n'", TextView.class);
    target.tv_charge_title = Utils.findRequiredViewAsType(source, R.id.tv_charge_title, "field 'tv_charge_title'", TextView.class);
    target.rl_enter_time = Utils.findRequiredViewAsType(source, R.id.rl_enter_time, "field 'rl_enter_time'", RelativeLayout.class);
    target.tv_charge_time = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tv_charge_time'", TextView.class);
    target.rl_pay_ali = Utils.findRequiredViewAsType(source, R.id.rl_pay_ali, "field 'rl_pay_ali'", RelativeLayout.class);
    target.iv_pay_ali_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali_check, "field 'iv_pay_ali_check'", ImageView.class);
    target.rl_pay_wechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rl_pay_wechat'", RelativeLayout.class);
    target.iv_pay_wechat_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_check, "field 'iv_pay_wechat_check'", ImageView.class);
    target.ll_charging_standard = Utils.findRequiredViewAsType(source, R.id.ll_charging_standard, "field 'll_charging_standard'", LinearLayout.class);
    target.tv_pay_num = Utils.findRequiredViewAsType(source, R.id.tv_pay_num, "field 'tv_pay_num'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  @Override
  public void unbind() {
    ChargePayActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.iv_icon = null;
    target.tv_charge_pile_name = null;
    target.tv_address = null;
    target.tv_socket_title = null;
    target.tv_socket_name = null;
    target.tv_unit_price = null;
    target.tv_time_60 = null;
    target.tv_time_n = null;
    target.tv_charge_title = null;
    target.rl_enter_time = null;
    target.tv_charge_time = null;
    target.rl_pay_ali = null;
    target.iv_pay_ali_check = null;
    target.rl_pay_wechat = null;
    target.iv_pay_wechat_check = null;
    target.ll_charging_standard = null;
    target.tv_pay_num = null;
    target.btn_pay = null;
  }
}
