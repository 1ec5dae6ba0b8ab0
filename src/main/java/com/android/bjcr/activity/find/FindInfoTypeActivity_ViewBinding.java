/*
 * Binds FindInfoTypeActivity's two tab labels and its list by id from a source view and nulls them
 * in unbind. The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView.
 */
package com.android.bjcr.activity.find;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class FindInfoTypeActivity_ViewBinding implements Unbinder {
  private FindInfoTypeActivity target;

  public FindInfoTypeActivity_ViewBinding(FindInfoTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindInfoTypeActivity_ViewBinding(FindInfoTypeActivity target, View source) {
    this.target = target;

    // A missing id or the wrong view type ends in an exception naming the field given here.
    target.tv_new_info = Utils.findRequiredViewAsType(source, R.id.tv_new_info, "field 'tv_new_info'", TextView.class);
    target.tv_hot_info = Utils.findRequiredViewAsType(source, R.id.tv_hot_info, "field 'tv_hot_info'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FindInfoTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail at the check above.
    this.target = null;

    target.tv_new_info = null;
    target.tv_hot_info = null;
    target.rv_list = null;
  }
}
