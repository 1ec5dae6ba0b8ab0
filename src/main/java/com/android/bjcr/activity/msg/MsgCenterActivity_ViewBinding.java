/*
 * Looks up MsgCenterActivity's two clickable rows and its RecyclerView by id and stores them in
 * the activity's fields, then nulls those fields on unbind.
 */
package com.android.bjcr.activity.msg;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    // Without an explicit source view, all three views are searched for under the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name appears in that error.
    target.rl_notice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rl_notice'", RelativeLayout.class);
    target.rl_home_relevant = Utils.findRequiredViewAsType(source, R.id.rl_home_relevant, "field 'rl_home_relevant'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgCenterActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_notice = null;
    target.rl_home_relevant = null;
    target.rv_list = null;
  }
}
