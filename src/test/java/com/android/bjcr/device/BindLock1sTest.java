/*
 * Drives the lock 1S binding flow in Robolectric. It opens the binder with the JSON the finder
 * would pass, then plays the lock's side by feeding reply frames to BleDeviceBackData. It checks
 * the outcome in the server's device list, the locally stored admin password, the latest toast and
 * the screen started next. fromLock builds and splits those frames, deviceInfo wraps the
 * device-info reply, and enterPassword fills and confirms the password dialog. Each test uses its
 * own phone number, home id and MAC.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.android.bjcr.R;
import com.android.bjcr.activity.add.AddInitActivity;
import com.android.bjcr.activity.add.lock1s.BindLock1sActivity;
import com.android.bjcr.activity.add.lock1s.SetLock1sWifiActivity;
import com.android.bjcr.ble.BleDeviceBackData;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.LocalStorageUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Bind a lock 1S found nearby, set its admin password, then give it the Wi-Fi. */
public class BindLock1sTest extends AddDeviceTestBase {

    /**
     * The first test looks this MAC up on the server without colons, as C10000000501. The default
     * title it expects ends in the last four hex digits, 0501.
     */
    static final String MAC = "C1:00:00:00:05:01";

    /** What FindNearbyDevice hands the binder for a lock found by its advertisement. */
    static JSONObject found(String productModel, String mac) {
        // The mac and productModel values go into the JSON text unescaped, so they must not
        // contain quotes.
        return json("MODEL", "{\"ble\":true,\"gatewaySubDev\":false,\"mac\":\"" + mac + "\",\"productModel\":\"" + productModel + "\"}");
    }

    /** The lock answers over BLE: frame 0x57 0x72 id status length payload checksum, in 20-byte notifications. */
    static void fromLock(String mac, int id, int... payload) {
        // The frame is the payload plus 7 bytes: two header bytes, the id, the status, two length
        // bytes and the checksum. deviceInfo's 22 payload values make a 29-byte frame.
        int[] f = new int[payload.length + 7];
        f[0] = 0x57;
        f[1] = 0x72;
        f[2] = id;
        // The status byte is fixed at 1 for every simulated reply.
        f[3] = 1;
        // The length is written high byte first, so 22 becomes 0, 22.
        f[4] = payload.length / 256;
        f[5] = payload.length % 256;
        System.arraycopy(payload, 0, f, 6, payload.length);
        // The checksum adds every byte before the last slot, including header, id, status and
        // length, and keeps the sum mod 256.
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i];
        f[f.length - 1] = sum % 256;
        byte[] bytes = new byte[f.length];
        // Values are kept as 0..255 ints until here, where the cast turns those above 127 into
        // negative bytes. A payload value above 255 would lose its high bits.
        for (int i = 0; i < f.length; i++) bytes[i] = (byte) f[i];
        // The frame goes out in 20-byte notifications, so 29 bytes arrive as 20 and then 9.
        // Math.min stops copyOfRange from zero-padding the last chunk.
        for (int at = 0; at < bytes.length; at += 20) {
            BleDeviceBackData.handleMessage("smartlock_1s", mac, Arrays.copyOfRange(bytes, at, Math.min(bytes.length, at + 20)));
        }
        // Runs whatever the handler posted to the main thread, so the caller's assertions see the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Device info (id 1): reset to factory (recovery 1) or still bound (0). */
    static void deviceInfo(String mac, int recovery) {
        // The recovery argument sits at payload index 8. The other 21 values are fixed.
        fromLock(mac, 1, 0, 0, 0, 0, 0, 1, 1, 1, recovery, 3, 1, 5, 1, 0, 1, 1, 0, 0, 1, 0, 0, 2);
    }

