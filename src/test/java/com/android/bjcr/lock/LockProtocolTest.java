/*
 * Pins down the bytes the app exchanges with three lock families by calling its own encoders and
 * feeding its own parsers. Lock 1S frames come from LockCommand, and BleDeviceBackData parses the
 * replies and posts a BleLockCommandEvent on the default EventBus, which Heard catches. Lock 1C
 * commands are AES blocks under keys held in static LockMSCommandID fields, which the test must
 * set first. Lock 1x traffic runs through LockChannel over a Robolectric GATT built by connect;
 * packet builds the replies: a token byte, a class byte and a protobuf body.
 */
package com.android.bjcr.lock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.android.bjcr.ble.BleDeviceBackData;
import com.android.bjcr.ble.lock1c.LockMSCommand;
import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.ble.lock1s.LockCommand;
import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.util.AESCryptUtil;
import com.android.bjcr.util.Md5util;
import com.obtenor.chloe.dev.Auth;
import com.obtenor.chloe.dev.PacketOuterClass.PacketClaEnum;
import com.obtenor.chloe.dev.TimeSyncOuterClass;
import com.obtenor.chloe.dev.lock.LockUnlockOuterClass.LockUnlock;
import com.obtenor.obblelock.LockChannel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

/** What the app writes to and reads from the locks, as the app's own encoders and parsers define it. */
public class LockProtocolTest extends LockTestBase {

    /** Catches what the 1S parser posts. */
    public static class Heard {
        /**
         * Holds the last event posted; null means the parser posted nothing.
         */
        final AtomicReference<BleLockCommandEvent> event = new AtomicReference<>();

        /**
         * With EventBus's default posting mode this runs on the posting thread, so the event is
         * set before handleMessage returns.
         */
        @Subscribe
        public void on(BleLockCommandEvent e) {
            event.set(e);
        }
    }

