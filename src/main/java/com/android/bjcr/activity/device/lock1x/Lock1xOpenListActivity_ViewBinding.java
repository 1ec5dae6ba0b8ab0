/*
 * Fills the activity's lock card, password, fingerprint and band list fields, plus the add row for
 * each, from a view tree, and clears them again on unbind. The one-argument constructor passes the
 * window's decor view on to the two-argument one, which does the lookups. The binding keeps the
 * activity only until unbind, which can run once.
 */
package com.android.bjcr.activity.device.lock1x;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.bjcr.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class Lock1xOpenListActivity_ViewBinding implements Unbinder {
    private Lock1xOpenListActivity target;

    public Lock1xOpenListActivity_ViewBinding(Lock1xOpenListActivity target) {
        // Searching the decor view means the lookups run against whatever content the window holds
        // at this point, so the layout with these ids must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public Lock1xOpenListActivity_ViewBinding(Lock1xOpenListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the source or the view is not of the given
        // class, and the quoted field name goes into that error.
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
        Lock1xOpenListActivity target = this.target;
        // The binding drops its reference before touching any field, so a second unbind finds null
        // and fails with an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The binding sets every view field back to null.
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
