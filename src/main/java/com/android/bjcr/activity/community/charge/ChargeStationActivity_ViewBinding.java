/*
 * Connects ChargeStationActivity's annotated view fields to the views in its layout by id, and
 * clears them again on unbind. The one-argument constructor looks the views up in the activity's
 * window decor view. The constructor must run after the content view is set, because each required
 * lookup fails when an id is missing.
 */
package com.android.bjcr.activity.community.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChargeStationActivity_ViewBinding implements Unbinder {
  private ChargeStationActivity target;

  public ChargeStationActivity_ViewBinding(ChargeStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup passes a field description so that a missing view or wrong type is reported with
   * the name of the field it belongs to.
   */
  public ChargeStationActivity_ViewBinding(ChargeStationActivity target, View source) {
    this.target = target;

    // v_tip is declared as a plain View, so it needs no cast, unlike the typed lookups below.
    target.v_tip = Utils.findRequiredView(source, R.id.v_tip, "field 'v_tip'");
    target.tv_charge_name = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tv_charge_name'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, R.id.tv_online, "field 'tv_online'", TextView.class);
    target.tv_location_desc = Utils.findRequiredViewAsType(source, R.id.tv_location_desc, "field 'tv_location_desc'", TextView.class);
    target.tv_charge_convention = Utils.findRequiredViewAsType(source, R.id.tv_charge_convention, "field 'tv_charge_convention'", TextView.class);
    target.iv_location = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'iv_location'", ImageView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_charge_cost = Utils.findRequiredViewAsType(source, R.id.tv_charge_cost, "field 'tv_charge_cost'", TextView.class);
    target.tv_dev_num = Utils.findRequiredViewAsType(source, R.id.tv_dev_num, "field 'tv_dev_num'", TextView.class);
    target.tv_open_timer = Utils.findRequiredViewAsType(source, R.id.tv_open_timer, "field 'tv_open_timer'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.tv_customer_service_mobile = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_mobile, "field 'tv_customer_service_mobile'", TextView.class);
    target.ll_dc_ac_num = Utils.findRequiredViewAsType(source, R.id.ll_dc_ac_num, "field 'll_dc_ac_num'", LinearLayout.class);
    target.tv_dc_num = Utils.findRequiredViewAsType(source, R.id.tv_dc_num, "field 'tv_dc_num'", TextView.class);
    target.tv_ac_num = Utils.findRequiredViewAsType(source, R.id.tv_ac_num, "field 'tv_ac_num'", TextView.class);
    target.tv_terminal_list_title = Utils.findRequiredViewAsType(source, R.id.tv_terminal_list_title, "field 'tv_terminal_list_title'", TextView.class);
    target.rv_socket_list = Utils.findRequiredViewAsType(source, R.id.rv_socket_list, "field 'rv_socket_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChargeStationActivity target = this.target;
    // unbind may run only once per binding; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target reference first marks the binding as used before the fields are nulled.
    this.target = null;

    target.v_tip = null;
    target.tv_charge_name = null;
    target.tv_online = null;
    target.tv_location_desc = null;
    target.tv_charge_convention = null;
    target.iv_location = null;
    target.tv_distance = null;
    target.tv_charge_cost = null;
    target.tv_dev_num = null;
    target.tv_open_timer = null;
    target.tv_pay_type = null;
    target.tv_customer_service_mobile = null;
    target.ll_dc_ac_num = null;
    target.tv_dc_num = null;
    target.tv_ac_num = null;
    target.tv_terminal_list_title = null;
    target.rv_socket_list = null;
  }
}
