/*
 * Attaches the settings screen's views to LockMSSetActivity: clickable rows, value labels,
 * CustomSwitch toggles, an unbind button and one marker view. The two-argument constructor fills
 * every field from the given root, and the one-argument form uses the activity's decor view.
 * unbind drops the binding's own target first and then nulls each field, leaving the activity
 * holding no view references.
 */
package com.android.bjcr.activity.device.lock1c;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.android.bjcr.view.CustomSwitch;

public class LockMSSetActivity_ViewBinding implements Unbinder {
  private LockMSSetActivity target;

  public LockMSSetActivity_ViewBinding(LockMSSetActivity target) {
    // Requires setContentView to have run, since the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LockMSSetActivity_ViewBinding(LockMSSetActivity target, View source) {
    this.target = target;

    // Every lookup throws if the id is absent or the found view is not of the named class, so the
    // layout must contain all of these ids.
    target.rl_safe_set = Utils.findRequiredViewAsType(source, R.id.rl_safe_set, "field 'rl_safe_set'", RelativeLayout.class);
    target.rl_one_time_psd = Utils.findRequiredViewAsType(source, R.id.rl_one_time_psd, "field 'rl_one_time_psd'", RelativeLayout.class);
    target.cs_unlock_voice = Utils.findRequiredViewAsType(source, R.id.cs_unlock_voice, "field 'cs_unlock_voice'", CustomSwitch.class);
    target.rl_volume = Utils.findRequiredViewAsType(source, R.id.rl_volume, "field 'rl_volume'", RelativeLayout.class);
    target.tv_volume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tv_volume'", TextView.class);
    target.rl_room = Utils.findRequiredViewAsType(source, R.id.rl_room, "field 'rl_room'", RelativeLayout.class);
    target.tv_room = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tv_room'", TextView.class);
    target.rl_version = Utils.findRequiredViewAsType(source, R.id.rl_version, "field 'rl_version'", RelativeLayout.class);
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    // Fetched without a class check, so any view with this id is accepted.
    target.v_have_new_version = Utils.findRequiredView(source, R.id.v_have_new_version, "field 'v_have_new_version'");
    target.cs_aways_open = Utils.findRequiredViewAsType(source, R.id.cs_aways_open, "field 'cs_aways_open'", CustomSwitch.class);
    target.cs_electronic_security = Utils.findRequiredViewAsType(source, R.id.cs_electronic_security, "field 'cs_electronic_security'", CustomSwitch.class);
    target.cs_anti_prying_alarm = Utils.findRequiredViewAsType(source, R.id.cs_anti_prying_alarm, "field 'cs_anti_prying_alarm'", CustomSwitch.class);
    target.cs_near_field_induction = Utils.findRequiredViewAsType(source, R.id.cs_near_field_induction, "field 'cs_near_field_induction'", CustomSwitch.class);
    target.rl_language = Utils.findRequiredViewAsType(source, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    target.tv_language = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tv_language'", TextView.class);
    target.rl_user_manual = Utils.findRequiredViewAsType(source, R.id.rl_user_manual, "field 'rl_user_manual'", RelativeLayout.class);
    target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
  }

  @Override
  public void unbind() {
    LockMSSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeat call stops at the null check above and
    // throws IllegalStateException.
    this.target = null;

    target.rl_safe_set = null;
    target.rl_one_time_psd = null;
    target.cs_unlock_voice = null;
    target.rl_volume = null;
    target.tv_volume = null;
    target.rl_room = null;
    target.tv_room = null;
    target.rl_version = null;
    target.tv_version = null;
    target.v_have_new_version = null;
    target.cs_aways_open = null;
    target.cs_electronic_security = null;
    target.cs_anti_prying_alarm = null;
    target.cs_near_field_induction = null;
    target.rl_language = null;
    target.tv_language = null;
    target.rl_user_manual = null;
    target.btn_unbind = null;
  }
}
