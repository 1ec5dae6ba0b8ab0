/*
 * Butter Knife binding for HousePropertyActivity. It finds the three rows, their text views and
 * the delete button by id and stores them in the activity's @BindView fields. unbind() sets those
 * fields back to null.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class HousePropertyActivity_ViewBinding implements Unbinder {
  private HousePropertyActivity target;

  @UiThread
  public HousePropertyActivity_ViewBinding(HousePropertyActivity target) {
    // The activity's decor view is the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePropertyActivity_ViewBinding(HousePropertyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in the resulting message.
    target.rl_level_0 = Utils.findRequiredViewAsType(source, R.id.rl_level_0, "field 'rl_level_0'", RelativeLayout.class);
    target.tv_level_0 = Utils.findRequiredViewAsType(source, R.id.tv_level_0, "field 'tv_level_0'", TextView.class);
    target.rl_level_1 = Utils.findRequiredViewAsType(source, R.id.rl_level_1, "field 'rl_level_1'", RelativeLayout.class);
    target.tv_level_1 = Utils.findRequiredViewAsType(source, R.id.tv_level_1, "field 'tv_level_1'", TextView.class);
    target.rl_level_2 = Utils.findRequiredViewAsType(source, R.id.rl_level_2, "field 'rl_level_2'", RelativeLayout.class);
    target.tv_level_2 = Utils.findRequiredViewAsType(source, R.id.tv_level_2, "field 'tv_level_2'", TextView.class);
    target.btn_del = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btn_del'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePropertyActivity target = this.target;
    // Guards against a double unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity drop its view references once it is unbound.
    target.rl_level_0 = null;
    target.tv_level_0 = null;
    target.rl_level_1 = null;
    target.tv_level_1 = null;
    target.rl_level_2 = null;
    target.tv_level_2 = null;
    target.btn_del = null;
  }
}
