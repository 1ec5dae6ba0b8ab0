/*
 * Tile for the smoke_n1 model. It adds a warning icon that is visible only when the model's alarm
 * status is 1. A tap opens SmokeActivity with the device model packed as JSON, and a long press
 * does nothing.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.smoke.SmokeActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SmokeDeviceItem extends BaseDeviceItem {
    public SmokeDeviceItem(Context context, DeviceModel model, boolean showRoom, boolean clickable) {
        super(context, model, showRoom, clickable);
    }

    @Override
    public View getExtraView() {
        // Inflates a new view on every call. It runs during the base constructor, where mInflater
        // and mModel are already set.
        View view = mInflater.inflate(R.layout.item_dev_warning_extra, null);
        view.findViewById(R.id.iv_warning).setVisibility(mModel.getAlarmStatus() == 1
                ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean isBleDev() {
        return false;
    }

    @Override
    public void onClickListener(int type) {
        onItemClick(type);
    }

    private void onItemClick(int type) {
        if (type == 0) {
            // The model's JSON form from JsonUtil is stored under the key MODEL, and the whole
            // object goes to the activity as a string. If put throws, the activity still opens
            // with {}.
            JSONObject json = new JSONObject();
            try {
                json.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            BaseActivity.jumpAct(mContext, json.toString(), SmokeActivity.class);
        }
    }
}
