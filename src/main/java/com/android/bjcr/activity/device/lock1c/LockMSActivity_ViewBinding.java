/*
 * Finds the lock screen's views by id and stores them in LockMSActivity's fields, then sets every
 * one of them back to null in unbind, which can run only once. The views fall into three groups.
 * The first is the lock image and its touch area, the Bluetooth status row, the status texts and
 * an on/off switch. The second is a block of open-type rows, each with a count text, for card,
 * password, fingerprint and band. The third is a single list. The one-argument constructor
 * searches the window's decor view, and the other searches any root it is given.
 */
package com.android.bjcr.activity.device.lock1c;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class LockMSActivity_ViewBinding implements Unbinder {
  private LockMSActivity target;

  public LockMSActivity_ViewBinding(LockMSActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockMSActivity_ViewBinding(LockMSActivity target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing or the view is of another type, so each id here
    // must exist in the layout as the class named.
    target.rl_lock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rl_lock'", RelativeLayout.class);
    target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.rl_lock_touch = Utils.findRequiredViewAsType(source, R.id.rl_lock_touch, "field 'rl_lock_touch'", RelativeLayout.class);
    target.iv_ble_status = Utils.findRequiredViewAsType(source, R.id.iv_ble_status, "field 'iv_ble_status'", ImageView.class);
    target.ll_ble_status = Utils.findRequiredViewAsType(source, R.id.ll_ble_status, "field 'll_ble_status'", LinearLayout.class);
    target.tv_ble_status = Utils.findRequiredViewAsType(source, R.id.tv_ble_status, "field 'tv_ble_status'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_status_tip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tv_status_tip'", TextView.class);
    // The switch is found and cast to the project's CustomSwitch type, not a platform widget, so
    // the layout must declare that class for this id.
    target.cs_on_off = Utils.findRequiredViewAsType(source, R.id.cs_on_off, "field 'cs_on_off'", CustomSwitch.class);

    // Each open type has a container row plus a separate text that holds its count.
    target.ll_open_type = Utils.findRequiredViewAsType(source, R.id.ll_open_type, "field 'll_open_type'", LinearLayout.class);
    target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
    target.tv_lock_card_num = Utils.findRequiredViewAsType(source, R.id.tv_lock_card_num, "field 'tv_lock_card_num'", TextView.class);
    target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
    target.tv_lock_password_num = Utils.findRequiredViewAsType(source, R.id.tv_lock_password_num, "field 'tv_lock_password_num'", TextView.class);
    target.ll_fingerprint = Utils.findRequiredViewAsType(source, R.id.ll_fingerprint, "field 'll_fingerprint'", LinearLayout.class);
    target.tv_fingerprint_num = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_num, "field 'tv_fingerprint_num'", TextView.class);
    target.ll_band = Utils.findRequiredViewAsType(source, R.id.ll_band, "field 'll_band'", LinearLayout.class);
    target.tv_band_num = Utils.findRequiredViewAsType(source, R.id.tv_band_num, "field 'tv_band_num'", TextView.class);

    // The list is the one RecyclerView bound here, so the layout must contain this id as a
    // RecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LockMSActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws here instead of nulling the
    // fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_lock = null;
    target.iv_lock = null;
    target.rl_lock_touch = null;
    target.iv_ble_status = null;
    target.ll_ble_status = null;
    target.tv_ble_status = null;
    target.tv_status = null;
    target.tv_status_tip = null;
    target.cs_on_off = null;

    target.ll_open_type = null;
    target.ll_card = null;
    target.tv_lock_card_num = null;
    target.ll_password = null;
    target.tv_lock_password_num = null;
    target.ll_fingerprint = null;
    target.tv_fingerprint_num = null;
    target.ll_band = null;
    target.tv_band_num = null;

    target.rv_list = null;
  }
}
