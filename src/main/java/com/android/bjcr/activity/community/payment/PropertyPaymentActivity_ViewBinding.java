/*
 * Binds each view of PropertyPaymentActivity's layout into the matching field of that activity and
 * clears those fields again on unbind. A binding object is made once per activity, holds the
 * activity as its target while bound, and has one valid unbind call.
 */
package com.android.bjcr.activity.community.payment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;

public class PropertyPaymentActivity_ViewBinding
  implements Unbinder
{
  /**
   * Set in the constructor and nulled in unbind, so a null target means the bindings were already
   * cleared.
   */
  private PropertyPaymentActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found.
   */
  public PropertyPaymentActivity_ViewBinding(PropertyPaymentActivity activity)
  {
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Every lookup is a required one: ButterKnife's findRequiredViewAsType throws an
   * IllegalStateException if the id is not found under view or the view is not of the given class.
   * The quoted description is what names the field in that error. All fields are assigned before
   * the constructor returns, so the activity can use them as soon as it has the binding.
   */
  public PropertyPaymentActivity_ViewBinding(PropertyPaymentActivity target, View view)
  {
    this.target = target;
    target.tv_total_arrears = Utils.findRequiredViewAsType(view, R.id.tv_total_arrears, "field 'tv_total_arrears'", TextView.class);
    target.tv_community_name = Utils.findRequiredViewAsType(view, R.id.tv_community_name, "field 'tv_community_name'", TextView.class);
    target.tv_house_name = Utils.findRequiredViewAsType(view, R.id.tv_house_name, "field 'tv_house_name'", TextView.class);
    target.btn_change_house = Utils.findRequiredViewAsType(view, R.id.btn_change_house, "field 'btn_change_house'", Button.class);
    target.rl_history_bill = Utils.findRequiredViewAsType(view, R.id.rl_history_bill, "field 'rl_history_bill'", RelativeLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(view, 2131297357, "field 'rv_list'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(view, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(view, 2131296917, "field 'll_bottom'", LinearLayout.class);
    target.ll_all_select = Utils.findRequiredViewAsType(view, R.id.ll_all_select, "field 'll_all_select'", LinearLayout.class);
    target.iv_all_select = Utils.findRequiredViewAsType(view, R.id.iv_all_select, "field 'iv_all_select'", ImageView.class);
    target.ll_bottom_amount = Utils.findRequiredViewAsType(view, R.id.ll_bottom_amount, "field 'll_bottom_amount'", LinearLayout.class);
    target.tv_actual_amount = Utils.findRequiredViewAsType(view, R.id.tv_actual_amount, "field 'tv_actual_amount'", TextView.class);
    target.btn_pay_now = Utils.findRequiredViewAsType(view, R.id.btn_pay_now, "field 'btn_pay_now'", Button.class);
  }

  /**
   * Can be called only once per binding.
   */
  @Override
  public void unbind()
  {
    PropertyPaymentActivity propertyPaymentActivity = this.target;
    if (propertyPaymentActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind hits the null check above and
    // throws instead of running twice.
    this.target = null;
    propertyPaymentActivity.tv_total_arrears = null;
    propertyPaymentActivity.tv_community_name = null;
    propertyPaymentActivity.tv_house_name = null;
    propertyPaymentActivity.btn_change_house = null;
    propertyPaymentActivity.rl_history_bill = null;
    propertyPaymentActivity.rv_list = null;
    propertyPaymentActivity.ll_no_data = null;
    propertyPaymentActivity.ll_bottom = null;
    propertyPaymentActivity.ll_all_select = null;
    propertyPaymentActivity.iv_all_select = null;
    propertyPaymentActivity.ll_bottom_amount = null;
    propertyPaymentActivity.tv_actual_amount = null;
    propertyPaymentActivity.btn_pay_now = null;
  }
}
