/*
 * A two-button callback that hands the dialog to the confirm or cancel handler.
 */
package com.android.bjcr.dialog;

import android.app.Dialog;

public abstract class OnDialogClickListener {
    public abstract void confirm(Dialog dialog);

    public abstract void cancel(Dialog dialog);
}
