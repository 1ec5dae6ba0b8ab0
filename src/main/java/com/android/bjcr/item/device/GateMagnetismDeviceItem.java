/*
 * Tile for the door_n1 model, with no extra view. A tap opens GateMagnetismActivity with the
 * device model stored under MODEL in a JSON string, and a long press does nothing.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;

import com.android.bjcr.activity.device.gateway1c.gatemagnetism.GateMagnetismActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GateMagnetismDeviceItem extends BaseDeviceItem {
    public GateMagnetismDeviceItem(Context context, DeviceModel model, boolean showRoom, boolean clickable) {
        super(context, model, showRoom, clickable);
    }

    @Override
    public boolean isBleDev() {
        return false;
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void onClickListener(int position) {
        onItemClick(position);
    }

    private void onItemClick(int type) {
        if (type == 0) {
            // If put throws, the exception is only printed and the activity opens with {}.
            JSONObject json = new JSONObject();
            try {
                json.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(mContext, json.toString(), GateMagnetismActivity.class);
        }
    }
}
