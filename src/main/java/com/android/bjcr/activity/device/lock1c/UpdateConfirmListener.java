/*
 * Handles the update dialog's confirm button: dismisses the dialog, then calls the lock settings
 * activity's skipToLockUpdate.
 */
package com.android.bjcr.activity.device.lock1c;

import com.android.bjcr.dialog.UpdateDialog;

class UpdateConfirmListener extends UpdateDialog.OnUpdateCLickListener {
    final LockMSSetActivity activity;

    UpdateConfirmListener(LockMSSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void confirm(UpdateDialog updateDialog) {
        updateDialog.dismiss();
        activity.skipToLockUpdate();
    }
}
