/*
 * Looks up the views of ConfirmOrderActivity's layout by id and stores each one in a field of that
 * activity. A constructor takes the activity, and optionally a root view, and resolves every id
 * under that root before returning. unbind later nulls the same fields and can succeed only once
 * per binding, because it clears its stored activity reference first. Creating the binding must
 * therefore come after the activity's content view exists, and reading the fields is only valid
 * between construction and unbind.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.shop.OrderGoodsListView;

/**
 * Implements ButterKnife's Unbinder, so the caller can release all of these view references
 * through one unbind call.
 */
public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. It is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's window is
   * reachable. If the content view has not been set yet, the required lookups below fail and
   * throw.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the activity before resolving views in declaration order. The source view may be any
   * view whose subtree contains all of these ids.
   */
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts the view to the given
    // class. It throws IllegalStateException when the id is absent or the view has an incompatible
    // class, and the quoted field text only serves that message. A failure aborts the constructor,
    // leaving earlier fields in this list assigned and later ones untouched.
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.ll_top_info = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'll_top_info'", LinearLayout.class);
    target.tv_self_raising = Utils.findRequiredViewAsType(source, R.id.tv_self_raising, "field 'tv_self_raising'", TextView.class);
    target.ll_self_raising = Utils.findRequiredViewAsType(source, R.id.ll_self_raising, "field 'll_self_raising'", LinearLayout.class);
    target.rl_self_raising_info = Utils.findRequiredViewAsType(source, R.id.rl_self_raising_info, "field 'rl_self_raising_info'", RelativeLayout.class);
    target.tv_name_mobile = Utils.findRequiredViewAsType(source, R.id.tv_name_mobile, "field 'tv_name_mobile'", TextView.class);
    target.rl_self_raising_time = Utils.findRequiredViewAsType(source, R.id.rl_self_raising_time, "field 'rl_self_raising_time'", RelativeLayout.class);
    target.tv_self_raising_time = Utils.findRequiredViewAsType(source, R.id.tv_self_raising_time, "field 'tv_self_raising_time'", TextView.class);
    target.tv_self_raising_tip = Utils.findRequiredViewAsType(source, R.id.tv_self_raising_tip, "field 'tv_self_raising_tip'", TextView.class);
    target.tv_distribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tv_distribution'", TextView.class);
    target.ll_distribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'll_distribution'", LinearLayout.class);
    target.rl_distribution_info = Utils.findRequiredViewAsType(source, R.id.rl_distribution_info, "field 'rl_distribution_info'", RelativeLayout.class);
    target.tv_chose_address_tip = Utils.findRequiredViewAsType(source, R.id.tv_chose_address_tip, "field 'tv_chose_address_tip'", TextView.class);
    target.tv_distribution_address = Utils.findRequiredViewAsType(source, R.id.tv_distribution_address, "field 'tv_distribution_address'", TextView.class);
    target.tv_distribution_name_mobile = Utils.findRequiredViewAsType(source, R.id.tv_distribution_name_mobile, "field 'tv_distribution_name_mobile'", TextView.class);
    target.rl_distribution_time = Utils.findRequiredViewAsType(source, R.id.rl_distribution_time, "field 'rl_distribution_time'", RelativeLayout.class);
    target.tv_distribution_time = Utils.findRequiredViewAsType(source, R.id.tv_distribution_time, "field 'tv_distribution_time'", TextView.class);
    target.tv_distribution_tip = Utils.findRequiredViewAsType(source, R.id.tv_distribution_tip, "field 'tv_distribution_tip'", TextView.class);
    // NiceImageView here and OrderGoodsListView below are app view classes, so the layout must
    // declare these types or subclasses of them for the casts to succeed.
    target.niv_store_icon = Utils.findRequiredViewAsType(source, R.id.niv_store_icon, "field 'niv_store_icon'", NiceImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    target.oglv_list = Utils.findRequiredViewAsType(source, R.id.oglv_list, "field 'oglv_list'", OrderGoodsListView.class);
    target.tv_distribution_fee = Utils.findRequiredViewAsType(source, R.id.tv_distribution_fee, "field 'tv_distribution_fee'", TextView.class);
    target.tv_packing_fee = Utils.findRequiredViewAsType(source, R.id.tv_packing_fee, "field 'tv_packing_fee'", TextView.class);
    target.rl_coupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    // Each payment row and its check image are bound as separate fields, so the activity can
    // handle the row and the check indicator independently.
    target.rl_pay_ali = Utils.findRequiredViewAsType(source, R.id.rl_pay_ali, "field 'rl_pay_ali'", RelativeLayout.class);
    target.iv_pay_ali_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali_check, "field 'iv_pay_ali_check'", ImageView.class);
    target.rl_pay_wechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rl_pay_wechat'", RelativeLayout.class);
    target.iv_pay_wechat_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_check, "field 'iv_pay_wechat_check'", ImageView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_remark_num = Utils.findRequiredViewAsType(source, R.id.tv_remark_num, "field 'tv_remark_num'", TextView.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the fields can still be cleared after the instance
    // reference is dropped.
    ConfirmOrderActivity target = this.target;
    // A second call finds target already null and throws here, so each binding can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases this binding's own hold on the activity before the per-field cleanup.
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same order. After unbind,
    // activity code reading these fields gets null. Adding a binding means adding a line both here
    // and in the constructor.
    target.cl_root = null;
    target.ll_top_info = null;
    target.tv_self_raising = null;
    target.ll_self_raising = null;
    target.rl_self_raising_info = null;
    target.tv_name_mobile = null;
    target.rl_self_raising_time = null;
    target.tv_self_raising_time = null;
    target.tv_self_raising_tip = null;
    target.tv_distribution = null;
    target.ll_distribution = null;
    target.rl_distribution_info = null;
    target.tv_chose_address_tip = null;
    target.tv_distribution_address = null;
    target.tv_distribution_name_mobile = null;
    target.rl_distribution_time = null;
    target.tv_distribution_time = null;
    target.tv_distribution_tip = null;
    target.niv_store_icon = null;
    target.tv_store_name = null;
    target.tv_store_address = null;
    target.oglv_list = null;
    target.tv_distribution_fee = null;
    target.tv_packing_fee = null;
    target.rl_coupon = null;
    target.tv_coupon = null;
    target.rl_pay_ali = null;
    target.iv_pay_ali_check = null;
    target.rl_pay_wechat = null;
    target.iv_pay_wechat_check = null;
    target.et_remark = null;
    target.tv_remark_num = null;
    target.rl_bottom = null;
    target.tv_pay_amount = null;
    target.btn_pay = null;
  }
}
