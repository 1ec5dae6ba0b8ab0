/*
 * Connects each view field of ChargeActivity to the view with the matching id under a source view.
 * The one-argument constructor uses the activity's window decor view, so it needs setContentView
 * to have run. unbind clears every field and can only be called once.
 */
package com.android.bjcr.activity.community.charge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChargeActivity_ViewBinding(ChargeActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if an id is missing from the layout or has a different
    // view type. The two select views are only looked up as plain View.
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.rl_car = Utils.findRequiredViewAsType(source, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    target.tv_tab_car = Utils.findRequiredViewAsType(source, R.id.tv_tab_car, "field 'tv_tab_car'", TextView.class);
    target.v_car_select = Utils.findRequiredView(source, R.id.v_car_select, "field 'v_car_select'");
    target.rl_bike = Utils.findRequiredViewAsType(source, R.id.rl_bike, "field 'rl_bike'", RelativeLayout.class);
    target.tv_tab_bike = Utils.findRequiredViewAsType(source, R.id.tv_tab_bike, "field 'tv_tab_bike'", TextView.class);
    target.v_bike_select = Utils.findRequiredView(source, R.id.v_bike_select, "field 'v_bike_select'");
    target.iv_order_list = Utils.findRequiredViewAsType(source, R.id.iv_order_list, "field 'iv_order_list'", ImageView.class);
    target.rv_store_list = Utils.findRequiredViewAsType(source, R.id.rv_store_list, "field 'rv_store_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_search = null;
    target.rl_car = null;
    target.tv_tab_car = null;
    target.v_car_select = null;
    target.rl_bike = null;
    target.tv_tab_bike = null;
    target.v_bike_select = null;
    target.iv_order_list = null;
    target.rv_store_list = null;
  }
}
