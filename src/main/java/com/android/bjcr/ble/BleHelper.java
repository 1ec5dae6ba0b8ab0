/*
 * Wraps the FastBle BleManager in a lazily created app-wide singleton that configures the manager
 * and registers a Bluetooth broadcast receiver on first use. scanAndConnect scans for up to 10 s
 * for one MAC and calls connect. connect drops every existing link, stores the device type, and
 * enables notifications through notifyMessage; for "smartlock" an encrypted notification follows,
 * and its data is decrypted. Incoming bytes go to BleDeviceBackData, and outcomes are posted as
 * BleStatusEvent on EventBus. The stored deviceType is shared state: write, writeEncryption,
 * disconnect and stopNotify pick their UUIDs from the type given to the latest connect.
 */
package com.android.bjcr.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.IntentFilter;
import android.util.Log;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.util.AESCryptUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.BleLog;
import com.clj.fastble.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙
 */

public class BleHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BleHelper bleHelper;

    /**
     * Set once the target MAC appears in a scan, so that onScanFinished does not also report a
     * failure; reset at the start of each scanAndConnect.
     */
    private boolean isScanConnect = false;//是否是扫描连接

    /**
     * 蓝牙类型
     */
    private String deviceType;

    public static BleHelper getInstance() {
        if (bleHelper == null) {
            synchronized (BleHelper.class) {
                if (bleHelper == null) {
                    // Runs once inside the lock, before the instance is published: one reconnect
                    // retry after 5000 ms, writes split into 20-byte packets, a 10000 ms connect
                    // timeout and a 5000 ms operation timeout.
                    BleManager.getInstance().init(BjcrApplication.context());
                    BleManager.getInstance()
                            .enableLog(true)
                            .setReConnectCount(1, 5000)
                            .setSplitWriteNum(20)
                            .setConnectOverTime(10000)
                            .setOperateTimeout(5000);

                    // The receiver is registered only on this first-initialisation path, so it is
                    // registered once per process.
                    registerBleStatusReceiver();

                    bleHelper = new BleHelper();
                }
            }
        }

        return bleHelper;
    }

    /**
     * 是否支持蓝牙
     *
     * @return
     */
    public boolean isSupportBle() {
        return BleManager.getInstance().isSupportBle();
    }

    /**
     * 蓝牙是否打开
     *
     * @return
     */
    public boolean isEnableBle() {
        return BleManager.getInstance().isBlueEnable();
    }

    /**
     * 打开蓝牙
     */
    public void enableBluetooth() {
        BleManager.getInstance().enableBluetooth();
    }

    /**
     * 关闭蓝牙
     */
    public void disableBluetooth() {
        BleManager.getInstance().disableBluetooth();
    }

    /**
     * 扫描
     */
    public void scan(BleScanRuleConfig ruleConfig, BleScanCallback scanCallback) {
        // With Bluetooth off, no scan starts and the callback gets nothing, so scanAndConnect
        // posts no CONNECT_FAILED in that case and the caller must retry once Bluetooth is on.
        if (BleManager.getInstance().isBlueEnable()) {
            // The rule is stored before the restart, so the new scan uses the new timeout and
            // filter.
            BleManager.getInstance().initScanRule(ruleConfig);

            //先取消再操作
            cancelScan();

            // A running scan was cancelled just before, so only one scan runs at a time.
            BleManager.getInstance().scan(scanCallback);
        } else {
            enableBluetooth();
        }
    }

    /**
     * 扫描
     */
    public void scan(int scanTimeOut, UUID[] serviceUuids, BleScanCallback scanCallback) {
        // Only devices advertising one of serviceUuids are reported.
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setServiceUuids(serviceUuids)                      // 只扫描指定的服务的设备，可选
                .setScanTimeOut(scanTimeOut)                        // 扫描超时时间
                .build();

        scan(scanRuleConfig, scanCallback);
    }

    /**
     * 扫描
     */
    public void scan(int scanTimeOut, BleScanCallback scanCallback) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(scanTimeOut)                        // 扫描超时时间
                .build();

        scan(scanRuleConfig, scanCallback);
    }

    /**
     * 取消扫描
     */
    public void cancelScan() {
        // A cancel is only issued while a scan is running.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * 连接设备
     *
     * @param mac
     */
    public void connect(String mac, String deviceType) {
        //开始连接前先断开
        disconnect();

        // This is stored after disconnect(), so the disconnect stops notifications using the
        // previous type's UUIDs and later writes use the new type.
        this.deviceType = deviceType;
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.e("蓝牙", "开始连接");
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Reported under the requested MAC, since the failed device may carry no usable
                // address.
                Log.e("蓝牙", "连接失败");
                //连接失败
                EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.CONNECT_FAILED, mac));
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Connection success is not reported here; CONNECT_SUCCESS is posted only once the
                // notification is enabled.
                notifyMessage(bleDevice.getMac(), deviceType);
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.e("蓝牙", "断开");
                // Posts DISCONNECT, then stops notifications using the UUIDs of the stored
                // deviceType.
                if (bleDevice != null) {
                    //已断开
                    EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.DISCONNECT, bleDevice.getMac()));

                    //断开连接关闭通知
                    stopNotify(bleDevice.getMac());
                }
            }
        });
    }

    /**
     * 扫描并连接
     *
     * @param mac
     */
    public void scanAndConnect(String mac, String deviceType) {
        // Cleared so that a flag left over from an earlier scan cannot suppress this scan's
        // failure report.
        isScanConnect = false;

        //扫描时间10秒，没有扫描到设备则发送连接失败
        scan(10000, new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                //开始扫描 不需要处理
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                //扫描中
                if (bleDevice == null) {
                    return;
                }

                // Uses exact string equality, so the MAC must match the scanned address in case
                // and format.
                if (Objects.equals(mac, bleDevice.getMac())) {
                    // The flag is set before connect, so a later failure is reported by
                    // onConnectFail, not by onScanFinished.
                    isScanConnect = true;
                    connect(mac, deviceType);
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // CONNECT_FAILED is posted here only when the 10 s scan ends without seeing the
                // target MAC.
                if (!isScanConnect) {
                    Log.e("蓝牙", "扫描结束");
                    EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.CONNECT_FAILED, mac));
                }
            }
        });
    }

    /**
     * 断开连接
     */
    public void disconnect() {
        Log.e("蓝牙", "发起断开");
        // Every connected device has its notifications stopped with the stored deviceType's UUIDs,
        // whatever its own type.
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        if (bleDeviceList != null && bleDeviceList.size() > 0) {
            for (int i = 0; i < bleDeviceList.size(); i++) {
                //断开连接关闭通知
                BleDevice bleDevice = bleDeviceList.get(i);
                BleManager.getInstance().stopNotify(bleDevice,
                        BleUuids.getServiceUuid(deviceType), BleUuids.getNotifyUuid(deviceType));
            }

            // The links are dropped only after notifications are stopped on all of them.
            BleManager.getInstance().disconnectAllDevice();
        }
    }

    /**
     * 断开连接
     */
    public void disconnect(String mac) {
        // Notifications are stopped before the device lookup, using the stored deviceType.
        Log.e("蓝牙", "发起断开");
        //断开连接关闭通知
        stopNotify(mac);

        BleDevice device = getConnectedDevice(mac);
        if (device != null) {
            BleManager.getInstance().disconnect(device);
        }
    }

    /**
     * 获取连接的设备
     *
     * @return
     */
    public BleDevice getConnectedDevice(String mac) {
        List<BleDevice> bleDeviceList = BleManager.getInstance().getAllConnectedDevice();
        // Linear search over the connected devices; returns null when the MAC is not connected.
        for (int i = 0; i < bleDeviceList.size(); i++) {
            BleDevice bleDevice = bleDeviceList.get(i);
            if (bleDevice.getMac().equals(mac)) {
                return bleDevice;
            }
        }

        return null;
    }

    /**
     * 获取已连接的设备列表
     *
     * @return
     */
    public List<BleDevice> getConnectedDeviceList() {
        // Returns a new list, which is empty while Bluetooth is off.
        List<BleDevice> list = new ArrayList<>();
        if (isEnableBle()) {
            list.addAll(BleManager.getInstance().getAllConnectedDevice());
        }
        return list;
    }

    /**
     * 写入数据
     *
     * @param mac
     * @param bytes
     * @param bleWriteCallback
     */
    public void write(String mac, byte[] bytes, final BleWriteCallback bleWriteCallback) {
        // Service and characteristic come from the stored deviceType, not from the MAC, so they
        // follow the most recent connect call.
        BleManager.getInstance().write(getConnectedDevice(mac),
                BleUuids.getServiceUuid(deviceType),
                BleUuids.getWriteUuid(deviceType),
                bytes,
                bleWriteCallback);
    }

    /**
     * 写入数据
     *
     * @param mac
     * @param bytes
     */
    public void write(String mac, byte[] bytes) {
        // Fire-and-forget: the empty callback discards both success and failure.
        write(mac, bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
            }
        });
    }

    /**
     * 写入加密数据
     *
     * @param mac
     * @param bytes
     */
    public void writeEncryption(String mac, byte[] bytes) {
        // Same fire-and-forget pattern as write, aimed at the encrypted write characteristic.
        writeEncryption(mac, bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
            }
        });
    }

    /**
     * 写入加密数据
     *
     * @param mac
     * @param bytes
     * @param bleWriteCallback
     */
    public void writeEncryption(String mac, byte[] bytes, final BleWriteCallback bleWriteCallback) {
        // The bytes are sent unchanged; any encryption must already be applied by the caller.
        BleManager.getInstance().write(getConnectedDevice(mac),
                BleUuids.getServiceUuid(deviceType),
                BleUuids.getEncryptionWriteUuid(deviceType),
                bytes,
                bleWriteCallback);
    }

    //监听通知
    public void notifyMessage(String mac, String deviceType) {
        // Uses the deviceType parameter, not the field, so the callbacks below keep the type they
        // were started with.
        BleManager.getInstance().notify(
                getConnectedDevice(mac),
                BleUuids.getServiceUuid(deviceType),
                BleUuids.getNotifyUuid(deviceType),
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.e("蓝牙通知功能", "开启成功");
                        // No success event is posted for "smartlock" here.
                        if (!deviceType.equals("smartlock")) {
                            //非曼申锁，连接成功
                            EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.CONNECT_SUCCESS, mac));
                        }
                        // Called on success and on failure alike, so "smartlock" requests its
                        // encrypted notification either way; for other types that call does
                        // nothing.
                        notifyEncryptionMessage(mac, deviceType);
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.e("蓝牙通知功能", "开启失败");
                        if (!deviceType.equals("smartlock")) {
                            // Types other than "smartlock" drop the link and report
                            // CONNECT_FAILED; a "smartlock" link is kept.
                            disconnect(mac);
                            EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.CONNECT_FAILED, mac));
                        }
                        notifyEncryptionMessage(mac, deviceType);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Plain notification bytes are passed on without decryption.
                        BleDeviceBackData.handleMessage(deviceType, mac, data);
                    }
                });

    }

    // "smartlock" also listens on an encrypted characteristic, once the plain notification
    // request has completed. Its data is decrypted with LockMSCommandID.sessionKey before going
    // to the same handler as plain notifications.
    private void notifyEncryptionMessage(String mac, String deviceType) {
        if (deviceType.equals("smartlock")) {
            BleManager.getInstance().notify(
                    getConnectedDevice(mac),
                    BleUuids.getServiceUuid(deviceType),
                    BleUuids.getEncryptionNotifyUuid(deviceType),
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                            Log.e("蓝牙加密通知功能", "开启成功");
                        }

                        @Override
                        public void onNotifyFailure(BleException exception) {
                            Log.e("蓝牙加密通知功能", "开启失败");
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {

                            // Raw bytes are logged before decryption.
                            BleLog.i("蓝牙接收命令(解密前):" + HexUtil.formatHexString(data));
                            //解密

                            byte[] d1 = AESCryptUtil.decryptResp(LockMSCommandID.sessionKey, data);

                            BleLog.i("蓝牙接收命令(解密后):" + HexUtil.formatHexString(d1, false));

                            // Decrypted bytes go to the same dispatcher as plain notifications.
                            BleDeviceBackData.handleMessage(deviceType, mac, d1);
                        }
                    });
        }
    }

    //停止监听通知
    public void stopNotify(String mac) {
        // For "smartlock" the encrypted notification is stopped first; the plain one is then
        // stopped for every type, using the stored deviceType.
        if (deviceType.equals("smartlock")) {
            BleManager.getInstance().stopNotify(
                    getConnectedDevice(mac),
                    BleUuids.getServiceUuid(deviceType),
                    BleUuids.getEncryptionNotifyUuid(deviceType));
        }
        BleManager.getInstance().stopNotify(
                getConnectedDevice(mac),
                BleUuids.getServiceUuid(deviceType),
                BleUuids.getNotifyUuid(deviceType));
    }

    /**
     * 判断是否已经连接
     */
    public boolean isConnected(String mac) {
        // Delegates to BleManager by MAC.
        return BleManager.getInstance().isConnected(mac);
    }

    //---------蓝牙状态接收器------
    private static BleStatusReceiver bleStatusReceiver;

    private static void registerBleStatusReceiver() {
        IntentFilter filterBle = new IntentFilter();
        // ACTION_STATE_CHANGED carries the on and off states that BleStatusReceiver turns into
        // events.
        filterBle.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filterBle.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);//已连接
        filterBle.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);//已断开连接
        filterBle.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");//蓝牙断开
        filterBle.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");//蓝牙打开
        // Registered on the application context, so the receiver is not bound to any activity.
        BjcrApplication.context().registerReceiver(getBleStatusReceiver(), filterBle);
    }

    private static BleStatusReceiver getBleStatusReceiver() {
        // Created on first call and reused afterwards.
        if (bleStatusReceiver == null) {
            bleStatusReceiver = new BleStatusReceiver();
        }
        return bleStatusReceiver;
    }
}
