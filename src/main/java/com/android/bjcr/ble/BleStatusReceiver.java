/*
 * Turns system Bluetooth broadcasts into BleStatusEvent posts on the default EventBus, mapping the
 * adapter turning on or off to BLE_ON or BLE_OFF. Other actions are at most logged.
 */
package com.android.bjcr.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.bjcr.event.BleStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class BleStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Adapter state broadcasts carry no device extra, so the address sent with BLE_ON and
        // BLE_OFF is then null.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (action) {
            case BluetoothAdapter.ACTION_STATE_CHANGED:
                // A missing extra yields 0, which matches neither case, so nothing is posted;
                // intermediate states such as turning on are ignored as well.
                int bleState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (bleState) {
                    case BluetoothAdapter.STATE_ON:
                        //蓝牙打开
                        EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.BLE_ON, device != null ? device.getAddress() : null));
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        //蓝牙关闭
                        EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.BLE_OFF, device != null ? device.getAddress() : null));
                        break;
                }
                break;
            // A new link is only logged; disconnects and other actions fall through with no
            // effect.
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                Log.e("蓝牙", "已连接");
                break;
        }
    }
}
