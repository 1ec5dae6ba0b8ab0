/*
 * Wires the result screen's icon, three text lines and button from the layout into the activity's
 * fields, and nulls them on unbind. Each lookup is required and type-checked, so a layout lacking
 * one of these ids or holding another view class fails at bind time.
 */
package com.android.bjcr.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class RequestServiceResultActivity_ViewBinding implements Unbinder {
  private RequestServiceResultActivity target;

  public RequestServiceResultActivity_ViewBinding(RequestServiceResultActivity target) {
    // With no explicit root the lookup runs on the window's decor view, which needs the content
    // view already set.
    this(target, target.getWindow().getDecorView());
  }

  public RequestServiceResultActivity_ViewBinding(RequestServiceResultActivity target,
      View source) {
    this.target = target;

    target.iv_result_icon = Utils.findRequiredViewAsType(source, R.id.iv_result_icon, "field 'iv_result_icon'", ImageView.class);
    target.tv_result_tip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'tv_result_tip'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", Button.class);
  }

  @Override
  public void unbind() {
    RequestServiceResultActivity target = this.target;
    // A second unbind throws, since the target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_result_icon = null;
    target.tv_result_tip = null;
    target.tv_reason = null;
    target.tv_tips = null;
    target.btn_back = null;
  }
}
