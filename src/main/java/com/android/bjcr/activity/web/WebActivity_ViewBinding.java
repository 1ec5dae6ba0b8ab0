/*
 * Binds WebActivity's web_detail field to the DWebView with that id, searching the decor view when
 * given only the activity; unbind nulls the field, and a second unbind throws
 * IllegalStateException.
 */
package com.android.bjcr.activity.web;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

import wendu.dsbridge.DWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.web_detail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'web_detail'", DWebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_detail = null;
  }
}
