/*
 * Finds the six views that OrderCenterActivity uses, by id, under the given root view (or the
 * window's decor view), and stores them in the activity's fields. unbind clears those fields and
 * can run only once.
 */
package com.android.bjcr.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderCenterActivity_ViewBinding implements Unbinder {
  private OrderCenterActivity target;

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCenterActivity_ViewBinding(OrderCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing or the view has another type; the string
    // names the field in that error.
    target.ll_change_type = Utils.findRequiredViewAsType(source, R.id.ll_change_type, "field 'll_change_type'", LinearLayout.class);
    target.tv_change_type = Utils.findRequiredViewAsType(source, R.id.tv_change_type, "field 'tv_change_type'", TextView.class);
    target.iv_selected_icon = Utils.findRequiredViewAsType(source, R.id.iv_selected_icon, "field 'iv_selected_icon'", ImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.m_indicator = Utils.findRequiredViewAsType(source, R.id.m_indicator, "field 'm_indicator'", MagicIndicator.class);
    target.v_pager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'v_pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderCenterActivity target = this.target;
    // A second unbind call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_change_type = null;
    target.tv_change_type = null;
    target.iv_selected_icon = null;
    target.tv_store_name = null;
    target.m_indicator = null;
    target.v_pager = null;
  }
}
