/*
 * Butter Knife binding for ChoseCommunityActivity: it finds five views in a root view and assigns
 * them to the activity's @BindView fields. unbind sets them to null and refuses a second call.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class ChoseCommunityActivity_ViewBinding implements Unbinder {
  private ChoseCommunityActivity target;

  public ChoseCommunityActivity_ViewBinding(ChoseCommunityActivity target) {
    // Binds against the window's decor view, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChoseCommunityActivity_ViewBinding(ChoseCommunityActivity target, View source) {
    this.target = target;

    // top_bar is a plain View field, so no type check is needed; findRequiredView still throws if
    // the id is absent.
    target.top_bar = Utils.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_cancel_search = Utils.findRequiredViewAsType(source, R.id.iv_cancel_search, "field 'iv_cancel_search'", ImageView.class);
    target.tv_cancel_search = Utils.findRequiredViewAsType(source, R.id.tv_cancel_search, "field 'tv_cancel_search'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChoseCommunityActivity target = this.target;
    // Throws on a repeated unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_bar = null;
    target.et_search = null;
    target.iv_cancel_search = null;
    target.tv_cancel_search = null;
    target.rv_list = null;
  }
}
