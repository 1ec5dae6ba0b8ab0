/*
 * Binds SplashActivity's background image, ad banner and skip area by id, and nulls them on
 * unbind. Each lookup is required and type-checked, so a layout without these views fails while
 * binding. unbind may be called only once.
 */
package com.android.bjcr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.youth.banner.Banner;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.banner_ad = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'banner_ad'", Banner.class);
    target.rl_skip = Utils.findRequiredViewAsType(source, R.id.rl_skip, "field 'rl_skip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind throws instead of clearing the fields twice.
    this.target = null;

    target.iv_bg = null;
    target.banner_ad = null;
    target.rl_skip = null;
  }
}
