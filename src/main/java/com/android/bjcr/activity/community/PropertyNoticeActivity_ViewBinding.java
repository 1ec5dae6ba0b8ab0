/*
 * Looks up the notice list screen's views by id and stores them in the activity's fields, then
 * clears those fields on unbind. Each lookup throws if the id is absent from the layout or the
 * view has another type, so the layout must contain all five.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pingplusplus.android.R;

public class PropertyNoticeActivity_ViewBinding implements Unbinder {
  private PropertyNoticeActivity target;

  public PropertyNoticeActivity_ViewBinding(PropertyNoticeActivity target) {
    // With no explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyNoticeActivity_ViewBinding(PropertyNoticeActivity target, View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, com.android.bjcr.R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, com.android.bjcr.R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, com.android.bjcr.R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.tv_refresh = Utils.findRequiredViewAsType(source, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    // top_bar is kept as a plain View, so any view class with that id is accepted.
    target.top_bar = Utils.findRequiredView(source, com.android.bjcr.R.id.top_bar, "field 'top_bar'");
  }

  @Override
  public void unbind() {
    PropertyNoticeActivity target = this.target;
    // Unbinding is one-shot: a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.tv_refresh = null;
    target.top_bar = null;
  }
}
