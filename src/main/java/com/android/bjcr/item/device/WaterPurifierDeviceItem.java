/*
 * This device item has no extra view and is not Bluetooth. Tapping position 0 wraps the model's
 * JSON string under the key MODEL and opens the water purifier screen with it.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;

import com.android.bjcr.activity.device.waterpurifier.WaterPurifierActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterPurifierDeviceItem extends BaseDeviceItem{

    public WaterPurifierDeviceItem(Context context, DeviceModel deviceModel, boolean isOrderDeviceList, boolean editState) {
        super(context, deviceModel, isOrderDeviceList, editState);
    }


    @Override
    public View getExtraView() {
        return null;
    }

    @Override
    public void onClickListener(int position) {
        // Only case 0 is handled, so any other position leaves the switch with no action.
        switch (position){
            case 0:
                JSONObject jsonObject1 = new JSONObject();

                try{
                    // A JSONException is printed and ignored, so the screen still opens, receiving
                    // "{}".
                    jsonObject1.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
                }catch (JSONException e){
                    e.printStackTrace();
                }
                BaseActivity.jumpAct(mContext, jsonObject1.toString(), WaterPurifierActivity.class);
                break;
        }
    }

    @Override
    public boolean isBleDev() {
        return false;
    }
}
