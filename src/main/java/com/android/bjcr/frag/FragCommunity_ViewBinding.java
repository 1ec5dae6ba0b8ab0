/*
 * Binds the views of the community screen's layout into the FragCommunity fields and clears them
 * again on unbind. The constructor looks up every listed id under the given root view at once,
 * using Butterknife's Utils helpers. Those helpers throw if an id is missing or the view is not of
 * the requested class, so the layout must contain every view listed here with a matching type.
 * After binding, the fragment reads its views straight from its own fields. unbind nulls the same
 * fields and may run only once.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.HRecyclerView;
import com.android.bjcr.view.PmdTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * 社区
 */
public class FragCommunity_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind, and unbind uses that null
   * to detect a second call.
   */
  private FragCommunity target;

  /**
   * source is the root view whose subtree is searched for each id. The description string passed
   * with each lookup names the field in any error raised for a missing or wrongly typed view.
   */
  public FragCommunity_ViewBinding(FragCommunity target, View source) {
    this.target = target;

    target.cl_content = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", ConstraintLayout.class);
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    // 当前小区
    target.tv_community_choose = Utils.findRequiredViewAsType(source, R.id.tv_community_choose, "field 'tv_community_choose'", TextView.class);
    // 天气
    target.rl_weather = Utils.findRequiredViewAsType(source, R.id.rl_weather, "field 'rl_weather'", RelativeLayout.class);
    target.tv_weather_temp = Utils.findRequiredViewAsType(source, R.id.tv_weather_temp, "field 'tv_weather_temp'", TextView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    // 天气提示
    target.ll_weather_tip = Utils.findRequiredViewAsType(source, R.id.ll_weather_tip, "field 'll_weather_tip'", LinearLayout.class);
    target.tv_weather_tip = Utils.findRequiredViewAsType(source, R.id.tv_weather_tip, "field 'tv_weather_tip'", PmdTextView.class);
    target.rl_weather_cancel = Utils.findRequiredViewAsType(source, R.id.rl_weather_cancel, "field 'rl_weather_cancel'", RelativeLayout.class);
    // 轮播
    target.banner_community = Utils.findRequiredViewAsType(source, R.id.banner_community, "field 'banner_community'", Banner.class);
    target.rv_menu_community = Utils.findRequiredViewAsType(source, R.id.rv_menu_community, "field 'rv_menu_community'", RecyclerView.class);
    // Looked up without a class check because the target field is a plain View.
    target.v_menu_progress = Utils.findRequiredView(source, R.id.v_menu_progress, "field 'v_menu_progress'");
    // 通知
    target.rv_community_notice_list = Utils.findRequiredViewAsType(source, R.id.rv_community_notice_list, "field 'rv_community_notice_list'", RecyclerView.class);
    target.tv_more_notice = Utils.findRequiredViewAsType(source, R.id.tv_more_notice, "field 'tv_more_notice'", TextView.class);
    target.iv_no_banner_show = Utils.findRequiredViewAsType(source, R.id.iv_no_banner_show, "field 'iv_no_banner_show'", ImageView.class);
    target.tv_community_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_community_notice_title, "field 'tv_community_notice_title'",TextView.class);
    target.rl_community_top = Utils.findRequiredViewAsType(source, R.id.rl_community_top, "field 'rl_community_top'", RelativeLayout.class);

    // The field name differs from its id, and the description string names the field.
    target.hRecyclerView = Utils.findRequiredViewAsType(source, R.id.hrv_community_active, "field 'hRecyclerView'",HRecyclerView.class);
    target.tv_active_title = Utils.findRequiredViewAsType(source, R.id.tv_active_title, "field 'tv_active_title'",TextView.class);
    target.tv_more_active = Utils.findRequiredViewAsType(source, R.id.tv_more_active, "field 'tv_more_active'",TextView.class);

  }

  @Override
  public void unbind() {
    // Reads the target into a local first, so the field can be cleared before the fragment's views
    // are released.
    FragCommunity target = this.target;
    // Calling unbind a second time fails here instead of silently nulling nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Releases every view assigned in the constructor, including those under no section heading,
    // so the fragment holds no views once it is unbound.
    target.cl_content = null;
    target.srl_refresh = null;

    target.tv_community_choose = null;

    // 天气
    target.rl_weather = null;
    target.tv_weather_temp = null;
    target.tv_weather = null;
    target.iv_weather = null;

    // 天气提示
    target.ll_weather_tip = null;
    target.tv_weather_tip = null;
    target.rl_weather_cancel = null;

    target.banner_community = null;
    target.rv_menu_community = null;
    target.v_menu_progress = null;

    // 通知
    target.rv_community_notice_list = null;
    target.tv_more_notice = null;
    target.iv_no_banner_show = null;
    target.tv_community_notice_title = null;
    target.rl_community_top = null;

    target.hRecyclerView = null;
    target.tv_active_title = null;
    target.tv_more_active = null;
  }
}
