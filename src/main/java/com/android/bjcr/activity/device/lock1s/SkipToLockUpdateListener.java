/*
 * On confirm, dismisses the update dialog and then calls skipToLockUpdate on the LockSetActivity
 * passed in at construction.
 */
package com.android.bjcr.activity.device.lock1s;

import com.android.bjcr.dialog.UpdateDialog;

class SkipToLockUpdateListener extends UpdateDialog.OnUpdateCLickListener {
    final LockSetActivity activity;

    SkipToLockUpdateListener(final LockSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(UpdateDialog dialog) {
        dialog.dismiss();
        activity.skipToLockUpdate();
    }
}
