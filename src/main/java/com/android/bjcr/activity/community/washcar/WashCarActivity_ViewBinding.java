/*
 * ButterKnife binding for the station list: the constructor finds rl_search and rv_list by id
 * under the given root and assigns them to the activity's fields, and unbind sets them back to
 * null. Calling unbind a second time throws IllegalStateException.
 */
package com.android.bjcr.activity.community.washcar;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WashCarActivity_ViewBinding implements Unbinder {
  private WashCarActivity target;

  public WashCarActivity_ViewBinding(WashCarActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public WashCarActivity_ViewBinding(WashCarActivity target, View source) {
    this.target = target;

    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WashCarActivity target = this.target;
    // The target is cleared before the fields, so after one unbind the binding holds no reference
    // to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_search = null;
    target.rv_list = null;
  }
}
