/*
 * This device item shows a warning icon only while the model reports alarm status 0x01. Tapping
 * position 0 serializes the model as JSON under the key MODEL and opens the water immersion
 * screen. It reports itself as not Bluetooth.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.gateway1c.waterimmersion.WaterImmersionActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WaterImmersionDeviceItem extends BaseDeviceItem {

    public WaterImmersionDeviceItem(Context context, DeviceModel deviceModel, boolean isOrderDeviceList, boolean editState) {
        super(context, deviceModel, isOrderDeviceList, editState);
    }

    @Override
    public View getExtraView() {
        // The layout is inflated with a null parent, so the view is returned unattached for the
        // caller to place.
        View view = mInflater.inflate(R.layout.item_dev_warning_extra, null);
        ImageView ivWarning = view.findViewById(R.id.iv_warning);
        // Only alarm status exactly 0x01 shows the icon; 0 or any other value sets GONE, so the
        // icon takes no space.
        ivWarning.setVisibility(mModel.getAlarmStatus() == 0x01 ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onClickListener(int position) {
        onItemClick(position);
    }

    private void onItemClick(int position) {
        if (position == 0){
            JSONObject jsonObject = new JSONObject();

            try{
                // If put fails, the error is only printed and the screen opens with an empty JSON
                // object.
                jsonObject.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
            }catch (JSONException e){
                e.printStackTrace();
            }
            BaseActivity.jumpAct(mContext, jsonObject.toString(), WaterImmersionActivity.class);
        }
    }

    @Override
    public boolean isBleDev() {
        return false;
    }
}
