/*
 * Binds the rv_list RecyclerView of an OrderGoodsListActivity from the views under a root view and
 * clears that field on unbind. A second unbind throws, because the target reference is already
 * null.
 */
package com.android.bjcr.activity.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class OrderGoodsListActivity_ViewBinding implements Unbinder {
  private OrderGoodsListActivity target;

  public OrderGoodsListActivity_ViewBinding(OrderGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderGoodsListActivity_ViewBinding(OrderGoodsListActivity target, View source) {
    this.target = target;

    // Throws if rv_list is missing from the layout or is not a RecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
