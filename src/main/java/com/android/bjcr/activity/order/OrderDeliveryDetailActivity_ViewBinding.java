/*
 * Fills the view fields of OrderDeliveryDetailActivity with the views found by id under a root
 * view, and nulls them again on unbind. The one-argument constructor takes the window's decor view
 * as that root and hands off to the two-argument constructor, which does every lookup. The
 * activity's layout must already be on the window when binding runs, because each lookup is
 * required and fails if its view is missing. The stored target is how unbind knows it has not yet
 * run: it is cleared first, so a second unbind throws.
 */
package com.android.bjcr.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

/**
 * Implements Unbinder, so callers can hold it through that interface and call unbind when the
 * bound views should be let go.
 */
public class OrderDeliveryDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind sets it back to null, which is
   * how unbind detects that its work is already done.
   */
  private OrderDeliveryDetailActivity target;

  @UiThread
  public OrderDeliveryDetailActivity_ViewBinding(OrderDeliveryDetailActivity target) {
    // Searches the whole window hierarchy, so views from the activity's content layout are found
    // wherever they sit in it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDeliveryDetailActivity_ViewBinding(OrderDeliveryDetailActivity target, View source) {
    // Stored before the lookups. The lookups themselves write straight into the activity's fields,
    // not into this object.
    this.target = target;

    // Each ButterKnife lookup finds the view with this id under source and casts it to the given
    // class. If no such view exists, or it is of another class, an IllegalStateException names the
    // field by the quoted description, so a renamed id or a changed widget type in the layout
    // fails here at bind time.
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_desc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tv_status_desc'", TextView.class);
    target.iv_step_1 = Utils.findRequiredViewAsType(source, R.id.iv_step_1, "field 'iv_step_1'", ImageView.class);
    target.tv_step_1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tv_step_1'", TextView.class);
    // Bound through findRequiredView without a class, so only the view's presence is checked and
    // the field receives it as a plain View; the same holds for v_line_2.
    target.v_line_1 = Utils.findRequiredView(source, R.id.v_line_1, "field 'v_line_1'");
    target.iv_step_2 = Utils.findRequiredViewAsType(source, R.id.iv_step_2, "field 'iv_step_2'", ImageView.class);
    target.tv_step_2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tv_step_2'", TextView.class);
    target.v_line_2 = Utils.findRequiredView(source, R.id.v_line_2, "field 'v_line_2'");
    target.iv_step_3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'iv_step_3'", ImageView.class);
    target.tv_step_3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tv_step_3'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_playback_device_num = Utils.findRequiredViewAsType(source, R.id.tv_playback_device_num, "field 'tv_playback_device_num'", TextView.class);
    target.btn_playback_device_detail = Utils.findRequiredViewAsType(source, R.id.btn_playback_device_detail, "field 'btn_playback_device_detail'", Button.class);
    target.ll_text_content = Utils.findRequiredViewAsType(source, R.id.ll_text_content, "field 'll_text_content'", LinearLayout.class);
    target.tv_text_content = Utils.findRequiredViewAsType(source, R.id.tv_text_content, "field 'tv_text_content'", TextView.class);
    target.ll_img_content = Utils.findRequiredViewAsType(source, R.id.ll_img_content, "field 'll_img_content'", LinearLayout.class);
    target.rl_img_content = Utils.findRequiredViewAsType(source, R.id.rl_img_content, "field 'rl_img_content'", RelativeLayout.class);
    target.tv_img_content_title = Utils.findRequiredViewAsType(source, R.id.tv_img_content_title, "field 'tv_img_content_title'", TextView.class);
    // Looked up as NiceImageView, so the view with this id must be that class or a subclass of it,
    // not just any ImageView.
    target.iv_img_content = Utils.findRequiredViewAsType(source, R.id.iv_img_content, "field 'iv_img_content'", NiceImageView.class);
    target.iv_video_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'", ImageView.class);
    target.tv_room_address = Utils.findRequiredViewAsType(source, R.id.tv_room_address, "field 'tv_room_address'", TextView.class);
    target.tv_linked_person = Utils.findRequiredViewAsType(source, R.id.tv_linked_person, "field 'tv_linked_person'", TextView.class);
    target.tv_linked_phone = Utils.findRequiredViewAsType(source, R.id.tv_linked_phone, "field 'tv_linked_phone'", TextView.class);
    target.tv_submit_time = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tv_submit_time'", TextView.class);
    target.ll_cancel_time = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'll_cancel_time'", LinearLayout.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
    target.ll_pay_info = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'll_pay_info'", LinearLayout.class);
    target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.ll_refund_time = Utils.findRequiredViewAsType(source, R.id.ll_refund_time, "field 'll_refund_time'", LinearLayout.class);
    target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
    target.ll_audit_info = Utils.findRequiredViewAsType(source, R.id.ll_audit_info, "field 'll_audit_info'", LinearLayout.class);
    target.tv_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_audit_content, "field 'tv_audit_content'", TextView.class);
    target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    target.ll_pay_type = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'll_pay_type'", LinearLayout.class);
    target.rl_pay_ali = Utils.findRequiredViewAsType(source, R.id.rl_pay_ali, "field 'rl_pay_ali'", RelativeLayout.class);
    target.iv_pay_ali_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali_check, "field 'iv_pay_ali_check'", ImageView.class);
    target.rl_pay_wechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rl_pay_wechat'", RelativeLayout.class);
    target.iv_pay_wechat_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_check, "field 'iv_pay_wechat_check'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.ll_to_pay = Utils.findRequiredViewAsType(source, R.id.ll_to_pay, "field 'll_to_pay'", LinearLayout.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    // btn_cancel and btn_cancel_1 are separate ids, so the layout must hold two distinct buttons,
    // and each is bound on its own.
    target.btn_cancel_1 = Utils.findRequiredViewAsType(source, R.id.btn_cancel_1, "field 'btn_cancel_1'", Button.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared at once while the activity stays reachable for
    // the nulling below.
    OrderDeliveryDetailActivity target = this.target;
    // A second call, or a call after the target was already cleared, ends here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's reference to each bound view. After unbind these fields read null and
    // no longer keep the views alive, so activity code that touches them afterwards must expect
    // null.
    target.iv_status = null;
    target.tv_status = null;
    target.tv_status_desc = null;
    target.iv_step_1 = null;
    target.tv_step_1 = null;
    target.v_line_1 = null;
    target.iv_step_2 = null;
    target.tv_step_2 = null;
    target.v_line_2 = null;
    target.iv_step_3 = null;
    target.tv_step_3 = null;
    target.tv_order_num = null;
    target.tv_model_name = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_playback_device_num = null;
    target.btn_playback_device_detail = null;
    target.ll_text_content = null;
    target.tv_text_content = null;
    target.ll_img_content = null;
    target.rl_img_content = null;
    target.tv_img_content_title = null;
    target.iv_img_content = null;
    target.iv_video_play = null;
    target.tv_room_address = null;
    target.tv_linked_person = null;
    target.tv_linked_phone = null;
    target.tv_submit_time = null;
    target.ll_cancel_time = null;
    target.tv_cancel_time = null;
    target.ll_pay_info = null;
    target.tv_actual_payment = null;
    target.tv_pay_time = null;
    target.ll_refund_time = null;
    target.tv_refund_time = null;
    target.ll_audit_info = null;
    target.tv_audit_content = null;
    target.tv_finish_time = null;
    target.ll_pay_type = null;
    target.rl_pay_ali = null;
    target.iv_pay_ali_check = null;
    target.rl_pay_wechat = null;
    target.iv_pay_wechat_check = null;
    target.ll_bottom = null;
    target.btn_cancel = null;
    target.ll_to_pay = null;
    target.tv_pay_amount = null;
    target.btn_cancel_1 = null;
    target.btn_pay = null;
  }
}
