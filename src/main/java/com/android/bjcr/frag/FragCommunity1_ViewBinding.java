/*
 * Connects FragCommunity1's ButterKnife-annotated view fields to views in an inflated layout and
 * later clears them. The constructor looks up each id in the source view and fails if a view is
 * missing or of the wrong type. unbind sets the same six fields to null and may be called only
 * once.
 */
package com.android.bjcr.frag;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class FragCommunity1_ViewBinding implements Unbinder {
  private FragCommunity1 target;

  public FragCommunity1_ViewBinding(FragCommunity1 target, View source) {
    this.target = target;

    // The quoted text names the field in the error that is thrown when the id is absent.
    target.tv_community = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'tv_community'", TextView.class);
    target.ll_open_door = Utils.findRequiredViewAsType(source, R.id.ll_open_door, "field 'll_open_door'", LinearLayout.class);
    target.ll_complaint_suggestion = Utils.findRequiredViewAsType(source, R.id.ll_complaint_suggestion, "field 'll_complaint_suggestion'", LinearLayout.class);
    target.ll_property_repair = Utils.findRequiredViewAsType(source, R.id.ll_property_repair, "field 'll_property_repair'", LinearLayout.class);
    target.ll_house_property = Utils.findRequiredViewAsType(source, R.id.ll_house_property, "field 'll_house_property'", LinearLayout.class);
    target.iv_ad_community = Utils.findRequiredViewAsType(source, R.id.iv_ad_community, "field 'iv_ad_community'", ImageView.class);
  }

  @Override
  public void unbind() {
    FragCommunity1 target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_community = null;
    target.ll_open_door = null;
    target.ll_complaint_suggestion = null;
    target.ll_property_repair = null;
    target.ll_house_property = null;
    target.iv_ad_community = null;
  }
}
