/*
 * Tapping position 0 of this temperature and humidity item packs the whole device model as JSON
 * under the key MODEL and opens the temperature and humidity screen with that string. The item has
 * no extra view and is not a Bluetooth device.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;

import com.android.bjcr.activity.device.gateway1c.temphumidity.TempHumidityActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TempHumidityDeviceItem extends BaseDeviceItem {

    public TempHumidityDeviceItem(Context context, DeviceModel deviceModel, boolean isOrderDeviceList, boolean editState) {
        super(context, deviceModel, isOrderDeviceList, editState);
    }

    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void onClickListener(int position) {
        // Every position is passed to onItemClick, but only position 0 does anything.
        onItemClick(position);
    }

    private void onItemClick(int position) {
        if (position == 0){
            JSONObject jsonObject = new JSONObject();
            try{
                // A JSONException is only printed, and the screen still opens with "{}".
                jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
            }catch (JSONException e){
                e.printStackTrace();
            }
            BaseActivity.jumpAct(mContext, jsonObject.toString(), TempHumidityActivity.class);
        }
    }

    @Override
    public boolean isBleDev() {
        return false;
    }
}
