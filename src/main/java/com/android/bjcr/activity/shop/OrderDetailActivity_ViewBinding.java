/*
 * Connects the order detail screen's widgets to the fields of an OrderDetailActivity, and later
 * disconnects them, through ButterKnife's Unbinder. A constructor looks up each view by resource
 * id under a root view and stores it in the matching activity field. unbind then nulls every one
 * of those fields and drops the activity reference. Binding must come first, and unbind works only
 * once, because a second call finds no target and throws.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.shop.OrderGoodsListView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The only link to the activity between binding and unbinding; a null value marks the bindings
   * as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be in the
   * window or the first lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType, which throws if the id is absent under source
   * or the view is not of the given class; the quoted field name only labels that error. Lookups
   * run in the order written, so the first failing id stops binding and leaves every later field
   * unset.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_waiting_for_payment_time_tip = Utils.findRequiredViewAsType(source, R.id.tv_waiting_for_payment_time_tip, "field 'tv_waiting_for_payment_time_tip'", TextView.class);
    target.cl_store_info = Utils.findRequiredViewAsType(source, R.id.cl_store_info, "field 'cl_store_info'", ConstraintLayout.class);
    target.niv_store_icon = Utils.findRequiredViewAsType(source, R.id.niv_store_icon, "field 'niv_store_icon'", NiceImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    target.oglv_list = Utils.findRequiredViewAsType(source, R.id.oglv_list, "field 'oglv_list'", OrderGoodsListView.class);
    target.ll_self_raising_info = Utils.findRequiredViewAsType(source, R.id.ll_self_raising_info, "field 'll_self_raising_info'", LinearLayout.class);
    // These _1 fields are views distinct from niv_store_icon, tv_store_name and tv_store_address
    // above, so each needs its own id in the layout.
    target.niv_store_icon_1 = Utils.findRequiredViewAsType(source, R.id.niv_store_icon_1, "field 'niv_store_icon_1'", NiceImageView.class);
    target.tv_store_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_store_name_1, "field 'tv_store_name_1'", TextView.class);
    target.tv_store_address_1 = Utils.findRequiredViewAsType(source, R.id.tv_store_address_1, "field 'tv_store_address_1'", TextView.class);
    target.tv_reserved_contact = Utils.findRequiredViewAsType(source, R.id.tv_reserved_contact, "field 'tv_reserved_contact'", TextView.class);
    target.tv_reserved_mobile = Utils.findRequiredViewAsType(source, R.id.tv_reserved_mobile, "field 'tv_reserved_mobile'", TextView.class);
    target.tv_self_raising_time = Utils.findRequiredViewAsType(source, R.id.tv_self_raising_time, "field 'tv_self_raising_time'", TextView.class);
    target.ll_self_raising_order_num = Utils.findRequiredViewAsType(source, R.id.ll_self_raising_order_num, "field 'll_self_raising_order_num'", LinearLayout.class);
    target.tv_self_raising_order_num = Utils.findRequiredViewAsType(source, R.id.tv_self_raising_order_num, "field 'tv_self_raising_order_num'", TextView.class);
    target.tv_self_raising_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_self_raising_finish_time, "field 'tv_self_raising_finish_time'", TextView.class);
    target.tv_order_remark_1 = Utils.findRequiredViewAsType(source, R.id.tv_order_remark_1, "field 'tv_order_remark_1'", TextView.class);
    target.tv_distribution_fee = Utils.findRequiredViewAsType(source, R.id.tv_distribution_fee, "field 'tv_distribution_fee'", TextView.class);
    target.tv_packing_fee = Utils.findRequiredViewAsType(source, R.id.tv_packing_fee, "field 'tv_packing_fee'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
    target.tv_receiving_address = Utils.findRequiredViewAsType(source, R.id.tv_receiving_address, "field 'tv_receiving_address'", TextView.class);
    target.tv_consignee_name_mobile = Utils.findRequiredViewAsType(source, R.id.tv_consignee_name_mobile, "field 'tv_consignee_name_mobile'", TextView.class);
    target.ll_order_num = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'll_order_num'", LinearLayout.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_received_time = Utils.findRequiredViewAsType(source, R.id.tv_received_time, "field 'tv_received_time'", TextView.class);
    target.tv_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tv_order_remark'", TextView.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_pay_amount_1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount_1, "field 'tv_pay_amount_1'", TextView.class);
    // The two buttons are only stored as fields; no click listener is attached here.
    target.btn_cancel_order = Utils.findRequiredViewAsType(source, R.id.btn_cancel_order, "field 'btn_cancel_order'", Button.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  /**
   * Releases the view references so the activity stops holding the view tree after its views are
   * gone.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target is what makes the check above reject any later call.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other, or unbind leaves it holding its view.
    target.tv_status = null;
    target.tv_waiting_for_payment_time_tip = null;
    target.cl_store_info = null;
    target.niv_store_icon = null;
    target.tv_store_name = null;
    target.tv_store_address = null;
    target.oglv_list = null;
    target.ll_self_raising_info = null;
    target.niv_store_icon_1 = null;
    target.tv_store_name_1 = null;
    target.tv_store_address_1 = null;
    target.tv_reserved_contact = null;
    target.tv_reserved_mobile = null;
    target.tv_self_raising_time = null;
    target.ll_self_raising_order_num = null;
    target.tv_self_raising_order_num = null;
    target.tv_self_raising_finish_time = null;
    target.tv_order_remark_1 = null;
    target.tv_distribution_fee = null;
    target.tv_packing_fee = null;
    target.tv_coupon = null;
    target.tv_pay_type = null;
    target.ll_order_info = null;
    target.tv_receiving_address = null;
    target.tv_consignee_name_mobile = null;
    target.ll_order_num = null;
    target.tv_order_num = null;
    target.tv_order_time = null;
    target.tv_received_time = null;
    target.tv_order_remark = null;
    target.tv_pay_amount = null;
    target.ll_bottom = null;
    target.tv_pay_amount_1 = null;
    target.btn_cancel_order = null;
    target.btn_pay = null;
  }
}
