/*
 * Connects UserHeadActivity's civ_head and btn_change_head fields to views with those ids,
 * checking their types. unbind clears both and throws IllegalStateException on a second call.
 */
package com.android.bjcr.activity.user;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class UserHeadActivity_ViewBinding implements Unbinder {
  private UserHeadActivity target;

  @UiThread
  public UserHeadActivity_ViewBinding(UserHeadActivity target) {
    // The one-argument form looks views up from the activity's window decor view, so it must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHeadActivity_ViewBinding(UserHeadActivity target, View source) {
    this.target = target;

    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", NiceImageView.class);
    target.btn_change_head = Utils.findRequiredViewAsType(source, R.id.btn_change_head, "field 'btn_change_head'", Button.class);
  }

  @Override
  public void unbind() {
    UserHeadActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.btn_change_head = null;
  }
}
