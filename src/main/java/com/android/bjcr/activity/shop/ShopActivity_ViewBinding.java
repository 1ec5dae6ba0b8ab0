/*
 * Looks up the shop screen's views in a root view and stores them in the ShopActivity's fields,
 * then clears those fields again on unbind. One constructor uses the activity's window decor view
 * as the root, and the other takes any given view. Both fill the same nine fields. Each lookup is
 * required. If an id is absent or its view has the wrong class, binding fails with an exception
 * that names the field, so the layout must carry all nine ids with matching types. unbind may run
 * only once.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.shop.ShoppingCartView;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value therefore marks a binding that is
   * already released, and that is how a second unbind is detected.
   */
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    // Rooting the search at the whole window lets the views sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.rl_store = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rl_store'", RelativeLayout.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_address = Utils.findRequiredViewAsType(source, R.id.tv_store_address, "field 'tv_store_address'", TextView.class);
    target.ll_change_shop = Utils.findRequiredViewAsType(source, R.id.ll_change_shop, "field 'll_change_shop'", LinearLayout.class);
    target.rv_type_list = Utils.findRequiredViewAsType(source, R.id.rv_type_list, "field 'rv_type_list'", RecyclerView.class);
    target.rv_commodity_list = Utils.findRequiredViewAsType(source, R.id.rv_commodity_list, "field 'rv_commodity_list'", RecyclerView.class);
    target.scv_cart = Utils.findRequiredViewAsType(source, R.id.scv_cart, "field 'scv_cart'", ShoppingCartView.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second call reaches here with target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_root = null;
    target.tv_search = null;
    target.rl_store = null;
    target.tv_store_name = null;
    target.tv_store_address = null;
    target.ll_change_shop = null;
    target.rv_type_list = null;
    target.rv_commodity_list = null;
    target.scv_cart = null;
  }
}
