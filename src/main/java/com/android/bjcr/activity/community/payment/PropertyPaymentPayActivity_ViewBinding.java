/*
 * Binds the seven views of PropertyPaymentPayActivity's layout, used for the amount, the month
 * list, the two pay-type rows with their check icons, and the pay button, into the activity's
 * fields, and nulls them on unbind. Every lookup is required, so a missing or wrongly typed view
 * makes the constructor throw an IllegalStateException.
 */
package com.android.bjcr.activity.community.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class PropertyPaymentPayActivity_ViewBinding
  implements Unbinder
{
  /**
   * Holds the activity while bound; null after unbind.
   */
  private PropertyPaymentPayActivity target;

  /**
   * Searches from the window's decor view, so the whole content layout is covered.
   */
  public PropertyPaymentPayActivity_ViewBinding(PropertyPaymentPayActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }

  public PropertyPaymentPayActivity_ViewBinding(PropertyPaymentPayActivity target, View view)
  {
    this.target = target;
    target.tv_pay_amount = Utils.findRequiredViewAsType(view, R.id.tv_pay_amount, "field 'tv_pay_amount'", TextView.class);
    target.rv_list = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rl_pay_ali = Utils.findRequiredViewAsType(view, R.id.rl_pay_ali, "field 'rl_pay_ali'", RelativeLayout.class);
    target.iv_pay_ali_check = Utils.findRequiredViewAsType(view, R.id.iv_pay_ali_check, "field 'iv_pay_ali_check'", ImageView.class);
    target.rl_pay_wechat = Utils.findRequiredViewAsType(view, R.id.rl_pay_wechat, "field 'rl_pay_wechat'", RelativeLayout.class);
    target.iv_pay_wechat_check = Utils.findRequiredViewAsType(view, R.id.iv_pay_wechat_check, "field 'iv_pay_wechat_check'", ImageView.class);
    target.btn_to_pay = Utils.findRequiredViewAsType(view, R.id.btn_to_pay, "field 'btn_to_pay'", Button.class);
  }

  /**
   * Nulls the target first, so a second call throws "Bindings already cleared." instead of
   * clearing the fields again.
   */
  @Override
  public void unbind()
  {
    PropertyPaymentPayActivity propertyPaymentPayActivity = this.target;
    if (propertyPaymentPayActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    propertyPaymentPayActivity.tv_pay_amount = null;
    propertyPaymentPayActivity.rv_list = null;
    propertyPaymentPayActivity.rl_pay_ali = null;
    propertyPaymentPayActivity.iv_pay_ali_check = null;
    propertyPaymentPayActivity.rl_pay_wechat = null;
    propertyPaymentPayActivity.iv_pay_wechat_check = null;
    propertyPaymentPayActivity.btn_to_pay = null;
  }
}
