/*
 * Butter Knife view binder for ChangeCommunityActivity. The constructor finds the list and the
 * button by id in the source view (the window's decor view by default) and assigns them to the
 * activity's fields; unbind nulls them again.
 */
package com.android.bjcr.activity.community;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChangeCommunityActivity_ViewBinding implements Unbinder {
  private ChangeCommunityActivity target;

  @UiThread
  public ChangeCommunityActivity_ViewBinding(ChangeCommunityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCommunityActivity_ViewBinding(ChangeCommunityActivity target, View source) {
    this.target = target;

    target.rv_community_list = Utils.findRequiredViewAsType(source, R.id.rv_community_list, "field 'rv_community_list'", RecyclerView.class);
    target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCommunityActivity target = this.target;
    // A second unbind call fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_community_list = null;
    target.btn_bind = null;
  }
}
