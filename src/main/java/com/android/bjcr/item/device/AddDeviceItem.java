/*
 * The factory returns this tile for unknown product models. Because isDevice is false, the base
 * class renders only an add-device button, and the tile has no extra view and no click action.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;

import com.android.bjcr.model.DeviceModel;

public class AddDeviceItem extends BaseDeviceItem {
    public AddDeviceItem(Context context, DeviceModel model, boolean showRoom, boolean clickable) {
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
    public boolean isDevice() {
        return false;
    }

    @Override
    public void onClickListener(int type) {

    }
}
