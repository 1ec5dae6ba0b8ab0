/*
 * Finds one lock by scanning and keeps a LockChannel to it that the static command wrappers use
 * through getChannel. A scan result is accepted only when CheckIsLock recognises its scan record
 * and the four id bytes in that record match the requested id. Link state goes out as
 * BleStatusEvents on EventBus. The lock counts as connected only after a time sync succeeds,
 * because connectId is set there. The channel, connectId and the scan flag are static, so every
 * caller shares one connection, and connect must run before any command can reach the lock.
 */
package com.android.bjcr.ble.lock1x;

import android.util.Log;

import com.android.bjcr.BjcrApplication;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.event.BleLock1xCommandEvent;
import com.android.bjcr.event.BleStatusEvent;
import com.android.bjcr.util.IntegerUtil;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.obtenor.obblelock.CheckIsLock;
import com.obtenor.obblelock.LockChannel;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class Lock1xHelper {
    private static final String TAG = "蓝牙lock1x";
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile Lock1xHelper lock1xHelper;
    private static CheckIsLock checkIsLock;
    public static Lock1xHelper getInstance() {
        if (lock1xHelper == null) {
            synchronized (Lock1xHelper.class) {
                if (lock1xHelper == null) {
                    lock1xHelper = new Lock1xHelper();
                }
            }
        }
        return lock1xHelper;
    }

    /**
     * Id of the lock whose link passed time sync. It is cleared on close and on disconnect, and
     * isConnected compares against it.
     */
    private static String connectId;
    /**
     * Set again at each scan start, and set true once a matching lock is found, so onScanFinished
     * can tell a failed search.
     */
    private static boolean isScanConnect;
    /**
     * Stays null until the first matching scan result. disconnect closes it but keeps the
     * reference, so isConnected relies on connectId.
     */
    private static LockChannel channel;

    public void connect(String oldId) {
        final String id = oldId;
        // Closes any earlier channel and clears connectId before scanning, so a stale link is
        // never reported as the new one.
        disconnect();
        BleHelper.getInstance();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                isScanConnect = false;
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                byte[] scanRecord = bleDevice.getScanRecord();
                if(getCheckIsLock().isObLock(scanRecord)){
                    // the lock id is read from bytes 26..29 of the scan record
                    if(scanRecord.length>29){
                        // Compares the hex string that IntegerUtil builds from scan-record bytes
                        // 26 to 29 with the requested id.
                        if(Objects.equals(getBleId(bleDevice), id)){
                            isScanConnect = true;
                            // Gives the new channel a copy of the advertisement it came from.
                            channel = new LockChannel(bleDevice.getDevice(),bleDevice.getScanRecord());
                            channel.setCommonCb(new LockChannel.CommonCb() {
                                @Override
                                public void onConnectClosed() {
                                    Log.e(TAG, "连接关闭");
                                    // After a close, isConnected returns false and listeners get
                                    // DISCONNECT for this id.
                                    connectId = null;
                                    EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.DISCONNECT, id));
                                }

                                @Override
                                public void onConnectSuc() {
                                    Log.e(TAG, "连接成功");
                                    // CONNECT_SUCCESS is posted and connectId set only inside
                                    // timeSyncSuc, so a link whose sync never succeeds is never
                                    // reported as connected.
                                    channel.timeSync(8, new LockChannel.TimeSyncCb() {
                                        @Override
                                        public void timeSyncSuc(int i) {
                                            EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.CONNECT_SUCCESS, id));
                                            connectId = id;
                                        }
                                    });
                                }

                                @Override
                                public void authResult(boolean isAuthSuc, boolean isUnlock) {
                                    Log.e(TAG, "authResult:isAuthSuc="+isAuthSuc+",isUnlock="+isUnlock);
                                    // Lock1xCommand.auth returns nothing, so callers learn the
                                    // result only from this CMD_AUTH event, which carries both
                                    // flags.
                                    EventBus.getDefault().post(new BleLock1xCommandEvent(Lock1xCommandID.CMD_AUTH, id, isAuthSuc, isUnlock));
                                }

                                @Override
                                public void authErr(int errCode) {
                                    // An auth error is only logged, and no event is posted for it.
                                    Log.e(TAG, "authErr="+errCode);

                                }

                            });
                            // Opens the link with the application context, so the connection does
                            // not depend on any Activity.
                            channel.connnect(BjcrApplication.context());
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                // CONNECT_FAILED is posted only when the whole scan ended without any matching
                // lock.
                if (!isScanConnect) {
                    Log.e("蓝牙", "扫描结束");
                    EventBus.getDefault().post(new BleStatusEvent(BleStatusEvent.CONNECT_FAILED, id));
                }
            }
        });
    }
    /**
     * Lock1xCommand checks this value for null before each call and uses the not-connected
     * fallback when it is null.
     */
    public static LockChannel getChannel() {
        return channel;
    }
    public void disconnect() {
        if (channel != null) {
            channel.closeChannel();
            connectId = null;
        }
    }

    public boolean isConnected(String oldId) {
        if (channel == null) {
            return false;
        }

        final String id = oldId;
        return  Objects.equals(connectId, id);
    }
    /**
     * The caller's check that the length is over 29 keeps this four-byte copy from offset 26
     * inside the array.
     */
    private String getBleId(BleDevice bleDevice) {
        byte[] idBytes = new byte[4];
        System.arraycopy(bleDevice.getScanRecord(), 26, idBytes, 0, 4);
        return IntegerUtil.get2HexStrFromBytes(idBytes);
    }
    /**
     * Created once on first use, then shared by every scan callback.
     */
    private CheckIsLock getCheckIsLock() {
        if(checkIsLock == null){
            checkIsLock= new CheckIsLock();
        }
        return checkIsLock;
    }

}