    /**
     * The password dialog must already be showing. The looper is idled afterwards so the resulting
     * toast or screen change is visible.
     */
    static void enterPassword(String text) {
        EditTextDialog d = dialog(EditTextDialog.class);
        ((EditText) d.findViewById(R.id.et_text)).setText(text);
        tap(d.findViewById(R.id.btn_confirm));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aResetLockIsBoundGivenAnAdminPasswordThenTheWifi() {
        userWithHome("13900040501", 94501, 0);
        phoneReady();
        BindLock1sActivity bind = open(BindLock1sActivity.class, found("smartlock_1s", MAC));
        assertEquals("1/3", text(bind, R.id.tv_right));
        // A recovery flag of 1 lets the binder register the lock on the server before it asks for
        // the admin password.
        deviceInfo(MAC, 1);
        waitFor(() -> showing(EditTextDialog.class));
        DeviceModel bound = serverDevice("C10000000501");
        // The default title is the product name plus "_" and the MAC's last four hex digits.
        assertEquals(bind.getString(R.string.smart_lock_1s) + "_0501", bound.getDeviceTitle());
        assertEquals(MAC, bound.getMacAddress());

        // A five-digit password is rejected with a toast asking for 10 digits, and nothing is
        // stored.
        enterPassword("12345");
        assertEquals(bind.getString(R.string.please_enter_num_n, "10"), ShadowToast.getTextOfLatestToast());
        enterPassword("1234567890");
        // The accepted password is stored locally under the server's device id.
        assertEquals("1234567890", LocalStorageUtil.getJlAdminPassword(bound.getId()));
        // After the lock's reply with id 17 and payload 1, the binder finishes and opens the Wi-Fi
        // step.
        fromLock(MAC, 17, 1);
        SetLock1sWifiActivity wifi = next(bind, SetLock1sWifiActivity.class);
        assertTrue(bind.isFinishing());
        assertEquals("2/3", text(wifi, R.id.tv_right));
        // The SSID field shows home-2.4G without the test typing it.
        assertEquals("home-2.4G", text(wifi, R.id.tv_wifi_ssid));

        ((EditText) wifi.findViewById(R.id.et_password)).setText("wifi-pass");
        tap(wifi, R.id.btn_next);
        // the lock joins the Wi-Fi and reports it reached the server
        fromLock(MAC, 12, 5, 3);
        assertEquals(wifi.getString(R.string.connect_success), ShadowToast.getTextOfLatestToast());
        AddInitActivity init = next(wifi, AddInitActivity.class);
        assertEquals("3/3", text(init, R.id.tv_right));
    }

    @Test
    public void aLockNotResetIsNotBound() {
        userWithHome("13900040502", 94502, 0);
        phoneReady();
        BindLock1sActivity bind = open(BindLock1sActivity.class, found("smartlock_1s", "C1:00:00:00:05:02"));
        // A recovery flag of 0 makes the binder toast, finish and leave the server with no device.
        deviceInfo("C1:00:00:00:05:02", 0);
        assertEquals(bind.getString(R.string.dev_no_recovery), ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertTrue(serverDevices().isEmpty());
    }

    @Test
    public void cancellingTheAdminPasswordUnbindsTheLock() {
        userWithHome("13900040503", 94503, 0);
        phoneReady();
        BindLock1sActivity bind = open(BindLock1sActivity.class, found("smartlock_1s", "C1:00:00:00:05:03"));
        deviceInfo("C1:00:00:00:05:03", 1);
        waitFor(() -> showing(EditTextDialog.class));
        // The lock is already on the server while the dialog waits, so cancelling has to remove it
        // again.
        assertEquals(1, serverDevices().size());
        tap(dialog(EditTextDialog.class).findViewById(R.id.btn_cancel));
        waitFor(bind::isFinishing);
        assertTrue(serverDevices().isEmpty());
        assertNull(serverDevice("C10000000503"));
    }

    @Test
    public void skippingTheWifiGoesOnToNaming() {
        userWithHome("13900040504", 94504, 0);
        phoneReady();
        DeviceModel lock = device(94541, "smartlock_1s", "前门");
        // Opens the Wi-Fi step directly with a seeded lock and a password, skipping the binder.
        SetLock1sWifiActivity wifi = open(SetLock1sWifiActivity.class, json(SetLock1sWifiActivity.MODEL, jsonOf(lock),
                SetLock1sWifiActivity.ADMIN_PASSWORD, "1234567890"));
        // Backing out and confirming the prompt skips Wi-Fi and goes straight to naming.
        wifi.onBackPressed();
        confirmTip();
        nextIntent(wifi, AddInitActivity.class);
    }
}
