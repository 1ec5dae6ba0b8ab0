/*
 * Connects a FragMe instance to its inflated layout. The constructor fills twenty-four fields of
 * the fragment with views found by resource id in the given root, and unbind nulls the same
 * twenty-four fields. Most views are cast to a named widget class, but three are fetched as plain
 * views. The binder holds the fragment reference only between construction and unbind, and unbind
 * can succeed only once.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;
import com.android.bjcr.view.NoScrollGridView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FragMe_ViewBinding implements Unbinder {
  private FragMe target;

  public FragMe_ViewBinding(FragMe target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if its id is not in the layout, or, for the typed
    // lookups, if the view is not of the named class. Binding therefore stops at the first
    // mismatch.
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rl_top_bar = Utils.findRequiredViewAsType(source, R.id.rl_top_bar, "field 'rl_top_bar'", RelativeLayout.class);
    target.tv_nick_1 = Utils.findRequiredViewAsType(source, R.id.tv_nick_1, "field 'tv_nick_1'", TextView.class);
    target.sv_content = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'sv_content'", ScrollView.class);
    target.cl_head = Utils.findRequiredViewAsType(source, R.id.cl_head, "field 'cl_head'", ConstraintLayout.class);
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", NiceImageView.class);
    target.tv_please_login = Utils.findRequiredViewAsType(source, R.id.tv_please_login, "field 'tv_please_login'", TextView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // findRequiredView only checks that the view is present and does no cast. v_my_ticket,
    // v_my_order and v_new_help_msg therefore accept any view type in the layout.
    target.v_my_ticket = Utils.findRequiredView(source, R.id.v_my_ticket, "field 'v_my_ticket'");
    target.v_my_order = Utils.findRequiredView(source, R.id.v_my_order, "field 'v_my_order'");
    target.tv_home_name = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tv_home_name'", TextView.class);
    target.tv_add_device = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'tv_add_device'", TextView.class);
    target.nsgv_dev_list = Utils.findRequiredViewAsType(source, R.id.nsgv_dev_list, "field 'nsgv_dev_list'", NoScrollGridView.class);
    target.btn_add_device = Utils.findRequiredViewAsType(source, R.id.btn_add_device, "field 'btn_add_device'", Button.class);
    target.iv_no_device = Utils.findRequiredViewAsType(source, R.id.iv_no_device, "field 'iv_no_device'", ImageView.class);
    target.rl_scan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    target.rl_clear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
    target.rl_help = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rl_help'", RelativeLayout.class);
    target.v_new_help_msg = Utils.findRequiredView(source, R.id.v_new_help_msg, "field 'v_new_help_msg'");
    // The two privacy-policy fields are named btn_ but are bound to the rl_privacy_policies_1 and
    // rl_privacy_policies_2 ids as RelativeLayout. The quoted field name appears only in the
    // exception message when the lookup fails.
    target.btn_privacy_policies_1 = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policies_1, "field 'btn_privacy_policies_1'", RelativeLayout.class);
    target.btn_privacy_policies_2 = Utils.findRequiredViewAsType(source, R.id.rl_privacy_policies_2, "field 'btn_privacy_policies_2'", RelativeLayout.class);
    target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    target.ch_refresh_header = Utils.findRequiredViewAsType(source, R.id.ch_refresh_header, "field 'ch_refresh_header'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    FragMe target = this.target;
    // Calling unbind twice throws. Nulling target first marks the binder as cleared before the
    // fragment's fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are reset in the same order they were bound. A binding added in the constructor
    // needs a matching null here, or the fragment keeps holding that view after unbind.
    target.srl_refresh = null;
    target.rl_top_bar = null;
    target.tv_nick_1 = null;
    target.sv_content = null;
    target.cl_head = null;
    target.civ_head = null;
    target.tv_please_login = null;
    target.tv_nick = null;
    target.tv_phone = null;
    target.v_my_ticket = null;
    target.v_my_order = null;
    target.tv_home_name = null;
    target.tv_add_device = null;
    target.nsgv_dev_list = null;
    target.btn_add_device = null;
    target.iv_no_device = null;
    target.rl_scan = null;
    target.rl_clear = null;
    target.rl_help = null;
    target.v_new_help_msg = null;
    target.btn_privacy_policies_1 = null;
    target.btn_privacy_policies_2 = null;
    target.rl_about = null;
    target.ch_refresh_header = null;
  }
}
