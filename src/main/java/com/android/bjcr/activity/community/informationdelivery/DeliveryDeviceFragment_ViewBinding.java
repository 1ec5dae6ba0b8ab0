/*
 * Connects DeliveryDeviceFragment's rv_list and tv_no_date fields to views found under a given
 * root view, and clears them again on unbind. Each lookup throws if the id is missing or the view
 * has another type.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class DeliveryDeviceFragment_ViewBinding implements Unbinder {
  private DeliveryDeviceFragment target;

  @UiThread
  public DeliveryDeviceFragment_ViewBinding(DeliveryDeviceFragment target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_date = Utils.findRequiredViewAsType(source, R.id.tv_no_date, "field 'tv_no_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDeviceFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.tv_no_date = null;
  }
}
