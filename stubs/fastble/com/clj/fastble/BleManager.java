// Stand-in for the FastBle library (com.clj.fastble), not served here: only the members the app calls.
// Bluetooth on/off goes to the system adapter. There is no radio: a scan reports the devices a test or a run
// put in devicesInRange() and finishes at its timeout with an empty list; no device is ever reached, so a
// connect ends in onConnectFail once the connect time set by setConnectOverTime has passed, and notify/write
// on a device that is not connected end in their failure callbacks. Callbacks run on the main thread.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.BleLog;

import java.util.ArrayList;
import java.util.List;

public class BleManager {

    private static final long DEFAULT_SCAN_TIME = 10000;

    private static final BleManager INSTANCE = new BleManager();
    private static final List<BleDevice> IN_RANGE = new ArrayList<>();

    private Context context;
    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private Handler scanHandler;
    private Runnable scanTimeout;
    private long connectOverTime = DEFAULT_SCAN_TIME;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
    }

    public BleManager enableLog(boolean enable) {
        BleLog.isPrint = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        connectOverTime = time;
        return this;
    }

    public BleManager setOperateTimeout(int time) {
        return this;
    }

    public boolean isSupportBle() {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void disableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.disable();
        }
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRuleConfig = config;
    }

    /**
     * A scan that cannot start (one is already running, or Bluetooth is off) reports
     * onScanStarted(false) and then an empty onScanFinished.
     */
    public void scan(final BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING || !isBlueEnable()) {
            callback.onScanStarted(false);
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onScanFinished(new ArrayList<BleDevice>());
                }
            });
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        scanCallback = callback;
        callback.onScanStarted(true);
        long time = scanRuleConfig.getScanTimeOut() > 0 ? scanRuleConfig.getScanTimeOut() : DEFAULT_SCAN_TIME;
        scanTimeout = new Runnable() {
            @Override
            public void run() {
                finishScan();
            }
        };
        scanHandler = mainHandler();
        for (final BleDevice device : new ArrayList<>(IN_RANGE)) {
            scanHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (scanCallback == callback) {
                        callback.onScanning(device);
                    }
                }
            });
        }
        scanHandler.postDelayed(scanTimeout, time);
    }

    /** The devices advertising near the phone, which a scan reports (and the CRP band stand-in connects to); there is no radio, so a test or a run fills it. */
    public static List<BleDevice> devicesInRange() {
        return IN_RANGE;
    }

    public void cancelScan() {
        if (scanState == BleScanState.STATE_SCANNING) {
            scanHandler.removeCallbacks(scanTimeout);
            finishScan();
        }
    }

    private void finishScan() {
        BleScanCallback callback = scanCallback;
        scanState = BleScanState.STATE_IDLE;
        scanCallback = null;
        scanHandler = null;
        scanTimeout = null;
        if (callback != null) {
            callback.onScanFinished(new ArrayList<BleDevice>());
        }
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void connect(final String mac, final BleGattCallback callback) {
        callback.onStartConnect();
        mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFail(new BleDevice(mac), new BleException(BleException.ERROR_CODE_OTHER, "device not reachable"));
            }
        }, connectOverTime);
    }

    public void disconnect(BleDevice bleDevice) {
    }

    public void disconnectAllDevice() {
    }

    public List<BleDevice> getAllConnectedDevice() {
        return new ArrayList<>();
    }

    public boolean isConnected(String mac) {
        return false;
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
    }

    public void stopNotify(BleDevice bleDevice, String uuidService, String uuidNotify) {
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "device not connected"));
    }
}
