/*
 * Butter Knife binding for HousePropertyListActivity. It assigns the list, the empty-state layout
 * and the add button to the activity's @BindView fields, and unbind() clears them.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class HousePropertyListActivity_ViewBinding implements Unbinder {
  private HousePropertyListActivity target;

  @UiThread
  public HousePropertyListActivity_ViewBinding(HousePropertyListActivity target) {
    // Binds against the decor view, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousePropertyListActivity_ViewBinding(HousePropertyListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, which stops the
    // activity from starting with unbound fields.
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
    target.ll_no_house_property = Utils.findRequiredViewAsType(source, R.id.ll_no_house_property, "field 'll_no_house_property'", LinearLayout.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HousePropertyListActivity target = this.target;
    // Calling unbind() twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_list = null;
    target.ll_no_house_property = null;
    target.btn_add = null;
  }
}
