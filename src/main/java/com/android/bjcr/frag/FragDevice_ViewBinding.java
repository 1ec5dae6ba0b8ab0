/*
 * Binds the device screen's views into the FragDevice fields by id and clears them on unbind.
 * Butterknife's Utils throws if an id is missing or the view has the wrong type, so the layout
 * must contain all eight views. unbind may run only once.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NoScrollGridView;

public class FragDevice_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to reject a repeated call.
   */
  private FragDevice target;

  public FragDevice_ViewBinding(FragDevice target, View source) {
    this.target = target;

    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'",  ScrollView.class);
    target.ll_top_tab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field 'll_top_tab'", LinearLayout.class);
    target.tv_tab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tv_tab'", TextView.class);
    // Looked up without a class check because the divider field is a plain View.
    target.v_tab_line = Utils.findRequiredView(source, R.id.v_tab_line, "field 'v_tab_line'");
    target.gv_tab = Utils.findRequiredViewAsType(source, R.id.gv_tab, "field 'gv_tab'", NoScrollGridView.class);
    target.rl_no_device = Utils.findRequiredViewAsType(source, R.id.rl_no_device, "field 'rl_no_device'",   RelativeLayout.class);
    target.btn_add_device = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btn_add_device'", Button.class);
    target.gv_device = Utils.findRequiredViewAsType(source, R.id.gv_device, "field 'gv_device'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    FragDevice target = this.target;
    // A second unbind fails here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eight fields assigned in the constructor.
    target.sv_root=null;
    target.ll_top_tab = null;
    target.tv_tab = null;
    target.v_tab_line = null;
    target.gv_tab = null;
    target.rl_no_device= null;
    target.btn_add_device= null;
    target.gv_device= null;
  }
}
