/*
 * Drives a BLE lock over GATT: connnect opens the link, discovers a device-information service and
 * a main service, and turns on notifications for the receive characteristic. Each public request
 * builds a protobuf message, frames it with packSingle as token, class and payload, stores the
 * caller's callback in a per-operation field, and writes the frame through send. Replies arrive as
 * notifications or reads; handleResp splits them into one or two framed messages, handleData
 * routes each by class, and the matching handler passes the result to the stored callback, which
 * most handlers then clear. The token starts at -1 and is replaced by byte 0 of a successful auth
 * reply, so frames sent before that carry -1. Log download batches and the second activation step
 * are sent from short-lived threads after a waitTime pause.
 */
package com.obtenor.obblelock;

import static com.obtenor.chloe.dev.ActivateOuterClass.ActiveOper.ActivateDone;
import static com.obtenor.chloe.dev.ActivateOuterClass.ActiveOper.ActivateReady;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyInfoOper.KIOperReqSave;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyInfoOper.KIOperReqStop;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyOper.KOperActiveModify;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyOper.KOperDelete;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyOper.KOperRegInfo;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyOper.KOperTimeModify;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyType.KTypeCard;
import static com.obtenor.chloe.dev.lock.LockKeyOuterClass.KeyType.KTypeFrigerPrint;
import static com.obtenor.chloe.dev.lock.LockLogCtlOuterClass.LogCtlOper.LogCtlRecDone;
import static com.obtenor.chloe.dev.lock.LockLogCtlOuterClass.LogCtlOper.LogCtlReceive;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obtenor.chloe.dev.ActivateOuterClass;
import com.obtenor.chloe.dev.Auth;
import com.obtenor.chloe.dev.Auth.AuthReq;
import com.obtenor.chloe.dev.Auth.AuthResp;
import com.obtenor.chloe.dev.PacketOuterClass;
import com.obtenor.chloe.dev.PacketOuterClass.PacketClaEnum;
import com.obtenor.chloe.dev.TimeSyncOuterClass;
import com.obtenor.chloe.dev.TimeSyncOuterClass.TimeSyncOpt;
import com.obtenor.chloe.dev.lock.LockKeyOuterClass;
import com.obtenor.chloe.dev.lock.LockKeyOuterClass.LockKey;
import com.obtenor.chloe.dev.lock.LockKeyOuterClass.LockKeyInfo;
import com.obtenor.chloe.dev.lock.LockLogCtlOuterClass.LockLogCtl;
import com.obtenor.chloe.dev.lock.LockLogOuterClass;
import com.obtenor.chloe.dev.lock.LockUnlockOuterClass.LockUnlock;

import java.util.Arrays;
import java.util.List;

/**
 * Holds state for one device. Each callback field is a single slot, so a second request of the
 * same kind sent before its reply replaces the first callback.
 */
public class LockChannel {

    private static final String TAG = "LockChannel";

    /**
     * Log entries counted since the last batch request; reset in requestReceiveLog and compared
     * with cnt in logResp to decide when to ask for the next batch.
     */
    private int recLenFromLastReq;
    /**
     * Counts every entry received in the current download; logResp stops requesting batches once
     * it reaches sumLen.
     */
    private int recLen;
    /**
     * Total entry count from the device's oper-0 log-control reply; a zero there ends the download
     * with onNoLog.
     */
    private int sumLen;
    /**
     * Base time of the current batch; each entry's time field is an offset added to it. Example:
     * base 5000 and entry time 30 give a reported time of 5030.
     */
    private int logTime;


    /**
     * Type codes accepted by keyStopInput; any other value makes it throw.
     */
    public static final int FINGER = 0;
    public static final int CARD = 1;
    /**
     * Parsed advertisement; its serial feeds every key derivation (activation, auth, offline keys)
     * and the XOR in keyInputPwd.
     */
    private AdvertisementData advertisementParser;

    /**
     * Information-service characteristics are matched by the top 32 bits of their UUID against
     * these values, so only each value matters, not the enum order.
     */
    private enum MsgUUIDEnum {
        SYSID(10787),
        MODEL(10788),
        SERIAL(10789),
        FWVER(10790),
        HWVER(10791),
        SWVER(10792),
        MANUFACTURER(10793),
        PNPID(10832);

        private int value;

        MsgUUIDEnum(int value) {
            this.value = value;
        }
    }

    /**
     * Entries asked for per batch in requestReceiveLog, and the count in logResp after which the
     * next batch is requested.
     */
    private final int cnt = 2;
    /**
     * Delay in milliseconds before the background threads send the next log request or the second
     * activation frame.
     */
    private final int waitTime = 60;
    /**
     * Service and characteristic UUIDs are compared with startsWith after upper-casing, so these
     * constants are upper-case and only their prefix must agree.
     */
    private final String SERVICE_MSG = "0000180A";//基础信息服务
    private String SERVICE_MAIN = "00000000-6F62-0000-0000-63686C6F6500";//主服务
    private String SEND_UUID = "00000000-6368-6C6F-0000-53454400FF";
    private String RECV_UUID = "00000000-6368-6C6F-0000-52455600FF";
    /**
     * Device times are seconds counted from this base: requests subtract it from Unix seconds and
     * timeSyncResp adds it back.
     */
    private final int DURA = 1577836800; //2020-01-01 00:00:00 UTC 的秒数

