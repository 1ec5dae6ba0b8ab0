/*
 * Butter Knife binding for ChoseCommunityCityActivity. It looks up each view by id and assigns it
 * to the matching @BindView field, and unbind() clears those fields again.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChoseCommunityCityActivity_ViewBinding implements Unbinder {
  private ChoseCommunityCityActivity target;

  @UiThread
  public ChoseCommunityCityActivity_ViewBinding(ChoseCommunityCityActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseCommunityCityActivity_ViewBinding(ChoseCommunityCityActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, and the quoted field name
    // goes into that error message.
    target.top_bar = Utils.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_cancel_search = Utils.findRequiredViewAsType(source, R.id.iv_cancel_search, "field 'iv_cancel_search'", ImageView.class);
    target.tv_cancel_search = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseCommunityCityActivity target = this.target;
    // A second unbind() fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the activity reference is dropped
    // whatever happens after.
    this.target = null;

    target.top_bar = null;
    target.et_search = null;
    target.iv_cancel_search = null;
    target.tv_cancel_search = null;
    target.rv_list = null;
  }
}