    /**
     * Narrows each int to a byte so frames can be written as 0x00 to 0xFF; 0xCC becomes the byte
     * -52.
     */
    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) b[i] = (byte) v[i];
        return b;
    }

    @Test
    public void lock1sFramesAreHeadCommandTypeLengthPayloadAndChecksum() {
        // Device info has no payload: 57 72 head, command 01, type 02, length 00 00, and checksum
        // 0x57+0x72+0x01+0x02 = 204 = 0xCC.
        assertArrayEquals(bytes(0x57, 0x72, 0x01, 0x02, 0x00, 0x00, 0xCC), LockCommand.getDeviceInfo());
        // delete card 300 of role 2: payload 03 02 01 2C, checksum = sum % 256
        assertArrayEquals(bytes(0x57, 0x72, 0x06, 0x02, 0x00, 0x04, 0x03, 0x02, 0x01, 0x2C, 0x07), LockCommand.deleInfo(3, 2, 300));
        byte[] verify = LockCommand.verifNet(2, 1, new byte[16], 0x11223344L);
        // The length 29 is the six header bytes, two bytes for the first two arguments, the 16
        // bytes, four for the number and one checksum byte.
        assertEquals(6 + 2 + 16 + 4 + 1, verify.length);
        assertArrayEquals(bytes(0x11, 0x22, 0x33, 0x44), Arrays.copyOfRange(verify, 24, 28));
    }

    @Test
    public void aLock1sReplyWithAWrongChecksumIsDropped() {
        Heard heard = new Heard();
        // Registered only for this test and unregistered in finally, so a failing assertion does
        // not leave it catching events from later tests.
        EventBus.getDefault().register(heard);
        try {
            // id 6 (delete), result 1: 57 72 06 01 00 01 01 + checksum
            BleDeviceBackData.handleMessage("smartlock_1s", "C0:00:00:00:09:01", bytes(0x57, 0x72, 0x06, 0x01, 0x00, 0x01, 0x01, 0x00));
            assertNull(heard.event.get());
            // 0x57+0x72+0x06+0x01+0x00+0x01+0x01 = 210 = 0xD2, the same sum rule the encoder uses,
            // so this reply is posted with id 6 and result 1.
            BleDeviceBackData.handleMessage("smartlock_1s", "C0:00:00:00:09:01", bytes(0x57, 0x72, 0x06, 0x01, 0x00, 0x01, 0x01, 0xD2));
            assertEquals(6, heard.event.get().id);
            assertEquals(1, heard.event.get().result);
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void lock1cCommandsAreOneAesBlockUnderTheSessionKey() throws Exception {
        // The keys are static fields shared by every LockMSCommand call, so they must be set
        // before requestAuth; the device key hashes a fixed prefix joined to the MAC.
        LockMSCommandID.deviceKey = Md5util.getMd5("YOYON" + "C1:00:00:00:09:02");
        LockMSCommandID.adminKey = Md5util.getMd5("admin");
        byte[] auth = LockMSCommand.requestAuth(true);
        // the auth request goes under the device key, which becomes the session key until the lock answers
        assertArrayEquals(LockMSCommandID.deviceKey, LockMSCommandID.sessionKey);
        assertArrayEquals(LockMSCommandID.adminKey, LockMSCommandID.userKey);
        // The request is one 16-byte AES block; read back with decryptResp under the session key,
        // its first plaintext byte is 19.
        assertEquals(16, auth.length);
        assertEquals(19, AESCryptUtil.decryptResp(LockMSCommandID.sessionKey, auth)[0]);
        // Later commands use the same session key; the unlock block, read with decrypt, has 36 as
        // its first byte.
        byte[] unlock = LockMSCommand.unlock();
        assertEquals(36, AESCryptUtil.decrypt(LockMSCommandID.sessionKey, unlock)[0]);
    }

    @Test
    public void lock1xPacketsAreTokenClassAndAProtobufMessage() throws Exception {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C2:00:00:00:09:03");
        LockChannel channel = new LockChannel(device, new byte[]{0});
        AtomicReference<Boolean> reached = new AtomicReference<>(false);
        AtomicReference<Boolean> authed = new AtomicReference<>();
        channel.setCommonCb(new LockChannel.CommonCb() {
            @Override
            public void onConnectClosed() {
            }

            @Override
            public void onConnectSuc() {
                reached.set(true);
            }

            @Override
            public void authResult(boolean isAuthSuc, boolean isUnlock) {
                authed.set(isAuthSuc);
            }

            @Override
            public void authErr(int errCode) {
            }
        });
        // connect has already discovered services, so both characteristics are in place; index 1
        // is the receive side, and replies are delivered on it through the GATT callback.
        BluetoothGatt gatt = connect(channel, device);
        BluetoothGattCharacteristic recv = gatt.getServices().get(0).getCharacteristics().get(1);
        BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();
        assertTrue(reached.get());

        // time sync: token (none yet: 0xFF), class 4, TimeSync
        AtomicReference<Integer> lockTime = new AtomicReference<>();
        channel.timeSync(8, lockTime::set);
        byte[] out = shadowOf(gatt).getLatestWrittenBytes();
        assertEquals((byte) 0xFF, out[0]);
        assertEquals(PacketClaEnum.ClaTimeSync.getNumber(), out[1]);
        TimeSyncOuterClass.TimeSync sync = TimeSyncOuterClass.TimeSync.parseFrom(Arrays.copyOfRange(out, 2, out.length));
        assertEquals(8, sync.getUtcAdd());
        assertEquals(TimeSyncOuterClass.TimeSyncOpt.TimeForceSync, sync.getOpt());
        recv.setValue(packet(0x00, PacketClaEnum.ClaTimeSync, TimeSyncOuterClass.TimeSync.newBuilder().setTime(1000).build().toByteArray()));
        callback.onCharacteristicChanged(gatt, recv);
        // The channel adds the fixed offset 1577836800 to the lock's time, so the reply's 1000
        // comes back as 1577837800.
        assertEquals(1577836800 + 1000, (int) lockTime.get());

        // the lock accepts the user: its token leads every later packet
        recv.setValue(packet(0x5A, PacketClaEnum.ClaAuthResp, Auth.AuthResp.newBuilder().setIsAuth(true).build().toByteArray()));
        callback.onCharacteristicChanged(gatt, recv);
        assertTrue(authed.get());

        AtomicReference<Boolean> opened = new AtomicReference<>();
        // The unlock request for uid 7 must now lead with the token 0x5A from the auth reply
        // instead of 0xFF.
        channel.unlock(7, opened::set);
        out = shadowOf(gatt).getLatestWrittenBytes();
        assertEquals(0x5A, out[0]);
        assertEquals(PacketClaEnum.ClaLockUnlock.getNumber(), out[1]);
        assertEquals(7, LockUnlock.parseFrom(Arrays.copyOfRange(out, 2, out.length)).getUid());
        recv.setValue(packet(0x5A, PacketClaEnum.ClaLockUnlock, LockUnlock.newBuilder().setUid(7).setIsSuc(true).build().toByteArray()));
        callback.onCharacteristicChanged(gatt, recv);
        assertTrue(opened.get());
    }

    /** Lock1xHelper syncs the time from onConnectSuc, which comes as soon as the send characteristic is found, before the receive one. */
    @Test
    public void lock1xTimeSyncFromTheConnectCallbackIsWritten() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C2:00:00:00:09:04");
        LockChannel channel = new LockChannel(device, new byte[]{0});
        AtomicReference<Integer> lockTime = new AtomicReference<>();
        channel.setCommonCb(new LockChannel.CommonCb() {
            @Override
            public void onConnectClosed() {
            }

            @Override
            public void onConnectSuc() {
                channel.timeSync(8, lockTime::set);
            }

            @Override
            public void authResult(boolean isAuthSuc, boolean isUnlock) {
            }

            @Override
            public void authErr(int errCode) {
            }
        });
        BluetoothGatt gatt = connect(channel, device);
        List<BluetoothGattCharacteristic> sides = gatt.getServices().get(0).getCharacteristics();
        // The request was written to the send characteristic at index 0, even though it was sent
        // before the receive characteristic was set up.
        assertEquals(PacketClaEnum.ClaTimeSync.getNumber(), sides.get(0).getValue()[1]);
        // The reply still arrives on the receive characteristic once discovery ends, and the lock
        // time comes back with the same offset added.
        sides.get(1).setValue(packet(0x00, PacketClaEnum.ClaTimeSync, TimeSyncOuterClass.TimeSync.newBuilder().setTime(1000).build().toByteArray()));
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, sides.get(1));
        assertEquals(1577836800 + 1000, (int) lockTime.get());
    }

    /** Connects the channel to a lock whose main service lists a send and then a notifying receive characteristic. */
    static BluetoothGatt connect(LockChannel channel, BluetoothDevice device) {
        // Opening the channel first makes the shadow device record a BluetoothGatt, which is
        // fetched below.
        channel.connnect(RuntimeEnvironment.getApplication());
        BluetoothGattService main = new BluetoothGattService(UUID.fromString("00000000-6f62-0000-0000-63686c6f6500"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic send = new BluetoothGattCharacteristic(UUID.fromString("00000000-6368-6c6f-0000-53454400ff00"),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic recv = new BluetoothGattCharacteristic(UUID.fromString("00000000-6368-6c6f-0000-52455600ff00"),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        // The receive side carries the standard Client Characteristic Configuration descriptor
        // (0x2902), which a client writes to turn on notifications.
        recv.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
        // The send characteristic is added before the receive one, so discovery lists them in that
        // order: index 0 is send and index 1 is receive.
        main.addCharacteristic(send);
        main.addCharacteristic(recv);
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(main);
        // Discovery reports the added service to the channel's GATT callback; in these tests
        // onConnectSuc has already fired when this returns.
        gatt.discoverServices();
        return gatt;
    }

    static byte[] packet(int token, PacketClaEnum cla, byte[] proto) {
        // Two header bytes, then the body: the token and the class are each cut to one byte, for
        // example token 0x5A and ClaAuthResp's number, followed by the AuthResp bytes.
        byte[] p = new byte[proto.length + 2];
        p[0] = (byte) token;
        p[1] = (byte) cla.getNumber();
        System.arraycopy(proto, 0, p, 2, proto.length);
        return p;
    }
}
