/*
 * Connects UserCancellationPreActivity's sv_tip and btn_cancellation fields to views with those
 * ids, looked up in a given view or the window's decor view. unbind clears both fields and throws
 * IllegalStateException if the binding was already cleared.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class UserCancellationPreActivity_ViewBinding implements Unbinder {
  private UserCancellationPreActivity target;

  @UiThread
  public UserCancellationPreActivity_ViewBinding(UserCancellationPreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCancellationPreActivity_ViewBinding(UserCancellationPreActivity target, View source) {
    this.target = target;

    target.sv_tip = Utils.findRequiredViewAsType(source, R.id.sv_tip, "field 'sv_tip'", ScrollView.class);
    target.btn_cancellation = Utils.findRequiredViewAsType(source, R.id.btn_cancellation, "field 'btn_cancellation'", Button.class);
  }

  @Override
  public void unbind() {
    UserCancellationPreActivity target = this.target;
    // Clearing target before the fields is what makes a repeated unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_tip = null;
    target.btn_cancellation = null;
  }
}
