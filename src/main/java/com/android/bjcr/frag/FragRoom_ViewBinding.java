/*
 * Connects a FragRoom instance to its inflated layout. The constructor finds five views by
 * resource id, casts them to their classes and stores them in the fragment's fields. unbind nulls
 * the same five fields and can succeed only once.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class FragRoom_ViewBinding implements Unbinder {
  private FragRoom target;

  public FragRoom_ViewBinding(FragRoom target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw IllegalStateException. The
    // fragment cannot bind a layout that lacks any of these five views.
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.btn_add_room_1 = Utils.findRequiredViewAsType(source, R.id.btn_add_room_1, "field 'btn_add_room_1'", Button.class);
    target.rl_no_room = Utils.findRequiredViewAsType(source, R.id.rl_no_room, "field 'rl_no_room'", RelativeLayout.class);
    target.btn_add_room = Utils.findRequiredViewAsType(source, R.id.btn_add_room, "field 'btn_add_room'", Button.class);
  }

  @Override
  public void unbind() {
    FragRoom target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_root = null;
    target.rv_list = null;
    target.btn_add_room_1 = null;
    target.rl_no_room = null;
    target.btn_add_room = null;
  }
}
