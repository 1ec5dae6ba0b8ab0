/*
 * Tile for the smartlock_1s model. A tap opens LockActivity with the device model as JSON. If the
 * model has a safe key and this device id has not passed it yet (tracked by BjcrConstants), any
 * click first asks for the key in an EnterNumDialog. A correct entry records the pass so later
 * clicks skip the prompt. A wrong entry closes the dialog and shows a toast. Long presses also go
 * through the check but open nothing.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.device.lock1s.LockActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.dialog.EnterNumDialog;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LockJLDeviceItem extends BaseDeviceItem {
    public LockJLDeviceItem(Context context, DeviceModel model, boolean showRoom, boolean clickable) {
        super(context, model, showRoom, clickable);
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public boolean isBleDev() {
        return false;
    }

    @Override
    public void onClickListener(final int type) {
        // A null or empty safe key skips the prompt entirely.
        if (!StringUtil.isEmpty(mModel.getSafeKey()) && !BjcrConstants.havePassLockSafePsd(mModel.getId())) {
            EnterNumDialog dialog = new EnterNumDialog.Builder(mContext)
                    .setTitle(mContext.getResources().getString(R.string.safe_password))
                    .setSubTitle(mContext.getResources().getString(R.string.enter_safe_password))
                    .setListener(new EnterNumDialog.OnEnterNumListener() {
                        @Override
                        public void onComplete(EnterNumDialog dialog, String str) {
                            // Compared with equals, so the entry must match the stored key
                            // exactly. The pass is recorded before navigating, so it still counts
                            // after this dialog closes.
                            if (str.equals(mModel.getSafeKey())) {
                                BjcrConstants.putPassLockSafePsd(mModel.getId());
                                onItemClick(type);
                                dialog.dismiss();
                            } else {
                                // On a wrong key the dialog closes, and the user must click the
                                // tile again to retry.
                                dialog.dismiss();
                                ToastUtil.showToast(R.string.enter_right_safe_key);
                            }
                        }
                    }).setShowDesc(false).build();
            dialog.show();
        } else
            onItemClick(type);
    }

    private void onItemClick(int type) {
        if (type == 0) {
            // If put throws, the exception is only printed and LockActivity opens with {}.
            JSONObject json = new JSONObject();
            try {
                json.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(mContext, json.toString(), LockActivity.class);
        }
    }
}
