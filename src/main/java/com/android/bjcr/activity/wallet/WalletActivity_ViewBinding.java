/*
 * Binds WalletActivity's six annotated view fields to the views with the matching ids and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, so it
 * must run after setContentView has inflated act_wallet. Each lookup goes through ButterKnife's
 * findRequiredViewAsType, which fails when an id is missing or the view has a different type.
 */
package com.android.bjcr.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", NiceImageView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_recharge = Utils.findRequiredViewAsType(source, R.id.ll_recharge, "field 'll_recharge'", LinearLayout.class);
    target.btn_withdrawal = Utils.findRequiredViewAsType(source, R.id.btn_withdrawal, "field 'btn_withdrawal'", Button.class);
    target.tv_more_detail = Utils.findRequiredViewAsType(source, R.id.tv_more_detail, "field 'tv_more_detail'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_money = null;
    target.ll_recharge = null;
    target.btn_withdrawal = null;
    target.tv_more_detail = null;
    target.rv_list = null;
  }
}
