/*
 * Binds the six views of WashCarPayActivity by id, in the way ButterKnife's binder does. The
 * constructors look each view up in the given root and assign it to the activity's fields, and
 * unbind clears those fields again.
 */
package com.android.bjcr.activity.community.washcar;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class WashCarPayActivity_ViewBinding implements Unbinder {
  private WashCarPayActivity target;

  public WashCarPayActivity_ViewBinding(WashCarPayActivity target) {
    // With no root given, the activity window's decor view is searched, so this has to run after
    // setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public WashCarPayActivity_ViewBinding(WashCarPayActivity target, View source) {
    this.target = target;

    target.tv_pay_amount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.rl_pay_ali = Utils.findRequiredViewAsType(source, R.id.rl_pay_ali, "field 'rl_pay_ali'", RelativeLayout.class);
    target.iv_pay_ali_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_ali_check, "field 'iv_pay_ali_check'", ImageView.class);
    target.rl_pay_wechat = Utils.findRequiredViewAsType(source, R.id.rl_pay_wechat, "field 'rl_pay_wechat'", RelativeLayout.class);
    target.iv_pay_wechat_check = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat_check, "field 'iv_pay_wechat_check'", ImageView.class);
    target.btn_to_pay = Utils.findRequiredViewAsType(source, R.id.btn_to_pay, "field 'btn_to_pay'", Button.class);
  }

  @Override
  public void unbind() {
    WashCarPayActivity target = this.target;
    // A second unbind fails fast, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_amount = null;
    target.rl_pay_ali = null;
    target.iv_pay_ali_check = null;
    target.rl_pay_wechat = null;
    target.iv_pay_wechat_check = null;
    target.btn_to_pay = null;
  }
}
