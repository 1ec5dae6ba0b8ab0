/*
 * Looks up the ten views a MainActivity needs by resource id, stores them in its fields, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, so
 * it must run after the activity's content view is set; the two-argument one searches any root it
 * is given. Each lookup is required and checked against the field's view class, so a missing or
 * mismatched view fails while binding rather than at first use. unbind works only once, and a
 * second call throws.
 */
package com.android.bjcr.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Delegates with the decor view as the search root, since it holds the whole window content.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.frame_container = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'frame_container'", FrameLayout.class);
    target.ll_community = Utils.findRequiredViewAsType(source, R.id.ll_community, "field 'll_community'", LinearLayout.class);
    target.iv_service = Utils.findRequiredViewAsType(source, R.id.iv_service, "field 'iv_service'", ImageView.class);
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.ll_forum = Utils.findRequiredViewAsType(source, R.id.ll_forum, "field 'll_forum'", LinearLayout.class);
    target.iv_forum = Utils.findRequiredViewAsType(source, R.id.iv_forum, "field 'iv_forum'", ImageView.class);
    target.tv_forum = Utils.findRequiredViewAsType(source, R.id.tv_forum, "field 'tv_forum'", TextView.class);
    target.ll_mine = Utils.findRequiredViewAsType(source, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that any later unbind call fails the check above.
    this.target = null;

    target.frame_container = null;
    target.ll_community = null;
    target.iv_service = null;
    target.tv_service = null;
    target.ll_forum = null;
    target.iv_forum = null;
    target.tv_forum = null;
    target.ll_mine = null;
    target.iv_mine = null;
    target.tv_mine = null;
  }
}
