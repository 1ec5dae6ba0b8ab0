/*
 * Binds the four notice-detail views from the layout into the activity's fields and nulls them
 * again on unbind. Every lookup is required and type-checked, so a missing id or a view of another
 * class throws while binding.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class PropertyNoticeDetailActivity_ViewBinding implements Unbinder {
  private PropertyNoticeDetailActivity target;

  public PropertyNoticeDetailActivity_ViewBinding(PropertyNoticeDetailActivity target) {
    // The single-argument form searches the activity's decor view, so it only works after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PropertyNoticeDetailActivity_ViewBinding(PropertyNoticeDetailActivity target,
      View source) {
    this.target = target;

    target.iv_notice_head = Utils.findRequiredViewAsType(source, R.id.iv_notice_head, "field 'iv_notice_head'", ImageView.class);
    target.tv_notice_title = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'tv_notice_title'", TextView.class);
    target.tv_notice_time = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tv_notice_time'", TextView.class);
    target.actv_notice_desc = Utils.findRequiredViewAsType(source, R.id.actv_notice_desc, "field 'actv_notice_desc'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PropertyNoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first makes any later unbind call fail at the check above.
    this.target = null;

    target.iv_notice_head = null;
    target.tv_notice_title = null;
    target.tv_notice_time = null;
    target.actv_notice_desc = null;
  }
}
