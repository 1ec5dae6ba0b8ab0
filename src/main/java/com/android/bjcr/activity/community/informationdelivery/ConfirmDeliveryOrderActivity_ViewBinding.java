/*
 * Finds each order-confirmation view by resource id under a root view, assigns it to the matching
 * field of a ConfirmDeliveryOrderActivity, and nulls those fields on unbind. The single-argument
 * constructor takes the window decor view as root and delegates; unbind is allowed once.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ConfirmDeliveryOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private ConfirmDeliveryOrderActivity target;

  public ConfirmDeliveryOrderActivity_ViewBinding(ConfirmDeliveryOrderActivity target) {
    // Only valid after the activity has set its content view, since the decor view is the root
    // under which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmDeliveryOrderActivity_ViewBinding(ConfirmDeliveryOrderActivity target, View source) {
    this.target = target;

    // Each field gets the view with the same id; a missing id or a view of another type throws
    // with the field name in the message, so the activity never runs with a null binding. Fields
    // are written directly and so must be visible to this class.
    target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_playback_device_num = Utils.findRequiredViewAsType(source, R.id.tv_playback_device_num, "field 'tv_playback_device_num'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_room_address = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tv_room_address'", TextView.class);
    target.tv_linked_person = Utils.findRequiredViewAsType(source, R.id.tv_linked_person, "field 'tv_linked_person'", TextView.class);
    target.tv_linked_phone = Utils.findRequiredViewAsType(source, R.id.tv_linked_phone, "field 'tv_linked_phone'", TextView.class);
    target.rl_pay_ali = Utils.findRequiredViewAsType(source, R.id.rl_pay_ali, "field 'rl_pay_ali'", RelativeLayout.class);
    target.iv_pay_ali_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali_check, "field 'iv_pay_ali_check'", ImageView.class);
    target.rl_pay_wechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rl_pay_wechat'", RelativeLayout.class);
    target.iv_pay_wechat_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_check, "field 'iv_pay_wechat_check'", ImageView.class);
    target.tv_pay_money_title = Utils.findRequiredViewAsType(source, R.id.tv_pay_money_title, "field 'tv_pay_money_title'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    // The submit button's id is taken from the payment library's R class rather than the app's,
    // matching the id that onClick in the activity compares against.
    target.btn_submit = Utils.findRequiredViewAsType(source, com.pingplusplus.android.R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ConfirmDeliveryOrderActivity target = this.target;
    // Unbinding twice throws rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views so a retained activity object does not keep the old
    // view tree alive.
    target.tv_model_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_playback_device_num = null;
    target.tv_order_money = null;
    target.tv_room_address = null;
    target.tv_linked_person = null;
    target.tv_linked_phone = null;
    target.rl_pay_ali = null;
    target.iv_pay_ali_check = null;
    target.rl_pay_wechat = null;
    target.iv_pay_wechat_check = null;
    target.tv_pay_money_title = null;
    target.tv_pay_money = null;
    target.btn_submit = null;
  }
}
