/*
 * Binds LockOpenListActivity's four swipe lists and their add rows to its fields, and clears them
 * on unbind. Lookups start at the window decor view unless a root is given. Each lookup checks the
 * view's class and throws, naming the field, when an id is missing or the class differs.
 */
package com.android.bjcr.activity.device.lock1s;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LockOpenListActivity_ViewBinding implements Unbinder {
  private LockOpenListActivity target;

  public LockOpenListActivity_ViewBinding(LockOpenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockOpenListActivity_ViewBinding(LockOpenListActivity target, View source) {
    this.target = target;

    // The lists must be SwipeRecyclerView from the yanzhenjie library for the class check to pass;
    // each list is followed by its add row, for card, password, fingerprint and band in turn.
    target.srv_lock_card_list = Utils.findRequiredViewAsType(source, R.id.srv_lock_card_list, "field 'srv_lock_card_list'", SwipeRecyclerView.class);
    target.rl_lock_card_add = Utils.findRequiredViewAsType(source, R.id.rl_lock_card_add, "field 'rl_lock_card_add'", RelativeLayout.class);
    target.srv_password_list = Utils.findRequiredViewAsType(source, R.id.srv_password_list, "field 'srv_password_list'", SwipeRecyclerView.class);
    target.rl_password_add = Utils.findRequiredViewAsType(source, R.id.rl_password_add, "field 'rl_password_add'", RelativeLayout.class);
    target.srv_fingerprint_list = Utils.findRequiredViewAsType(source, R.id.srv_fingerprint_list, "field 'srv_fingerprint_list'", SwipeRecyclerView.class);
    target.rl_fingerprint_add = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint_add, "field 'rl_fingerprint_add'", RelativeLayout.class);
    target.srv_band_list = Utils.findRequiredViewAsType(source, R.id.srv_band_list, "field 'srv_band_list'", SwipeRecyclerView.class);
    target.rl_band_add = Utils.findRequiredViewAsType(source, R.id.rl_band_add, "field 'rl_band_add'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LockOpenListActivity target = this.target;
    // Only one unbind is allowed; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srv_lock_card_list = null;
    target.rl_lock_card_add = null;
    target.srv_password_list = null;
    target.rl_password_add = null;
    target.srv_fingerprint_list = null;
    target.rl_fingerprint_add = null;
    target.srv_band_list = null;
    target.rl_band_add = null;
  }
}
