/*
 * Binds the eighteen view fields of OrderPropertyPaymentDetailActivity to their views by id, and
 * nulls all of them again in unbind. Every lookup is required, so the layout must contain each id
 * before binding.
 */
package com.android.bjcr.activity.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class OrderPropertyPaymentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that unbind knows which activity's fields to clear; it is null
   * afterwards.
   */
  private OrderPropertyPaymentDetailActivity target;

  public OrderPropertyPaymentDetailActivity_ViewBinding(
      OrderPropertyPaymentDetailActivity target) {
    // Uses the window's decor view as the search root, which holds the activity layout only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPropertyPaymentDetailActivity_ViewBinding(
      OrderPropertyPaymentDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception carrying the quoted field description if the
    // id is absent or the view has another type. A layout lacking any of these ids therefore stops
    // binding at that line.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_desc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tv_status_desc'", TextView.class);
    target.tv_status_value = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tv_status_value'", TextView.class);
    target.ll_cost_time = Utils.findRequiredViewAsType(source, R.id.ll_cost_time, "field 'll_cost_time'", LinearLayout.class);
    target.tv_cost_time = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tv_cost_time'", TextView.class);
    target.ll_order_num = Utils.findRequiredViewAsType(source, R.id.ll_order_num, "field 'll_order_num'", LinearLayout.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
    target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    target.ll_refund_time = Utils.findRequiredViewAsType(source, R.id.ll_refund_time, "field 'll_refund_time'", LinearLayout.class);
    target.tv_refund_time = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'tv_refund_time'", TextView.class);
    target.tv_cost_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_cost_detail_title, "field 'tv_cost_detail_title'", TextView.class);
    // The card and the list are cast to CardView and RecyclerView, so the layout must use those
    // types for these two ids.
    target.cv_cost_detail = Utils.findRequiredViewAsType(source, R.id.cv_cost_detail, "field 'cv_cost_detail'", CardView.class);
    target.rv_cost_detail_list = Utils.findRequiredViewAsType(source, R.id.rv_cost_detail_list, "field 'rv_cost_detail_list'", RecyclerView.class);
    target.ll_community_name = Utils.findRequiredViewAsType(source, R.id.ll_community_name, "field 'll_community_name'", LinearLayout.class);
    target.tv_community_name = Utils.findRequiredViewAsType(source, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
    target.ll_house_num = Utils.findRequiredViewAsType(source, R.id.ll_house_num, "field 'll_house_num'", LinearLayout.class);
    target.tv_house_num = Utils.findRequiredViewAsType(source, R.id.tv_house_num, "field 'tv_house_num'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderPropertyPaymentDetailActivity target = this.target;
    // Unbinding twice throws, since the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call detectable before any field is
    // touched.
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so using any of them after
    // unbind throws NullPointerException.
    target.tv_status = null;
    target.tv_status_desc = null;
    target.tv_status_value = null;
    target.ll_cost_time = null;
    target.tv_cost_time = null;
    target.ll_order_num = null;
    target.tv_order_num = null;
    target.ll_pay_time = null;
    target.tv_pay_time = null;
    target.ll_refund_time = null;
    target.tv_refund_time = null;
    target.tv_cost_detail_title = null;
    target.cv_cost_detail = null;
    target.rv_cost_detail_list = null;
    target.ll_community_name = null;
    target.tv_community_name = null;
    target.ll_house_num = null;
    target.tv_house_num = null;
  }
}
