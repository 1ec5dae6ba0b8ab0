/*
 * Connects the sixteen view fields of ChargeOrderDetailActivity to views found by id, and sets
 * them back to null in unbind. Each lookup is required. A missing id, or a view of another type,
 * makes the constructor throw and names the field from the description string. The field is never
 * left null.
 */
package com.android.bjcr.activity.community.charge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChargeOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null once unbind has run, which marks the bindings as cleared.
   */
  private ChargeOrderDetailActivity target;

  public ChargeOrderDetailActivity_ViewBinding(ChargeOrderDetailActivity target) {
    // Searches the activity's whole window by starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root the ids are looked up under. The activity's fields have no access modifier,
   * so this class in the same package can assign them directly.
   */
  public ChargeOrderDetailActivity_ViewBinding(ChargeOrderDetailActivity target, View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_station_name_title = Utils.findRequiredViewAsType(source, R.id.tv_station_name_title, "field 'tv_station_name_title'", TextView.class);
    target.tv_station_name = Utils.findRequiredViewAsType(source, R.id.tv_station_name, "field 'tv_station_name'", TextView.class);
    // The two LinearLayout rows are bound as containers so that setView can switch their
    // visibility.
    target.ll_dev_name = Utils.findRequiredViewAsType(source, R.id.ll_dev_name, "field 'll_dev_name'", LinearLayout.class);
    target.tv_dev_num = Utils.findRequiredViewAsType(source, R.id.tv_dev_num, "field 'tv_dev_num'", TextView.class);
    target.tv_socket_num_title = Utils.findRequiredViewAsType(source, R.id.tv_socket_num_title, "field 'tv_socket_num_title'", TextView.class);
    target.tv_socket_num = Utils.findRequiredViewAsType(source, R.id.tv_socket_num, "field 'tv_socket_num'", TextView.class);
    target.tv_charge_time = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tv_charge_time'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_order_money = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tv_order_money'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.ll_cancel_time = Utils.findRequiredViewAsType(source, R.id.ll_cancel_time, "field 'll_cancel_time'", LinearLayout.class);
    target.tv_cancel_time = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tv_cancel_time'", TextView.class);
  }

  /**
   * Drops the activity reference first, then sets each field to null; the views themselves are not
   * changed.
   */
  @Override
  public void unbind() {
    ChargeOrderDetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_status = null;
    target.tv_station_name_title = null;
    target.tv_station_name = null;
    target.ll_dev_name = null;
    target.tv_dev_num = null;
    target.tv_socket_num_title = null;
    target.tv_socket_num = null;
    target.tv_charge_time = null;
    target.tv_pay_type = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_order_num = null;
    target.tv_order_money = null;
    target.tv_order_time = null;
    target.ll_cancel_time = null;
    target.tv_cancel_time = null;
  }
}
