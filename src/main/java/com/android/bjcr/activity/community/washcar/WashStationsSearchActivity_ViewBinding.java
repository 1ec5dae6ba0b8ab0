/*
 * Binds the search box, result list and empty-result label of WashStationsSearchActivity to their
 * fields by id, and unbind nulls those fields again. Each lookup is required, so a layout missing
 * any of these ids fails at bind time.
 */
package com.android.bjcr.activity.community.washcar;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WashStationsSearchActivity_ViewBinding implements Unbinder {
  private WashStationsSearchActivity target;

  public WashStationsSearchActivity_ViewBinding(WashStationsSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WashStationsSearchActivity_ViewBinding(WashStationsSearchActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
  }

  @Override
  public void unbind() {
    WashStationsSearchActivity target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.rv_list = null;
    target.tv_no_device = null;
  }
}
