/*
 * Butter Knife binding for BindHousePropertyActivity: it finds four views inside a root view and
 * assigns them to the activity's @BindView fields. unbind sets those fields back to null.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class BindHousePropertyActivity_ViewBinding implements Unbinder {
  private BindHousePropertyActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public BindHousePropertyActivity_ViewBinding(BindHousePropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindHousePropertyActivity_ViewBinding(BindHousePropertyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, so
    // layout mismatches fail at bind time.
    target.tv_current_location = Utils.findRequiredViewAsType(source, R.id.tv_current_location, "field 'tv_current_location'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    BindHousePropertyActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_current_location = null;
    target.rv_list = null;
    target.ll_bottom = null;
    target.btn_confirm = null;
  }
}
