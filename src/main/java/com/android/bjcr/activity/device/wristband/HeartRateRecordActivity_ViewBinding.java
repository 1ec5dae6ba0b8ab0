/*
 * Binds the RecyclerView with id rv_list into HeartRateRecordActivity's rv_list field and clears
 * it again on unbind. The one-argument constructor searches the window's decor view. ButterKnife's
 * findRequiredViewAsType throws when the id is absent or the view has another type.
 */
package com.android.bjcr.activity.device.wristband;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class HeartRateRecordActivity_ViewBinding implements Unbinder {
  private HeartRateRecordActivity target;

  @UiThread
  public HeartRateRecordActivity_ViewBinding(HeartRateRecordActivity target) {
    // The decor view is the root of the whole window, so it can find any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateRecordActivity_ViewBinding(HeartRateRecordActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateRecordActivity target = this.target;
    // A second unbind call throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
