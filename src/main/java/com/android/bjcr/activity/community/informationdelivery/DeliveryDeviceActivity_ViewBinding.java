/*
 * Connects DeliveryDeviceActivity's five annotated view fields to the views found by id under a
 * root view, and clears them again on unbind. Construct it after the layout is set and unbind at
 * most once.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeliveryDeviceActivity_ViewBinding implements Unbinder {
  private DeliveryDeviceActivity target;

  public DeliveryDeviceActivity_ViewBinding(DeliveryDeviceActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of another class, makes findRequiredViewAsType throw
   * IllegalStateException and stops the remaining lookups.
   */
  public DeliveryDeviceActivity_ViewBinding(DeliveryDeviceActivity target, View source) {
    this.target = target;

    target.m_indicator = Utils.findRequiredViewAsType(source, R.id.m_indicator, "field 'm_indicator'", MagicIndicator.class);
    target.v_pager = Utils.findRequiredViewAsType(source, R.id.v_pager, "field 'v_pager'", ViewPager.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
  }

  @Override
  public void unbind() {
    DeliveryDeviceActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_indicator = null;
    target.v_pager = null;
    target.ll_no_data = null;
    target.rl_search = null;
    target.et_search = null;
  }
}
