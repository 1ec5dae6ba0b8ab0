/*
 * Connects a FragHome instance to its inflated layout. The constructor looks up ten views by
 * resource id in the given root view and stores each one, cast to its declared class, in the
 * fragment's matching field. unbind later sets the same ten fields back to null. The binder keeps
 * its reference to the fragment only between those two calls.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NoScrollViewPager;
import com.android.bjcr.view.ScrollableLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragHome_ViewBinding implements Unbinder {
  private FragHome target;

  public FragHome_ViewBinding(FragHome target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when an id is absent from the
    // layout or its view has another class. A layout without btn_create_home, for example, fails
    // here at bind time rather than later.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.tv_top_status = Utils.findRequiredViewAsType(source, R.id.tv_top_status, "field 'tv_top_status'", TextView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollableLayout.class);
    target.ll_top_switch = Utils.findRequiredViewAsType(source, R.id.ll_top_switch, "field 'll_top_switch'", LinearLayout.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", NoScrollViewPager.class);
    target.btn_create_home = Utils.findRequiredViewAsType(source, R.id.btn_create_home, "field 'btn_create_home'", Button.class);
  }

  @Override
  public void unbind() {
    FragHome target = this.target;
    // A second unbind call throws. target is cleared before the fields are reset, which marks the
    // binder as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.tv_top_status = null;
    target.sv_content = null;
    target.ll_top_switch = null;
    target.tv_home = null;
    target.iv_add = null;
    target.tv_device = null;
    target.tv_room = null;
    target.vp_pager = null;
    target.btn_create_home = null;
  }
}
