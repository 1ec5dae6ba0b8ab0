/*
 * Finds the two rows of MyPublishActivity's layout, stores them in the activity's fields, and
 * nulls them again on unbind. The one-argument constructor searches the activity window's decor
 * view. The two-argument constructor accepts any root view.
 */
package com.android.bjcr.activity.publish;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class MyPublishActivity_ViewBinding implements Unbinder {
  private MyPublishActivity target;

  @UiThread
  public MyPublishActivity_ViewBinding(MyPublishActivity target) {
    // The decor view is the root of the whole window, so lookups cover the full content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPublishActivity_ViewBinding(MyPublishActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a RelativeLayout, and
    // the quoted field name appears in that error.
    target.rl_property_repair = Utils.findRequiredViewAsType(source, R.id.rl_property_repair, "field 'rl_property_repair'", RelativeLayout.class);
    target.rl_suggestion = Utils.findRequiredViewAsType(source, R.id.rl_suggestion, "field 'rl_suggestion'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPublishActivity target = this.target;
    // Unbinding is allowed once, and a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_property_repair = null;
    target.rl_suggestion = null;
  }
}
