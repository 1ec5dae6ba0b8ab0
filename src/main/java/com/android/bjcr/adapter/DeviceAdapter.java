/*
 * Lists devices and delegates each row's view to DeviceItemFactory, passing whether the room is
 * shown and whether rows are clickable. Before a row is built for a wristband product model, that
 * model's link status is refreshed from WristbandHelper's live connection state for its MAC
 * address.
 */
package com.android.bjcr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.bjcr.ble.wristband.WristbandHelper;
import com.android.bjcr.item.device.DeviceItemFactory;
import com.android.bjcr.model.DeviceModel;

import java.util.List;

public class DeviceAdapter extends BaseAdapter {

    private List<DeviceModel> mList;
    private Context mContext;
    private boolean mShowRoom;
    private boolean mClickable;

    public DeviceAdapter(Context context, List<DeviceModel> list, boolean showRoom, boolean clickable) {
        mContext = context;
        mList = list;
        mShowRoom = showRoom;
        mClickable = clickable;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the wristband product model is refreshed; other or null models keep the link status
        // they already hold. Each call builds a new item view and leaves convertView unused.
        if (mList.get(position).getProductModel() != null) {
            switch (mList.get(position).getProductModel()) {
                case "wristband":
                    // 1 = connected, -1 = disconnected
                    mList.get(position).setLinkStatus(WristbandHelper.getInstance().isConnected(mList.get(position).getMacAddress()) ? 1 : -1);
                    break;
            }
        }
        return DeviceItemFactory.getDeviceItem(mContext, mList.get(position), mShowRoom, mClickable).getView();
    }
}
