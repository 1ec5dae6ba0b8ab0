/*
 * Wires the add-delivery screen's widgets into the fields of a DeliveryAddActivity and later
 * releases them. The constructor looks up each view by id under a root view and assigns it to the
 * matching activity field, and unbind clears those fields again. The two must be used in that
 * order. Construct once when the layout is in place, and unbind once when the views are no longer
 * needed, because a second unbind throws. Between the two calls the activity holds direct
 * references to every widget listed here.
 */
package com.android.bjcr.activity.community.informationdelivery;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.NiceImageView;

public class DeliveryAddActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private DeliveryAddActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs; otherwise the required lookups below fail.
   */
  public DeliveryAddActivity_ViewBinding(DeliveryAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which throws IllegalStateException when the id is
   * absent under source or the view is not of the requested class. The quoted field name only
   * appears in that message. The lookups run in sequence, so one missing view stops the binding
   * partway, with the earlier fields already assigned.
   */
  public DeliveryAddActivity_ViewBinding(DeliveryAddActivity target, View source) {
    this.target = target;

    target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
    target.tv_text_num = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tv_text_num'", TextView.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", NiceImageView.class);
    target.iv_video_play = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'iv_video_play'", ImageView.class);
    target.iv_del_img = Utils.findRequiredViewAsType(source, R.id.iv_del_img, "field 'iv_del_img'", ImageView.class);
    target.ll_start_data_time = Utils.findRequiredViewAsType(source, R.id.ll_start_data_time, "field 'll_start_data_time'", LinearLayout.class);
    target.tv_start_data = Utils.findRequiredViewAsType(source, R.id.tv_start_data, "field 'tv_start_data'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.ll_end_data_time = Utils.findRequiredViewAsType(source, R.id.ll_end_data_time, "field 'll_end_data_time'", LinearLayout.class);
    target.tv_end_data = Utils.findRequiredViewAsType(source, R.id.tv_end_data, "field 'tv_end_data'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.rl_playback_device = Utils.findRequiredViewAsType(source, R.id.rl_playback_device, "field 'rl_playback_device'", RelativeLayout.class);
    target.tv_playback_device = Utils.findRequiredViewAsType(source, R.id.tv_playback_device, "field 'tv_playback_device'", TextView.class);
    target.tv_house_address = Utils.findRequiredViewAsType(source, R.id.tv_house_address, "field 'tv_house_address'", TextView.class);
    target.rl_linked_person = Utils.findRequiredViewAsType(source, R.id.rl_linked_person, "field 'rl_linked_person'", RelativeLayout.class);
    target.et_linked_person = Utils.findRequiredViewAsType(source, R.id.et_linked_person, "field 'et_linked_person'", EditText.class);
    target.rl_linked_phone = Utils.findRequiredViewAsType(source, R.id.rl_linked_phone, "field 'rl_linked_phone'", RelativeLayout.class);
    target.et_linked_phone = Utils.findRequiredViewAsType(source, R.id.et_linked_phone, "field 'et_linked_phone'", EditText.class);
    target.tv_estimated_price_title = Utils.findRequiredViewAsType(source, R.id.tv_estimated_price_title, "field 'tv_estimated_price_title'", TextView.class);
    target.tv_estimated_price = Utils.findRequiredViewAsType(source, R.id.tv_estimated_price, "field 'tv_estimated_price'", TextView.class);
    target.tv_actual_payment_title = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_title, "field 'tv_actual_payment_title'", TextView.class);
    target.tv_actual_payment = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment, "field 'tv_actual_payment'", TextView.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, com.pingplusplus.android.R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    DeliveryAddActivity target = this.target;
    // Reading target into a local and then clearing the field makes a second call fail here
    // instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not kept alive
    // through it. Any activity code that touches these fields after unbind sees null.
    target.et_text = null;
    target.tv_text_num = null;
    target.rl_add = null;
    target.rl_img = null;
    target.iv_img = null;
    target.iv_video_play = null;
    target.iv_del_img = null;
    target.ll_start_data_time = null;
    target.tv_start_data = null;
    target.tv_start_time = null;
    target.ll_end_data_time = null;
    target.tv_end_data = null;
    target.tv_end_time = null;
    target.rl_playback_device = null;
    target.tv_playback_device = null;
    target.tv_house_address = null;
    target.rl_linked_person = null;
    target.et_linked_person = null;
    target.rl_linked_phone = null;
    target.et_linked_phone = null;
    target.tv_estimated_price_title = null;
    target.tv_estimated_price = null;
    target.tv_actual_payment_title = null;
    target.tv_actual_payment = null;
    target.btn_submit = null;
  }
}
