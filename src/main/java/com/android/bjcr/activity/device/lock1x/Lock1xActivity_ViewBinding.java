/*
 * Binds the views of the lock screen layout to fields of Lock1xActivity through ButterKnife, and
 * later clears them. The constructor finds each view by its resource id under a root view and
 * stores it in the activity field of the same name. unbind sets every one of those fields to null
 * and drops the activity reference, so a binding can be cleared only once. Build the binding only
 * after the activity's layout is in place, because every lookup is required.
 */
package com.android.bjcr.activity.device.lock1x;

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

public class Lock1xActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It is set to null by unbind, which is how a second
     * unbind call is detected.
     */
    private Lock1xActivity target;

    public Lock1xActivity_ViewBinding(Lock1xActivity target) {
        // Searches from the window's decor view, so the layout must already be attached to the
        // activity's window, for example after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public Lock1xActivity_ViewBinding(Lock1xActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id throws IllegalStateException with the quoted field
        // name in its message. A view of another class also fails on the cast. The assignments do
        // not depend on each other, so their order does not matter.
        target.rl_lock = Utils.findRequiredViewAsType(source, R.id.rl_lock, "field 'rl_lock'", RelativeLayout.class);
        target.iv_lock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
        target.rl_lock_touch = Utils.findRequiredViewAsType(source, R.id.rl_lock_touch, "field 'rl_lock_touch'", RelativeLayout.class);
        // Found as a plain View with no cast, so any view class under this id is accepted.
        target.v_battery = Utils.findRequiredView(source, R.id.v_battery, "field 'v_battery'");
        target.tv_battery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tv_battery'", TextView.class);
        target.ll_ble_status = Utils.findRequiredViewAsType(source, R.id.ll_ble_status, "field 'll_ble_status'", LinearLayout.class);
        target.iv_ble_status = Utils.findRequiredViewAsType(source, R.id.iv_ble_status, "field 'iv_ble_status'", ImageView.class);
        target.tv_ble_status = Utils.findRequiredViewAsType(source, R.id.tv_ble_status, "field 'tv_ble_status'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.tv_status_tip = Utils.findRequiredViewAsType(source, R.id.tv_status_tip, "field 'tv_status_tip'", TextView.class);
        target.cs_on_off = Utils.findRequiredViewAsType(source, R.id.cs_on_off, "field 'cs_on_off'", CustomSwitch.class);
        target.ll_open_type = Utils.findRequiredViewAsType(source, R.id.ll_open_type, "field 'll_open_type'", LinearLayout.class);
        target.ll_card = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'll_card'", LinearLayout.class);
        target.tv_lock_card_num = Utils.findRequiredViewAsType(source, R.id.tv_lock_card_num, "field 'tv_lock_card_num'", TextView.class);
        target.ll_password = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'll_password'", LinearLayout.class);
        target.tv_lock_password_num = Utils.findRequiredViewAsType(source, R.id.tv_lock_password_num, "field 'tv_lock_password_num'", TextView.class);
        target.ll_fingerprint = Utils.findRequiredViewAsType(source, R.id.ll_fingerprint, "field 'll_fingerprint'", LinearLayout.class);
        target.tv_fingerprint_num = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_num, "field 'tv_fingerprint_num'", TextView.class);
        target.ll_band = Utils.findRequiredViewAsType(source, R.id.ll_band, "field 'll_band'", LinearLayout.class);
        target.tv_band_num = Utils.findRequiredViewAsType(source, R.id.tv_band_num, "field 'tv_band_num'", TextView.class);
        target.rl_log_title = Utils.findRequiredViewAsType(source, R.id.rl_log_title, "field 'rl_log_title'", RelativeLayout.class);
        target.tv_refresh_time = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tv_refresh_time'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Copies the reference to a local first, so the fields can still be cleared after
        // this.target is set to null.
        Lock1xActivity target = this.target;
        // A repeated call throws instead of doing nothing, so a double unbind shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the activity holds no reference to any bound view. Any later use of
        // these fields by the activity throws a NullPointerException.
        target.rl_lock = null;
        target.iv_lock = null;
        target.rl_lock_touch = null;
        target.v_battery = null;
        target.tv_battery = null;
        target.ll_ble_status = null;
        target.iv_ble_status = null;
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
        target.rl_log_title = null;
        target.tv_refresh_time = null;
        target.rv_list = null;
    }
}
