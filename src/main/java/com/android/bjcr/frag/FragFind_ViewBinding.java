/*
 * Finds each view that FragFind marks with @BindView by its id in the given root view, checks its
 * type and stores it in the fragment's field. unbind later sets those fields to null and detaches
 * this binder from the fragment.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FragFind_ViewBinding implements Unbinder {
  private FragFind target;

  @UiThread
  public FragFind_ViewBinding(FragFind target, View source) {
    // Each lookup fails with an exception, using the quoted field name, if the view is missing or
    // of the wrong type, so the layout must contain all ten ids.
    this.target = target;

    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.tv_city_choose = Utils.findRequiredViewAsType(source, R.id.tv_city_choose, "field 'tv_city_choose'", TextView.class);
    target.rl_scan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
    target.banner_ad = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'banner_ad'", Banner.class);
    target.iv_banner_placeholder = Utils.findRequiredViewAsType(source, R.id.iv_banner_placeholder, "field 'iv_banner_placeholder'", ImageView.class);
    target.tv_functions_title = Utils.findRequiredViewAsType(source, R.id.tv_functions_title, "field 'tv_functions_title'", TextView.class);
    target.rv_functions_list = Utils.findRequiredViewAsType(source, R.id.rv_functions_list, "field 'rv_functions_list'", RecyclerView.class);
    target.rv_info_list = Utils.findRequiredViewAsType(source, R.id.rv_info_list, "field 'rv_info_list'", RecyclerView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.rl_city_top = Utils.findRequiredViewAsType(source, R.id.rl_city_top, "field 'rl_city_top'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragFind target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.tv_city_choose = null;
    target.rl_scan = null;
    target.banner_ad = null;
    target.iv_banner_placeholder = null;
    target.tv_functions_title = null;
    target.rv_functions_list = null;
    target.rv_info_list = null;
    target.rl_content = null;
    target.rl_city_top = null;
  }
}
