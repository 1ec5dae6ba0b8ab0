/*
 * Connects AddRoomActivity's six view fields to their layout views by id, and sets all of them
 * back to null on unbind. With no root given, the one-argument constructor searches from the
 * activity window's decor view. The view ids must exist in whichever layout the activity has set
 * before binding.
 */
package com.android.bjcr.activity.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NoScrollGridView;

public class AddRoomActivity_ViewBinding implements Unbinder {
  private AddRoomActivity target;

  public AddRoomActivity_ViewBinding(AddRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRoomActivity_ViewBinding(AddRoomActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or its view is not of the stated class; the text
    // names the field in the error.
    target.rl_name = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rl_name'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_icon = Utils.findRequiredViewAsType(source, R.id.rl_icon, "field 'rl_icon'", RelativeLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.ll_icons = Utils.findRequiredViewAsType(source, R.id.ll_icons, "field 'll_icons'", LinearLayout.class);
    target.ngv_icons = Utils.findRequiredViewAsType(source, R.id.ngv_icons, "field 'ngv_icons'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    AddRoomActivity target = this.target;
    // A second unbind throws, because target is cleared on the first; after that each field is set
    // to null so the activity keeps no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_name = null;
    target.tv_name = null;
    target.rl_icon = null;
    target.iv_icon = null;
    target.ll_icons = null;
    target.ngv_icons = null;
  }
}
