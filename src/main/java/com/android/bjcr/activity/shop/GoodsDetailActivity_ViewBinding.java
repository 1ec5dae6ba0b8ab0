/*
 * Binds the views of GoodsDetailActivity's layout to that activity's fields by id and clears them
 * again on unbind. It uses the same scheme as the other binding class: a constructor resolves
 * every required id under a root view, defaulting to the window's decor view, and writes each cast
 * result into the activity. unbind drops the stored activity and nulls those fields, and it throws
 * if called twice.
 */
package com.android.bjcr.activity.shop;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.shop.AddSubtractView;
import com.android.bjcr.view.shop.ShoppingCartView;
import com.youth.banner.Banner;

/**
 * Instances are Unbinder handles. Keeping one allows the view fields to be released with a single
 * unbind call.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Searches the whole window via its decor view, so the activity's content view must be in place
   * before this runs.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any missing id or wrong view class throws and ends construction part way. Fields above the
   * failing line stay assigned, and fields below it stay unset.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    // Banner, AddSubtractView and ShoppingCartView must match the declared classes, or a subclass
    // of them, in the layout, or the cast inside the lookup throws.
    target.banner_img = Utils.findRequiredViewAsType(source, R.id.banner_img, "field 'banner_img'", Banner.class);
    target.tv_img_n = Utils.findRequiredViewAsType(source, R.id.tv_img_n, "field 'tv_img_n'", TextView.class);
    target.tv_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tv_goods_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.rv_discount = Utils.findRequiredViewAsType(source, R.id.rv_discount, "field 'rv_discount'", RecyclerView.class);
    target.asv_num = Utils.findRequiredViewAsType(source, R.id.asv_num, "field 'asv_num'", AddSubtractView.class);
    target.tv_specifications = Utils.findRequiredViewAsType(source, R.id.tv_specifications, "field 'tv_specifications'", TextView.class);
    target.tv_specifications_num = Utils.findRequiredViewAsType(source, R.id.tv_specifications_num, "field 'tv_specifications_num'", TextView.class);
    target.tv_pick_goods_title = Utils.findRequiredViewAsType(source, R.id.tv_pick_goods_title, "field 'tv_pick_goods_title'", TextView.class);
    target.rv_pick_goods_list = Utils.findRequiredViewAsType(source, R.id.rv_pick_goods_list, "field 'rv_pick_goods_list'", RecyclerView.class);
    target.tv_goods_deatil_title = Utils.findRequiredViewAsType(source, R.id.tv_goods_deatil_title, "field 'tv_goods_deatil_title'", TextView.class);
    target.tv_place_of_origin = Utils.findRequiredViewAsType(source, R.id.tv_place_of_origin, "field 'tv_place_of_origin'", TextView.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    target.tv_unit_content = Utils.findRequiredViewAsType(source, R.id.tv_unit_content, "field 'tv_unit_content'", TextView.class);
    target.tv_specifications_content = Utils.findRequiredViewAsType(source, R.id.tv_specifications_content, "field 'tv_specifications_content'", TextView.class);
    target.tv_goods_tab = Utils.findRequiredViewAsType(source, R.id.tv_goods_tab, "field 'tv_goods_tab'", TextView.class);
    target.scv_cart = Utils.findRequiredViewAsType(source, R.id.scv_cart, "field 'scv_cart'", ShoppingCartView.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Reaching here with target null means unbind already ran, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field set in the constructor, releasing the view references. Any binding
    // added to or removed from the constructor needs the matching line here.
    target.cl_root = null;
    target.banner_img = null;
    target.tv_img_n = null;
    target.tv_goods_name = null;
    target.tv_price = null;
    target.rv_discount = null;
    target.asv_num = null;
    target.tv_specifications = null;
    target.tv_specifications_num = null;
    target.tv_pick_goods_title = null;
    target.rv_pick_goods_list = null;
    target.tv_goods_deatil_title = null;
    target.tv_place_of_origin = null;
    target.tv_brand = null;
    target.tv_unit_content = null;
    target.tv_specifications_content = null;
    target.tv_goods_tab = null;
    target.scv_cart = null;
  }
}
