/*
 * Attaches DeliveryDeviceSelectedActivity's rv_list field to the view with that id and detaches it
 * on unbind. The one-argument constructor searches the activity window's decor view, so it must
 * run after setContentView.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class DeliveryDeviceSelectedActivity_ViewBinding implements Unbinder {
  private DeliveryDeviceSelectedActivity target;

  @UiThread
  public DeliveryDeviceSelectedActivity_ViewBinding(DeliveryDeviceSelectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryDeviceSelectedActivity_ViewBinding(DeliveryDeviceSelectedActivity target,
      View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryDeviceSelectedActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
