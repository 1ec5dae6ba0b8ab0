/*
 * Connects DeliveryThemeDetailActivity's five bound fields to views under a root view and clears
 * them on unbind. The one-argument constructor uses the activity window's decor view as root, so
 * setContentView must have run. Each lookup throws if the id is missing or the view has another
 * type, and the message names the field. The button id comes from another package's R class rather
 * than the app's.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class DeliveryThemeDetailActivity_ViewBinding implements Unbinder {
  private DeliveryThemeDetailActivity target;

  @UiThread
  public DeliveryThemeDetailActivity_ViewBinding(DeliveryThemeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryThemeDetailActivity_ViewBinding(DeliveryThemeDetailActivity target, View source) {
    this.target = target;

    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    target.tv_discounted_price = Utils.findRequiredViewAsType(source, R.id.tv_discounted_price, "field 'tv_discounted_price'", TextView.class);
    target.rv_img_list = Utils.findRequiredViewAsType(source, R.id.rv_img_list, "field 'rv_img_list'", RecyclerView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, com.pingplusplus.android.R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryThemeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws instead of running again.
    this.target = null;

    target.tv_desc = null;
    target.tv_original_price = null;
    target.tv_discounted_price = null;
    target.rv_img_list = null;
    target.btn_next = null;
  }
}
