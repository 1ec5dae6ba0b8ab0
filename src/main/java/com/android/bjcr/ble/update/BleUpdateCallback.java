/*
 * GATT callback for the firmware update. After a connection it discovers services, then refreshes
 * the GATT cache and discovers again until a refresh succeeds or 10 attempts are used. It then
 * checks that the SPOTA service and all its required characteristics are present. Reads, writes,
 * descriptor writes and status notifications are turned into BleUpdateEvents on EventBus: type 1
 * carries the step reached and type 3 an error text. It shares state with BluetoothManager: the
 * manager's step gates the memory-device write, and its chunkCounter and sendBlock drive one block
 * write after another.
 */
package com.android.bjcr.ble.update;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

public class BleUpdateCallback extends BluetoothGattCallback
{
	public static String TAG =  BleUpdateCallback.class.getSimpleName();
	/**
	 * Both refresh fields keep their values across onServicesDiscovered calls, so the refresh
	 * limit counts over the life of this callback.
	 */
	private boolean refreshDone;
	private int refreshAttempt;
	private BluetoothManager bluetoothManager;
	/**
	 * The Handler is bound to the thread that builds this callback. A disconnect drops everything
	 * still pending on it.
	 */
	private Handler handler = new Handler();

    public BleUpdateCallback(BluetoothManager bluetoothManager)
	{
    	this.bluetoothManager = bluetoothManager;
    }
		
	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		Log.i(TAG, "le onConnectionStateChange [" + newState + "]");
		
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			Log.i(TAG, "le device connected");
			// Discovery result arrives in onServicesDiscovered, which runs the refresh and support
			// checks.
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			Log.i(TAG, "le device disconnected");
			// A disconnect posts no update event; it only cancels pending handler work.
			handler.removeCallbacksAndMessages(null);
		}
		
		
	}
	
	@Override
	public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
		// The MTU result is only logged and does not change any update state.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Log.d(TAG, "MTU changed to " + mtu);			
		} else {
			Log.e(TAG, "MTU request failure, status="+status);				
		}
		
	}	
		
	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		Log.i(TAG, "onServicesDiscovered");
		if (status == BluetoothGatt.GATT_SUCCESS) {

			// refresh the gatt cache and rediscover, up to 10 attempts
			if (!refreshDone && ++refreshAttempt <= 10) {
				// Discovery restarts whether or not the refresh worked. If it works at once, the
				// second discovery result reaches the check. If it keeps failing, the eleventh
				// result reaches the check, because refreshAttempt becomes 11.
				refreshDone = BluetoothManager.refresh(gatt);

				if (refreshDone) {
					Log.d(TAG, "restart discovery after refresh");
				}
				
				gatt.discoverServices();
			} else {
				// Support needs all six SPOTA characteristics plus the client config descriptor of
				// the status characteristic; one missing item ends the update.
				boolean hasSpotaService = false;
				BluetoothGattService service = gatt.getService(BleUpdateStatics.SPOTA_SERVICE_UUID);
				if (service != null) {
					if (service.getCharacteristic(BleUpdateStatics.SPOTA_MEM_DEV_UUID) != null &&
						service.getCharacteristic(BleUpdateStatics.SPOTA_GPIO_MAP_UUID) != null &&
						service.getCharacteristic(BleUpdateStatics.SPOTA_MEM_INFO_UUID) != null &&
						service.getCharacteristic(BleUpdateStatics.SPOTA_PATCH_LEN_UUID) != null &&
						service.getCharacteristic(BleUpdateStatics.SPOTA_PATCH_DATA_UUID) != null &&
						service.getCharacteristic(BleUpdateStatics.SPOTA_SERV_STATUS_UUID) != null &&
						service.getCharacteristic(BleUpdateStatics.SPOTA_SERV_STATUS_UUID).getDescriptor(BleUpdateStatics.CLIENT_CONFIG_DESCRIPTOR) != null) {
						hasSpotaService = true;
					}
				}
				if (hasSpotaService) {
					// Type 1 with step 0 tells listeners that the device supports the update and
					// it can start.
					EventBus.getDefault().post(new BleUpdateEvent(1,0));
				} else {
					EventBus.getDefault().post(new BleUpdateEvent(3,"不支持SuOta升级"));
				}

			}
		} else {
			// A failed discovery status ends the update at once with an error event.
			EventBus.getDefault().post(new BleUpdateEvent(3,"蓝牙连接服务出问题"));
		}
	}
	
	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status){
		// valid marks a UUID this handler knows. Reads of any other characteristic post nothing.
		boolean valid = false;
		
		int step = -1;
		int dataValue = -1;
		String action = null;
		int characteristicId = -1;

		// Manufacturer name characteristic
		if (characteristic.getUuid().equals(BleUpdateStatics.ORG_BLUETOOTH_CHARACTERISTIC_MANUFACTURER_NAME_STRING)) {
			valid = true;
			characteristicId = 0;
		} else if (characteristic.getUuid().equals(BleUpdateStatics.ORG_BLUETOOTH_CHARACTERISTIC_MODEL_NUMBER_STRING)) {
			valid = true;
			characteristicId = 1;
		} else if (characteristic.getUuid().equals(BleUpdateStatics.ORG_BLUETOOTH_CHARACTERISTIC_FIRMWARE_REVISION_STRING)) {
			valid = true;
			characteristicId = 2;				
		} else if (characteristic.getUuid().equals(BleUpdateStatics.ORG_BLUETOOTH_CHARACTERISTIC_SOFTWARE_REVISION_STRING)) {
			valid = true;
			characteristicId = 3;
		} else if (characteristic.getUuid().equals(BleUpdateStatics.SUOTA_VERSION_UUID)) {
			valid = true;
			action = "suotaVersion";
			// The version is one unsigned byte at offset 0. The patch size, MTU and PSM reads are
			// unsigned 16-bit values.
			dataValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,0);
		} else if (characteristic.getUuid().equals(BleUpdateStatics.SUOTA_PATCH_DATA_CHAR_SIZE_UUID)) {
			valid = true;
			action = "suotaPatchDataSize";
			dataValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16,0);
		} else if (characteristic.getUuid().equals(BleUpdateStatics.SUOTA_MTU_UUID)) {
			valid = true;
			action = "suotaMtu";
			dataValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16,0);
		} else if (characteristic.getUuid().equals(BleUpdateStatics.SUOTA_L2CAP_PSM_UUID)) {
			valid = true;
			action = "suotaL2capPsm";
			dataValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16,0);
		}else if (characteristic.getUuid().equals(BleUpdateStatics.SPOTA_MEM_INFO_UUID)) {
			valid = true;
			// Only the memory-info read sets a step, so it alone moves the update on, to step 5.
			step = 5;
		}
		
		if (valid) {
			Log.d(TAG, "onCharacteristicRead: " + characteristicId);

			Intent intent = new Intent();
			intent.setAction("BluetoothGattUpdate");
			if (characteristicId >= 0) {
				intent.putExtra("characteristic", characteristicId);
				intent.putExtra("value", new String(characteristic.getValue()));
			} else if (action != null) {
				intent.putExtra(action, dataValue);					
			} else {
				intent.putExtra("step", step);
				intent.putExtra("value", characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT32,0));
			}
			// This is posted for every recognised read, but step stays -1 for every read except
			// memory info. The read values are not carried in the event.
			EventBus.getDefault().post(new BleUpdateEvent(1,step));
		}
		
		super.onCharacteristicRead(gatt, characteristic, status);
	}
	
	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		int step = -1;
		Log.d(TAG, "onCharacteristicWrite: "+characteristic.getUuid().toString());
		if (status == BluetoothGatt.GATT_SUCCESS) {
			Log.i(TAG, "write succeeded");
			
			if (characteristic.getUuid().equals(BleUpdateStatics.SPOTA_MEM_DEV_UUID) && 
							(bluetoothManager.step == 2 || bluetoothManager.step == 3)) {
				step = 3;
	        } else if (characteristic.getUuid().equals(BleUpdateStatics.SPOTA_GPIO_MAP_UUID)) {
				step = 4;
	        } else if (characteristic.getUuid().equals(BleUpdateStatics.SPOTA_PATCH_LEN_UUID)) {
				step = 5;
	        } else if (characteristic.getUuid().equals(BleUpdateStatics.SPOTA_PATCH_DATA_UUID) && bluetoothManager.chunkCounter != -1) {
	        	// Each acknowledged patch-data write sends the next block, so writes go out one at
	        	// a time. chunkCounter at -1 stops the chain.
	        	bluetoothManager.sendBlock();
	        }
			
			// Only the memory-device, GPIO-map and patch-length writes set a positive step. The
			// patch-data write reports through sendBlock instead.
			if (step > 0) {
				Intent intent = new Intent();
				intent.setAction("BluetoothGattUpdate");
				intent.putExtra("step", step);
				EventBus.getDefault().post(new BleUpdateEvent(1,step));
			}
			
		} else {
			Log.e(TAG, "write failed: " + status);
			Log.e(TAG, "升级失败");
			// Any failed characteristic write aborts the update with a type 3 event.
			EventBus.getDefault().post(new BleUpdateEvent(3,"升级失败"));
		}
		
		super.onCharacteristicWrite(gatt, characteristic, status);
	}
	
	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		super.onDescriptorWrite(gatt, descriptor, status);
		Log.d(TAG, "onDescriptorWrite");
		
		// The return stops a failed descriptor write from being read as a step.
		if (status != BluetoothGatt.GATT_SUCCESS) {
			Log.e(TAG, "写入错误");
			EventBus.getDefault().post(new BleUpdateEvent(3,"写入错误"));
			return;
		}	
		if (descriptor.getCharacteristic().getUuid().equals(BleUpdateStatics.SPOTA_SERV_STATUS_UUID)) {
			// Enabling notifications on the status characteristic moves the update to step 2.
			EventBus.getDefault().post(new BleUpdateEvent(1,2));
		}	
	}
	
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt,
			BluetoothGattCharacteristic characteristic) {
		super.onCharacteristicChanged(gatt, characteristic);
		
		// The status is the first byte of the notification, read as unsigned.
		int spotaStatus = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8,0);
		int step = -1;

		Log.d(TAG, String.format("SPOTA_SERV_STATUS notification: %#04x", spotaStatus));	

		// Status 16 maps to step 3 and status 2 to step 5.
		if (spotaStatus == 16) {
			step = 3;
		}  else if (spotaStatus == 2) {
			step = 5;
		}
		
		// Statuses 16 and 2 post their step; any other status is an error of the update and ends
		// it with a type 3 event.
		if (step >= 0) {
			EventBus.getDefault().post(new BleUpdateEvent(1,step));
		} else {
			EventBus.getDefault().post(new BleUpdateEvent(3,String.format("升级失败: %#04x", spotaStatus)));
		}
	}
}