    /**
     * Password derived in activate and handed to onSuc once the device confirms the second
     * activation step.
     */
    private long lockPwd;
    /**
     * First byte of every outgoing frame; -1 until authResp copies byte 0 of a successful auth
     * reply.
     */
    private byte token = -1;
    private BluetoothGattCharacteristic recvCharacteristic;
    private BluetoothGattCharacteristic sendCharacteristic;
    private BluetoothGatt bluetoothGatt;
    /**
     * Frame held back while notifications are re-enabled; written and cleared in
     * onCharacteristicRead. Only one frame is held, so a further send in that state replaces it.
     */
    private byte[] pendingValue;
    /**
     * While false, log() drops every message; requestReceiveLog logs through Log directly and is
     * not affected.
     */
    private boolean isLog = false;
    private BluetoothDevice bluetoothDevice;
    private CommonCb commonCb;
    private ActivateCb activateCb;
    private TimeSyncCb timeSyncCb;
    private SetKeyActiveCb setKeyActiveCb;
    private DeleteKeyCb deleteKeyCb;
    private UnlockCb unlockCb;
    private LockKeyRegCb lockKeyRegCb;
    private LockKeyPeriodCb lockKeyPeriodCb;
    private LockLogCtlCb lockLogCtlCb;
    private KeyInputCb keyInputCb;
    private KeyStopCb keyStopCb;
    private SetLogStartTimeCb setLogStartTimeCb;

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Parses the advertisement at once so the serial is ready for key derivation; no connection is
     * made until connnect is called.
     */
    public LockChannel(BluetoothDevice device, byte[] advertisementData) {
        this.bluetoothDevice = device;
        advertisementParser = AdvertisementParser.parse(advertisementData);
    }

