/*
 * Connects BridgeWebActivity's fields to the views in its layout. The constructors look up six
 * views by id and assign them to the activity, and unbind() clears those fields again. Binding
 * must happen after the activity's content view is set, because every lookup searches the given
 * root view.
 */
package com.android.bjcr.activity.web;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomWebView;

public class BridgeWebActivity_ViewBinding implements Unbinder {
  private BridgeWebActivity target;

  public BridgeWebActivity_ViewBinding(BridgeWebActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public BridgeWebActivity_ViewBinding(BridgeWebActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is not found under
    // the root. It does not leave the field null.
    target.dwv_view = Utils.findRequiredViewAsType(source, R.id.dwv_view, "field 'dwv_view'", CustomWebView.class);
    target.top_bar = Utils.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    target.iv_web_error = Utils.findRequiredViewAsType(source, R.id.iv_web_error, "field 'iv_web_error'", ImageView.class);
    target.tv_web_error = Utils.findRequiredViewAsType(source, R.id.tv_web_error, "field 'tv_web_error'", TextView.class);
    target.tv_web_refresh = Utils.findRequiredViewAsType(source, R.id.tv_web_refresh, "field 'tv_web_refresh'", TextView.class);
    target.ckb_operate = Utils.findRequiredViewAsType(source, R.id.ckb_operate, "field 'ckb_operate'", CheckBox.class);
  }

  @Override
  public void unbind() {
    BridgeWebActivity target = this.target;
    // A second unbind() call throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dwv_view = null;
    target.top_bar = null;
    target.iv_web_error = null;
    target.tv_web_error = null;
    target.tv_web_refresh = null;
    target.ckb_operate = null;
  }
}
