/*
 * Sets each view field of LockSetActivity by looking up its id in a source view and casting it to
 * the field's widget type, and unbind sets the same fields back to null. Each lookup is required:
 * a missing id or a view of the wrong type fails with an exception that quotes the given field
 * description. Construction must come before any use of these fields, and unbind may run only once
 * per binding.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class LockSetActivity_ViewBinding implements Unbinder {
    /**
     * Keeps the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private LockSetActivity target;

    public LockSetActivity_ViewBinding(LockSetActivity target) {
        // With one argument, views are looked up from the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LockSetActivity_ViewBinding(LockSetActivity target, View source) {
        // The target is stored first so that unbind can later reach the same activity.
        this.target = target;

        target.rl_temporary_password = Utils.findRequiredViewAsType(source, R.id.rl_temporary_password, "field 'rl_temporary_password'", RelativeLayout.class);
        target.rl_safe_set = Utils.findRequiredViewAsType(source, R.id.rl_safe_set, "field 'rl_safe_set'", RelativeLayout.class);
        // The lookup only succeeds if the layout element with this id is a CustomSwitch or a
        // subclass of it.
        target.cs_voice = Utils.findRequiredViewAsType(source, R.id.cs_voice, "field 'cs_voice'", CustomSwitch.class);
        target.ll_voice_volume = Utils.findRequiredViewAsType(source, R.id.ll_voice_volume, "field 'll_voice_volume'", LinearLayout.class);
        target.rl_voice_volume = Utils.findRequiredViewAsType(source, R.id.rl_voice_volume, "field 'rl_voice_volume'", RelativeLayout.class);
        target.tv_voice_volume = Utils.findRequiredViewAsType(source, R.id.tv_voice_volume, "field 'tv_voice_volume'", TextView.class);
        target.rl_key_volume = Utils.findRequiredViewAsType(source, R.id.rl_key_volume, "field 'rl_key_volume'", RelativeLayout.class);
        target.tv_key_volume = Utils.findRequiredViewAsType(source, R.id.tv_key_volume, "field 'tv_key_volume'", TextView.class);
        target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
        target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
        target.cs_aways_open = Utils.findRequiredViewAsType(source, R.id.cs_aways_open, "field 'cs_aways_open'", CustomSwitch.class);
        target.cs_ble_broadcast = Utils.findRequiredViewAsType(source, R.id.cs_ble_broadcast, "field 'cs_ble_broadcast'", CustomSwitch.class);
        target.cs_lease_mode = Utils.findRequiredViewAsType(source, R.id.cs_lease_mode, "field 'cs_lease_mode'", CustomSwitch.class);
        target.cs_electronics_anti_lock = Utils.findRequiredViewAsType(source, R.id.cs_electronics_anti_lock, "field 'cs_electronics_anti_lock'", CustomSwitch.class);
        target.cs_electronic_key = Utils.findRequiredViewAsType(source, R.id.cs_electronic_key, "field 'cs_electronic_key'", CustomSwitch.class);
        target.rl_wifi_set = Utils.findRequiredViewAsType(source, R.id.rl_wifi_set, "field 'rl_wifi_set'", RelativeLayout.class);
        target.tv_wifi_set = Utils.findRequiredViewAsType(source, R.id.tv_wifi_set, "field 'tv_wifi_set'", TextView.class);
        target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
        target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
        // Bound as a plain View with no cast, so any view type with this id in the layout is
        // accepted.
        target.v_have_new_version = Utils.findRequiredView(source, R.id.v_have_new_version, "field 'v_have_new_version'");
        target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
        target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
    }

    @Override
    public void unbind() {
        LockSetActivity target = this.target;
        // Guards against a second unbind, which would otherwise clear an activity that is no
        // longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is cleared here, so the activity no longer holds the
        // views; a new binding needs a matching line in both places.
        target.rl_temporary_password = null;
        target.rl_safe_set = null;
        target.cs_voice = null;
        target.ll_voice_volume = null;
        target.rl_voice_volume = null;
        target.tv_voice_volume = null;
        target.rl_key_volume = null;
        target.tv_key_volume = null;
        target.rl_room = null;
        target.tv_room = null;
        target.cs_aways_open = null;
        target.cs_ble_broadcast = null;
        target.cs_lease_mode = null;
        target.cs_electronics_anti_lock = null;
        target.cs_electronic_key = null;
        target.rl_wifi_set = null;
        target.tv_wifi_set = null;
        target.rl_version = null;
        target.tv_version = null;
        target.v_have_new_version = null;
        target.rl_user_manual = null;
        target.btn_unbind = null;
    }
}