    /**
     * Starts a GATT connection without auto-connect; replies and connection events all arrive
     * through the callback object below.
     */
    public void connnect(Context context) {

        bluetoothGatt = bluetoothDevice.connectGatt(context, false, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                super.onConnectionStateChange(gatt, status, newState);
                //如果是已连接状态
                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    // send does nothing until discovery finishes, because sendCharacteristic is
                    // only assigned in onServicesDiscovered.
                    gatt.discoverServices();
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    // With no commonCb the loss of connection goes unreported, and the GATT object
                    // is not closed here.
                    if (commonCb != null) {
                        commonCb.onConnectClosed();
                    }
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // On failed discovery neither characteristic is set, so later sends are dropped.
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    return;
                }
                List<BluetoothGattService> list = gatt.getServices();
                for (int i = 0; i < list.size(); i++) {
                    BluetoothGattService gattService = list.get(i);
                    // Upper-cased so the prefix checks below match the upper-case constants
                    // however the UUID prints.
                    String serviceUUID = gattService.getUuid().toString().toUpperCase();
                    if (serviceUUID.startsWith(SERVICE_MSG)) {//基础服务
                        List<BluetoothGattCharacteristic> msgCharacteristicList = gattService.getCharacteristics();
                        // Each discovery replaces any earlier DeviceMsg with a fresh one.
                        deviceMsg = new DeviceMsg();
                        for (int j = 0; j < msgCharacteristicList.size(); j++) {
                            BluetoothGattCharacteristic msgCharacteristic = msgCharacteristicList.get(j);
                            log("设备基础信息服务特征值===" + msgCharacteristic.getUuid().toString());
                            // Keeps the high 32 bits of the UUID, its first eight hex digits; a
                            // UUID starting 0000abcd gives 0xabcd for comparison with the enum
                            // values.
                            long msgServiceID = msgCharacteristic.getUuid().getMostSignificantBits() >>> 32;
                            if (msgServiceID == MsgUUIDEnum.SYSID.value) {
                                // Takes whatever value the characteristic object already holds; no
                                // read is requested here.
                                deviceMsg.sysId = msgCharacteristic.getValue();
                            } else if (msgServiceID == MsgUUIDEnum.FWVER.value) {
                                deviceMsg.fwVer = msgCharacteristic.getValue();
                            } else if (msgServiceID == MsgUUIDEnum.HWVER.value) {
                                deviceMsg.hwVer = msgCharacteristic.getValue();
                            } else if (msgServiceID == MsgUUIDEnum.MANUFACTURER.value) {
                                deviceMsg.manufacturer = msgCharacteristic.getValue();
                            } else if (msgServiceID == MsgUUIDEnum.MODEL.value) {
                                deviceMsg.model = msgCharacteristic.getValue();
                            } else if (msgServiceID == MsgUUIDEnum.PNPID.value) {
                                deviceMsg.pnpid = msgCharacteristic.getValue();
                            } else if (msgServiceID == MsgUUIDEnum.SERIAL.value) {
                                deviceMsg.serial = msgCharacteristic.getValue();
                            } else if (msgServiceID == MsgUUIDEnum.SWVER.value) {
                                deviceMsg.swVer = msgCharacteristic.getValue();
                            }
                        }
                    } else if (serviceUUID.startsWith(SERVICE_MAIN)) {//主服务
                        List<BluetoothGattCharacteristic> characteristicList = gattService.getCharacteristics();
                        for (int j = 0; j < characteristicList.size(); j++) {
                            BluetoothGattCharacteristic gattCharacteristic = characteristicList.get(j);
                            String characteristicUUID = gattCharacteristic.getUuid().toString().toUpperCase();
                            if (characteristicUUID.startsWith(SEND_UUID)) {
                                // onConnectSuc fires as soon as the send characteristic is found,
                                // which can be before the notification descriptor of the receive
                                // characteristic has been written.
                                sendCharacteristic = gattCharacteristic;
                                sendCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                                if (commonCb != null) {
                                    commonCb.onConnectSuc();
                                }
                            } else if (characteristicUUID.startsWith(RECV_UUID)) {
                                recvCharacteristic = gattCharacteristic;
                                // Notifications need both the local flag and a write of the enable
                                // value to the client configuration descriptor; the first
                                // descriptor is taken as that descriptor.
                                gatt.setCharacteristicNotification(recvCharacteristic, true);
                                BluetoothGattDescriptor clientConfig = gattCharacteristic.getDescriptors().get(0);
                                clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                gatt.writeDescriptor(clientConfig);
                            }
                        }
                    }

                }
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                // Reads are issued only by the pending-send flow started in send, so the value
                // read is handled first and the held frame is written after it.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    log("接收Read: " + CharsUtil.bytes2hex(characteristic.getValue()));
                    handleResp(characteristic.getValue());
                }
                // The held frame is written even if the read failed, then cleared so it goes out
                // once.
                if (pendingValue != null) {
                    sendCharacteristic.setValue(pendingValue);
                    pendingValue = null;
                    gatt.writeCharacteristic(sendCharacteristic);
                }
            }

            @Override
            public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
                // Second step of the pending flow: after the descriptor read, reading the receive
                // characteristic leads to onCharacteristicRead, which writes the held frame.
                if (pendingValue != null) {
                    gatt.readCharacteristic(recvCharacteristic);
                }
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
                super.onCharacteristicWrite(gatt, characteristic, status);
                // Write status is only logged; no callback learns of a failed write.
                log("发送: " + CharsUtil.bytes2hex(characteristic.getValue()) + "，状态：===" + status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                log("接收Changed: " + CharsUtil.bytes2hex(characteristic.getValue()));
                // Normal path for device replies once notifications are on.
                handleResp(characteristic.getValue());
            }
        });
    }

    /**
     * Set on each discovery of the information service; a field stays null when no matching
     * characteristic is listed.
     */
    private DeviceMsg deviceMsg;

    /**
     * Raw bytes of the information-service characteristics, one field per MsgUUIDEnum entry.
     */
    private class DeviceMsg {
        public byte[] sysId;
        public byte[] model;
        public byte[] serial;
        public byte[] fwVer;
        public byte[] hwVer;
        public byte[] swVer;
        public byte[] manufacturer;
        public byte[] pnpid;
    }


    /**
     * Frame layout: byte 0 token, byte 1 class in the low 7 bits with bit 7 marking a double
     * frame. A double frame has byte 2 = length n of the first payload, n payload bytes, one class
     * byte, then the second payload to the end. Example: 10 bytes with byte 2 = 3 give payload
     * bytes 3-5, class at byte 6 and payload 7-9.
     */
    private void handleResp(byte[] data) {
        // Fewer than two bytes means there is no class byte, so the frame is dropped.
        if (data == null || data.length < 2) {
            return;
        }
        boolean isCycle = ((data[1] & 0x80) != 0) ? true : false;
        if (isCycle) {
            if (data.length < 3) {
                return;
            }
            int cla = data[1] & 0x7f;
            // Read as a signed byte, so lengths above 127 come out negative and are rejected
            // below.
            int protoDateLen = data[2];
            int cutPoint = 3 + protoDateLen;
            // cutPoint must lie inside the array because the second class byte sits there.
            if (protoDateLen < 0 || cutPoint >= data.length) {
                return;
            }
            byte[] protoData = Arrays.copyOfRange(data, 3, cutPoint);
            // Both halves are dispatched with the whole frame as orgData, so an auth reply in
            // either half takes its token from byte 0.
            handleData(data, protoData, cla);

            cla = data[cutPoint] & 0x7f;
            protoData = Arrays.copyOfRange(data, (cutPoint + 1), data.length);
            handleData(data, protoData, cla);
        } else {
            int cla = data[1] & 0x7f;
            byte[] protoData = Arrays.copyOfRange(data, 2, data.length);
            handleData(data, protoData, cla);
        }
    }

    /**
     * Unknown class numbers return quietly, and known classes without a case below are ignored.
     */
    private void handleData(byte[] orgData, byte[] protoData, int cla) {
        PacketOuterClass.PacketClaEnum claE = PacketOuterClass.PacketClaEnum.forNumber(cla);
        if (claE == null) {
            return;
        }
        switch (claE) {
            case ClaActivate:
                activateResp(protoData);
                break;
            case ClaAuthResp:
                authResp(orgData, protoData);
                break;
            case ClaTimeSync:
                timeSyncResp(protoData);
                break;
            case ClaLockKey:
                keySettingResp(protoData);
                break;
            case ClaLockUnlock:
                unlockResp(protoData);
                break;
            case ClaLockLogCtl:
                lockLogCtlResp(protoData);
                break;
            case ClaLockLog:
                logResp(protoData);
                break;
            case ClaLockKeyInfo:
                keyInputResp(protoData);
                break;
        }
    }


    /**
     * 密码指纹卡 注册
     */
    public void keyInputPwd(String pwd, KeyInputCb keyInputCb) {
        // The password is parsed as a decimal int and XORed with the advertised serial; its length
        // is sent separately so leading zeros survive: "0123" sends 123 ^ serial with length 4. A
        // pwd that is not an int throws NumberFormatException after keyInputCb has already been
        // replaced.
        this.keyInputCb = keyInputCb;
        send(packSingle(LockKeyInfo.newBuilder()
                .setType(LockKeyOuterClass.KeyType.KTypePw)
                .setOper(KIOperReqSave)
                .setPwKey(Integer.valueOf(pwd) ^ advertisementParser.getSerial())
                .setPwLen(pwd.length())
                .build()
                .toByteArray(), PacketClaEnum.ClaLockKeyInfo.getNumber()));
    }

    /**
     * Starts fingerprint enrolment; progress comes back as LockKeyInfo on the same class and is
     * routed by keyInputResp.
     */
    public void keyInputFinger(KeyInputCb keyInputCb) {
        this.keyInputCb = keyInputCb;
        send(packSingle(LockKeyInfo.newBuilder()
                .setType(KTypeFrigerPrint)
                .setOper(KIOperReqSave)
                .build()
                .toByteArray(), PacketClaEnum.ClaLockKeyInfo.getNumber()));
    }

    /**
     * Same flow as keyInputFinger, for cards.
     */
    public void keyInputCard(KeyInputCb keyInputCb) {
        this.keyInputCb = keyInputCb;
        send(packSingle(LockKeyInfo.newBuilder()
                .setType(KTypeCard)
                .setOper(KIOperReqSave)
                .build()
                .toByteArray(), PacketClaEnum.ClaLockKeyInfo.getNumber()));
    }

    /**
     * 停止注册
     *
     * @param type {@link LockChannel#FINGER }  {@link LockChannel#CARD}
     * @throws Exception
     */
    public void keyStopInput(int type, KeyStopCb keyStopCb) throws Exception {
        // The type check comes before the callback is stored, so a bad type leaves keyStopCb
        // unchanged.
        LockKeyOuterClass.KeyType keyType = null;
        if (type == FINGER) {
            keyType = KTypeFrigerPrint;
        } else if (type == CARD) {
            keyType = KTypeCard;
        }
        if (keyType == null) {
            throw new Exception("error type");
        }
        this.keyStopCb = keyStopCb;
        send(packSingle(LockKeyInfo.newBuilder()
                .setType(keyType)
                .setOper(KIOperReqStop)
                .build()
                .toByteArray(), PacketClaEnum.ClaLockKeyInfo.getNumber()));
    }

    /**
     * Routed by the numeric oper value: 1, 13, 14 and 10 end enrolment and clear keyInputCb, while
     * 2, 3 and 15 keep it so later messages still reach it.
     */
    private void keyInputResp(byte[] protoData) {
        try {
            LockKeyInfo lockKeyInfo = LockKeyInfo.parseFrom(protoData);
            switch (lockKeyInfo.getOper().getNumber()) {
                case 1:
                    if (keyInputCb != null) {
                        keyInputCb.saveDone(lockKeyInfo.getKid());
                        keyInputCb = null;
                    }
                    break;
                case 2:
                    if (keyInputCb != null) {
                        keyInputCb.waitInput();
                    }
                    break;
                case 3:
                    if (keyInputCb != null) {
                        keyInputCb.inputRetry();
                    }
                    break;
                case 13:
                    if (keyInputCb != null) {
                        keyInputCb.timeOut();
                        keyInputCb = null;
                    }
                    break;
                case 14:
                    if (keyInputCb != null) {
                        //超过最大注册数
                        keyInputCb.errFull();
                        keyInputCb = null;
                    }
                    break;
                case 15:
                    if (keyInputCb != null) {
                        keyInputCb.errDupl();
                    }
                    break;
                // A stop reply goes to keyStopCb when a stop was requested; otherwise it is
                // reported to the enrolment callback as onStop.
                case 10:
                    if (keyStopCb != null) {
                        keyStopCb.stopSuc();
                        keyStopCb = null;
                    } else {
                        if (keyInputCb != null) {
                            keyInputCb.onStop();
                            keyInputCb = null;
                        }
                    }
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // A bad payload abandons both the enrolment and stop callbacks without telling either.
            e.printStackTrace();
            keyInputCb = null;
            keyStopCb = null;
        }
    }


    /**
     * Registers key kid as active with from and time passed through unchanged; the reply comes
     * through keySettingResp with oper value 1.
     */
    public void lockKeyReg(int kid, int from, int time, LockKeyRegCb lockKeyRegCb) {
        this.lockKeyRegCb = lockKeyRegCb;
        send(packSingle(
                LockKey.newBuilder()
                        .setKid(kid)
                        .setOper(KOperRegInfo)
                        .setFrom(from)
                        .setDura(time)
                        .setIsActive(true)
                        .build()
                        .toByteArray(),
                PacketClaEnum.ClaLockKey.getNumber()));
    }


    //修改密钥的时效
    public void modifyKeyPeriod(int kid, int from, int period, LockKeyPeriodCb lockKeyPeriodCb) {
        // Same frame shape as lockKeyReg but with the time-modify oper and no active flag.
        this.lockKeyPeriodCb = lockKeyPeriodCb;
        send(packSingle(
                LockKey.newBuilder()
                        .setKid(kid)
                        .setOper(KOperTimeModify)

                        .setFrom(from)
                        .setDura(period)
                        .build()
                        .toByteArray(),
                PacketClaEnum.ClaLockKey.getNumber()));

    }

    /**
     * Only kid and the active flag are sent; the reply comes with oper value 4.
     */
    public void setKeyActive(int kid, boolean isActive, SetKeyActiveCb setKeyActiveCb) {
        this.setKeyActiveCb = setKeyActiveCb;
        send(packSingle(
                LockKey.newBuilder()
                        .setKid(kid)
                        .setOper(KOperActiveModify)
                        .setIsActive(isActive)
                        .build()
                        .toByteArray(),
                PacketClaEnum.ClaLockKey.getNumber()));
    }

    /**
     * The reply comes with oper value 2 in keySettingResp.
     */
    public void deleteKey(int kid,DeleteKeyCb deleteKeyCb) {
        this.deleteKeyCb = deleteKeyCb;
        send(packSingle(
                LockKey.newBuilder()
                        .setKid(kid)
                        .setOper(KOperDelete)
                        .build()
                        .toByteArray(),
                PacketClaEnum.ClaLockKey.getNumber()));
    }

    /**
     * Picks the callback by oper value (1 register, 2 delete, 3 period, 4 active). The finally
     * block clears all four slots on every reply, so a reply to one key operation also drops the
     * callback of any other key operation still waiting.
     */
    private void keySettingResp(byte[] protoData) {
        try {
            LockKey lockKey = LockKey.parseFrom(protoData);
            switch (lockKey.getOperValue()) {
                case 1:
                    if (lockKeyRegCb != null) {
                        lockKeyRegCb.keyRegResult(lockKey.getIsSuc());
                    }
                    break;
                case 2:
                    if (deleteKeyCb != null) {
                        deleteKeyCb.deleteResult(lockKey.getIsSuc());
                    }
                    break;
                case 3:
                    if (lockKeyPeriodCb != null) {
                        lockKeyPeriodCb.modifyPeriodResult(lockKey.getIsSuc());
                    }
                    break;
                case 4:
                    if (setKeyActiveCb != null) {
                        setKeyActiveCb.activeResult(lockKey.getIsSuc());
                    }
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        } finally {
            setKeyActiveCb = null;
            deleteKeyCb = null;
            lockKeyRegCb = null;
            lockKeyPeriodCb = null;
        }
    }

    /**
     * The rad field carries makeTime(), a small value derived from the current time.
     */
    public void unlock(int kid, UnlockCb unlockCb) {
        this.unlockCb = unlockCb;
        send(packSingle(
                LockUnlock.newBuilder()
                        .setUid(kid)
                        .setRad(makeTime())
                        .build()
                        .toByteArray(),
                PacketClaEnum.ClaLockUnlock.getNumber()));
    }

    /**
     * Seconds since DURA, cast to int, then reduced mod 1000. Example: 1577836800 + 12345 seconds
     * gives 12345, sent as 345; a clock set before DURA gives a negative remainder.
     */
    private int makeTime() {
        return (int) (System.currentTimeMillis() / 1000 - DURA) % 1000;
    }

    /**
     * Replies with no waiting callback are ignored; otherwise the callback is cleared even when
     * parsing fails.
     */
    private void unlockResp(byte[] protoData) {
        if (unlockCb != null) {
            try {
                LockUnlock lockUnlock = LockUnlock.parseFrom(protoData);
                unlockCb.unLockResult(lockUnlock.getIsSuc());
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            } finally {
                unlockCb = null;
            }
        }
    }

    /**
     * An empty LockLogCtl asks for the log count; 31 is the class number used for every
     * log-control frame here.
     */
    public void lockLogQuery(LockLogCtlCb lockLogCtlCb) {
        this.lockLogCtlCb = lockLogCtlCb;
        send(packSingle(LockLogCtl.getDefaultInstance().toByteArray(), 31));
    }

    private void lockLogCtlResp(byte[] protoData) {
        try {
            LockLogCtl lockLogCtl = LockLogCtl.parseFrom(protoData);
            switch (lockLogCtl.getOperValue()) {
                case 0:
                    // This local cnt is the device's total entry count, not the batch-size field
                    // of the same name.
                    final int cnt = lockLogCtl.getCnt();
                    sumLen = cnt;
                    // Resetting recLen starts a new download; the per-batch counter is reset later
                    // in requestReceiveLog.
                    recLen = 0;
                    if (cnt == 0) {
                        if (lockLogCtlCb != null) {
                            lockLogCtlCb.onNoLog();
                            lockLogCtlCb = null;
                        }
                        return;
                    }
                    if (lockLogCtlCb != null) {
                        lockLogCtlCb.onGetLogLength(cnt);
                    }
                    // The first batch starts at the base time the device returned.
                    requestReceiveLog(lockLogCtl.getBaseTime());
                    break;
                case 2:
                    if (setLogStartTimeCb != null) {
                        // setLogStartTimeCb is not cleared, so every later oper-2 reply also
                        // reaches it.
                        setLogStartTimeCb.onSetLogStartTime(lockLogCtl.getBaseTime());
                    }
                    break;
                case 3:
                    if (lockLogCtlCb != null) {
                        // This logEnd path clears the callback, unlike the logEnd call in logResp.
                        lockLogCtlCb.logEnd(lockLogCtl.getBaseTime());
                        lockLogCtlCb = null;
                    }
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends from a new thread after waitTime ms rather than from the calling GATT callback;
     * logTime and the batch counter are set just before the request goes out.
     */
    private void requestReceiveLog(final int time) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(waitTime);
                    Log.d(TAG, "requestReceiveLog:=== " + time);
                    recLenFromLastReq = 0;
                    logTime = time;
                    LockLogCtl lockLogCtl = LockLogCtl.newBuilder()
                            .setOper(LogCtlReceive)
                            .setBaseTime(time)
                            .setCnt(cnt)
                            .build();
                    send(packSingle(lockLogCtl.toByteArray(), 31));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Sends LogCtlRecDone with the given base time; the device's reply with oper value 2 is passed
     * to the callback.
     */
    public void setLogStartTime(int time, SetLogStartTimeCb setLogStartTimeCb) {
        this.setLogStartTimeCb = setLogStartTimeCb;
        LockLogCtl lockLogCtl = LockLogCtl.newBuilder()
                .setOper(LogCtlRecDone)
                .setBaseTime(time)
                .build();
        send(packSingle(lockLogCtl.toByteArray(), 31));
    }

    /**
     * Each entry's time is an offset from logTime. Once recLen reaches sumLen logEnd is called
     * without clearing the callback; otherwise every cnt entries the next batch starts at the last
     * entry's absolute time. Example: logTime 1000 and a second entry with offset 40 report 1040,
     * and the next request uses base 1040.
     */
    private void logResp(byte[] protoData) {
        try {
            LockLogOuterClass.LockLog lockLog = LockLogOuterClass.LockLog.parseFrom(protoData);
            recLen++;
            recLenFromLastReq++;
            int realTime = lockLog.getTime() + logTime;
            LockLog logBean = new LockLog(lockLog.getTypeValue(), realTime, lockLog.getId());
            if (lockLogCtlCb != null) {
                lockLogCtlCb.onGetLogBean(logBean);
            }
            if (recLen >= sumLen) {
                if (lockLogCtlCb != null) {
                    lockLogCtlCb.logEnd(logTime);
                }
            } else {
                //每次2条，然后请求下一阶段的日志
                if (recLenFromLastReq >= cnt) {
                    // logTime is advanced here and then set to the same value again by
                    // requestReceiveLog.
                    requestReceiveLog(logTime += lockLog.getTime());
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-step activation: the ready frame goes out now with a secret from getApass(serial, 0,
     * uid); the done frame is built here from getApass(serial, uid, uid) and sent only after the
     * device accepts the first step in activateResp.
     */
    public void activate(int uid, ActivateCb activateCb) {
        this.activateCb = activateCb;
        send(packSingle(
                ActivateOuterClass.Activate.newBuilder()
                        .setOper(ActivateReady)
                        .setUid(uid)
                        .setAPass((int) Long.parseLong(CharsUtil.bytes2hex(new KeyUtil().getApass(advertisementParser.getSerial(), 0, uid)), 16))
                        .build()
                        .toByteArray(),
                PacketClaEnum.ClaActivate.getNumber()));
        // The KeyUtil bytes are turned into hex and read as base 16; the (int) casts keep the low
        // 32 bits for the proto field, while lockPwd uses the full long.
        long apass = Long.parseLong(CharsUtil.bytes2hex(new KeyUtil().getApass(advertisementParser.getSerial(), uid, uid)), 16);

        // Keeps the last six decimal digits; example: 12345678 gives 345678.
        lockPwd = apass % 1000000;

        this.secondData = ActivateOuterClass.Activate.newBuilder()
                .setOper(ActivateDone)
                .setUid(uid)
                .setAPass((int) apass)
                .build()
                .toByteArray();
    }

    private byte[] secondData;

    /**
     * Waits waitTime ms on a new thread, then writes the prepared secondData; an interrupt only
     * cuts the wait short.
     */
    private void activateSendDone() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(waitTime);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                log("activateSendDone");
                send(packSingle(secondData, PacketClaEnum.ClaActivate.getNumber()));
            }
        }).start();

    }

    /**
     * Oper value 1 answers the ready step: result 0 reports onReady and sends the done frame, 1 or
     * 2 report onErr and end the flow, any other result keeps the callback. Oper value 2 answers
     * the done step and always clears the callback, calling onSuc(lockPwd) on result 0.
     */
    private void activateResp(byte[] protoData) {
        if (activateCb != null) {
            try {
                ActivateOuterClass.Activate activate = ActivateOuterClass.Activate.parseFrom(protoData);
                switch (activate.getOperValue()) {
                    case 1:
                        switch (activate.getResultValue()) {
                            case 0:
                                activateCb.onReady();
                                activateSendDone();
                                break;
                            case 1:
                            case 2:
                                activateCb.onErr(activate.getResultValue());
                                activateCb = null;
                                break;
                        }
                        break;
                    case 2:
                        switch (activate.getResultValue()) {
                            case 0:
                                activateCb.onSuc(lockPwd);
                                break;
                            case 1:
                            case 2:
                                activateCb.onErr(activate.getResultValue());
                                break;
                        }
                        activateCb = null;
                        break;
                    default:
                        activateCb = null;
                        break;
                }
            } catch (InvalidProtocolBufferException e) {
                activateCb = null;
                e.printStackTrace();
            }
        }
    }

    /**
     * The secret comes from getSec(serial, krc, uid), and isOp chooses AuthWithAction over
     * JustAuth. No callback is stored; results go to commonCb.
     */
    public void auth(int uid, int krc, boolean isOp) {
        int apass = (int) Long.parseLong(CharsUtil.bytes2hex(new KeyUtil().getSec(advertisementParser.getSerial(), krc, uid)), 16);
        AuthReq authReq = Auth.AuthReq.newBuilder()
                .setQc(isOp ? Auth.AuthOper.AuthWithAction : Auth.AuthOper.JustAuth)
                .setRad(makeTime())
                .setUser(uid)
                .setSecret(apass)
                .build();
        send(packSingle(authReq.toByteArray(), PacketClaEnum.ClaAuthReq.getNumber()));
    }

    /**
     * On success byte 0 of the reply frame becomes the token for all later frames; on failure the
     * token keeps its old value and authErr follows authResult.
     */
    private void authResp(byte[] orgData, byte[] protoData) {
        try {
            AuthResp authResp = AuthResp.parseFrom(protoData);
            boolean isAuthed = authResp.getIsAuth();
            if (commonCb != null) {
                commonCb.authResult(isAuthed,authResp.getQc() == Auth.AuthOper.AuthWithAction);
            }
            if (isAuthed) {
                token = orgData[0];
            } else {
                if (commonCb != null) {
                    commonCb.authErr(authResp.getErrInfo().getNumber());
                }
            }
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends Unix seconds minus DURA together with utcAdd and a forced sync.
     */
    public void timeSync(int utcAdd, TimeSyncCb timeSyncCb) {
        this.timeSyncCb = timeSyncCb;
        send(
                packSingle(TimeSyncOuterClass.TimeSync.newBuilder()
                                .setTime((int) (System.currentTimeMillis() / 1000 - DURA))
                                .setUtcAdd(utcAdd)
                                .setOpt(TimeSyncOpt.TimeForceSync)
                                .build()
                                .toByteArray(),
                        PacketClaEnum.ClaTimeSync.getNumber()));
    }

    /**
     * The device time is shifted back by DURA; example: device time 100 gives 1577836900.
     */
    private void timeSyncResp(byte[] protoData) {
        if (timeSyncCb != null) {
            try {
                TimeSyncOuterClass.TimeSync timeSync = TimeSyncOuterClass.TimeSync.parseFrom(protoData);
                timeSyncCb.timeSyncSuc(timeSync.getTime() + DURA);
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            } finally {
                timeSyncCb = null;
            }
        }
    }

    /**
     * If notifications on the receive characteristic read as off (first byte of its descriptor
     * value is 0), the frame is held in pendingValue, notifications are enabled again and the
     * descriptor is read; the frame is then written from onCharacteristicRead. Otherwise it is
     * written at once, and with no send characteristic it is dropped.
     */
    private void send(byte[] value) {
        if (sendCharacteristic != null) {
            // Uses the first descriptor, the same one enabled in onServicesDiscovered.
            BluetoothGattDescriptor desc = recvCharacteristic == null ? null : recvCharacteristic.getDescriptors().get(0);
            if (desc != null && desc.getValue()[0] == 0) {
                boolean setSuc = bluetoothGatt.setCharacteristicNotification(recvCharacteristic, true);
                pendingValue = value;
                bluetoothGatt.readDescriptor(recvCharacteristic.getDescriptors().get(0));
                log("打开notify状态 === " + setSuc);
                return;
            }
            this.sendCharacteristic.setValue(0, BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            this.sendCharacteristic.setValue(value);
            if (bluetoothGatt != null) {
                bluetoothGatt.writeCharacteristic(sendCharacteristic);
            }
        }
    }

    /**
     * Releases the GATT client without clearing stored callbacks or characteristics.
     */
    public void closeChannel() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    /**
     * Receives connection and auth events; it may be set before or after connnect, since every use
     * checks for null.
     */
    public void setCommonCb(CommonCb commonCb) {
        this.commonCb = commonCb;
    }

    /**
     * Builds token, class, payload; class is cast to one byte. Example: token 5, class 31 and
     * payload {1, 2} give {5, 31, 1, 2}.
     */
    private byte[] packSingle(byte[] data, int cla) {
        byte[] result = new byte[data.length + 2];
        result[0] = token;
        result[1] = (byte) cla;
        System.arraycopy(data, 0, result, 2, data.length);
        return result;
    }

    private void log(String text) {
        if (isLog) {
            Log.d(TAG, text);
        }
    }

    /**
     * onReady follows acceptance of the first step, onSuc carries lockPwd and onErr gets the
     * device result value 1 or 2.
     */
    public interface ActivateCb {
        void onReady();

        void onSuc(long lockPwd);

        void onErr(int resultValue);
    }

    /**
     * timeSyncSuc receives the device time as Unix seconds.
     */
    public interface TimeSyncCb {
        void timeSyncSuc(int time);
    }

    /**
     * Connection events come from the GATT callback and auth events from authResp.
     */
    public interface CommonCb {
        void onConnectSuc();

        void authResult(boolean isSuc, boolean isOpr);

        void authErr(int errCode);

        void onConnectClosed();

    }

    public interface LockKeyRegCb {
        void keyRegResult(boolean isSuc);
    }

    public interface SetKeyActiveCb {
        void activeResult(boolean isSuc);
    }

    public interface DeleteKeyCb {
        void deleteResult(boolean isSuc);
    }


    public interface LockKeyPeriodCb {
        void modifyPeriodResult(boolean isSuc);
    }

    public interface UnlockCb {
        void unLockResult(boolean isSuc);
    }

    /**
     * logEnd receives a base time (the device's in lockLogCtlResp, the current batch base in
     * logResp), onGetLogLength the announced total and onGetLogBean each entry with its absolute
     * time.
     */
    public interface LockLogCtlCb {
        void logEnd(int timeLone);

        //获取的日志长度
        void onGetLogLength(int Length);

        void onNoLog();

        void onGetLogBean(LockLog lockLog);

    }

    /**
     * Called by keyInputResp; saveDone, timeOut, errFull and onStop end enrolment, the others may
     * come several times.
     */
    public interface KeyInputCb {

        void errDupl();

        //超时退出注册流程
        void timeOut();

        void saveDone(int kid);

        //等待输入
        void waitInput();

        //重新输入
        void inputRetry();

        //已存满
        void errFull();

        //退出
        void onStop();
    }

    /**
     * stopSuc answers keyStopInput.
     */
    public interface KeyStopCb {
        void stopSuc();
    }

    /**
     * Receives the base time from the device's oper-2 log-control reply.
     */
    public interface SetLogStartTimeCb {
        void onSetLogStartTime(int logTime);
    }

    /**
     * timeLone is Unix seconds, shifted to device time by subtracting DURA, then passed on with
     * the hex per-key secret from getApassKey(serial, kid); a null timeLone throws
     * NullPointerException on the subtraction.
     */
    public long getTempPwd(Long timeLone, Integer dura, Integer period, int kid) {
        timeLone -= DURA;
        return new OfflineKeyUtils()
                .offlineKeyOriginalInfo(
                        timeLone,
                        CharsUtil.bytes2hex(new KeyUtil().getApassKey(advertisementParser.getSerial(), kid)),
                        dura,
                        period);

    }

    /**
     * Hex form of the serial parsed from the advertisement.
     */
    public String getSerial() {
        return advertisementParser.getSerialHex();
    }


}
