/*
 * Completes the door-open request started by DoorClickListener. Both outcomes clear the fragment's
 * loading state. Success also closes the door list dialog, while failure keeps it open and shows
 * the server's message as a toast.
 */
package com.android.bjcr.frag;

import com.android.bjcr.dialog.ListDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.network.CallBack;

class OpenDoorCallBack extends CallBack<CallBackModel<String>> {
    final DoorClickListener doorListener;
    final ListDialog dialog;

    OpenDoorCallBack(DoorClickListener doorListener, ListDialog dialog) {
        this.doorListener = doorListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(CallBackModel<String> result, String msg) {
        doorListener.community.clearLoading();
        dialog.dismiss();
    }

    @Override
    public void onFailure(String message, String code) {
        // The base failure handling runs first, then loading is cleared.
        super.onFailure(message, code);
        doorListener.community.clearLoading();
        doorListener.community.showToast(message);
    }
}
