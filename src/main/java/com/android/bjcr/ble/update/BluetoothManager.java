package com.android.bjcr.ble.update;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Method;

/**
 * Sends the firmware file over the SPOTA patch-data characteristic, one chunk per call of
 * sendBlock. chunkCounter is -1 while no block is being sent.
 */
public class BluetoothManager {
    public int step = -1;
    public int chunkCounter = -1;
    private int blockCounter = 0;
    private BluetoothGatt gatt;
    private BleOtaFile file;

    public BluetoothManager(BluetoothGatt gatt, BleOtaFile file) {
        this.gatt = gatt;
        this.file = file;
    }

    /**
     * Clears the GATT cache through the hidden BluetoothGatt.refresh(); false if it is not there.
     */
    public static boolean refresh(BluetoothGatt gatt) {
        try {
            Method method = gatt.getClass().getMethod("refresh");
            return (Boolean) method.invoke(gatt);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the next chunk of the current block. After the last chunk chunkCounter goes back to -1,
     * the block counter moves on and the progress (percent of blocks sent) is posted as type 2.
     */
    public void sendBlock() {
        if (chunkCounter == -1) {
            chunkCounter = 0;
        }
        byte[][] block = file.getBlock(blockCounter);
        BluetoothGattCharacteristic characteristic = gatt.getService(BleUpdateStatics.SPOTA_SERVICE_UUID)
                .getCharacteristic(BleUpdateStatics.SPOTA_PATCH_DATA_UUID);
        characteristic.setValue(block[chunkCounter]);
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        gatt.writeCharacteristic(characteristic);
        chunkCounter++;
        if (chunkCounter == block.length) {
            chunkCounter = -1;
            blockCounter++;
            EventBus.getDefault().post(new BleUpdateEvent(2, step, blockCounter * 100 / file.getNumberOfBlocks()));
        }
    }
}
