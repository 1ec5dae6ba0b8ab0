/*
 * This Bluetooth device item shows the model's step count in an extra view whenever link status is
 * 1. Before opening the wristband screen on a tap at position 0, it checks the MAC address. The
 * model is passed as a JSON string under the key MODEL.
 */
package com.android.bjcr.item.device;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.wristband.WristbandActivity;
import com.android.bjcr.base.BaseActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.StringUtil;
import com.android.bjcr.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WristbandDeviceItem extends BaseDeviceItem {

    public WristbandDeviceItem(Context context, DeviceModel deviceModel, boolean isOrderDeviceList, boolean editState) {
        super(context, deviceModel, isOrderDeviceList, editState);
    }

    @Override
    public View getExtraView() {
        View view = mInflater.inflate(R.layout.item_dev_band_extra, null);
        TextView tvStep = view.findViewById(R.id.tv_step);

        // Any link status other than exactly 1 shows "--" instead of the stored step count.
        if (mModel.getLinkStatus() != 1){
            tvStep.setText("--");
        }else{
            // Appending "" builds a String, so setText shows the step value as text.
            tvStep.setText(mModel.getStep() + "");
        }

        return view;
    }

    @Override
    public void onClickListener(int position) {
        if (position == 0){
            // A MAC that fails checkIsMac shows a toast and returns before any JSON is built, so
            // the wristband screen never opens for it.
            if (!StringUtil.checkIsMac(mModel.getMacAddress())){
                ToastUtil.showToast(R.string.mac_failed);
                return;
            }
            JSONObject jsonObject1 = new JSONObject();

            try{
                jsonObject1.put("MODEL", JsonUtil.getJsonStrFromModel(mModel));
            }catch (JSONException e){
                e.printStackTrace();
            }
            BaseActivity.jumpAct(mContext, jsonObject1.toString(), WristbandActivity.class);
        }
    }

    @Override
    public boolean isBleDev() {
        // Returns true, unlike the gateway and purifier items, which return false.
        return true;
    }
}
