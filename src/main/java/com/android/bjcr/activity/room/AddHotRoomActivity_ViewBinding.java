/*
 * Connects AddHotRoomActivity's gv_rooms field to the GridView with id gv_rooms, and sets it back
 * to null on unbind.
 */
package com.android.bjcr.activity.room;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class AddHotRoomActivity_ViewBinding implements Unbinder {
  private AddHotRoomActivity target;

  public AddHotRoomActivity_ViewBinding(AddHotRoomActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddHotRoomActivity_ViewBinding(AddHotRoomActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a GridView, and names the field in the error.
    target.gv_rooms = Utils.findRequiredViewAsType(source, R.id.gv_rooms, "field 'gv_rooms'", GridView.class);
  }

  @Override
  public void unbind() {
    AddHotRoomActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_rooms = null;
  }
}
