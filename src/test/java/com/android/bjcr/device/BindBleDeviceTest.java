/*
 * Robolectric tests that bind a 1C smart lock and a wristband. Lock frames are pushed into
 * BleDeviceBackData as if received, and the main looper is idled so the screen acts on each frame
 * before the next one arrives. Progress is followed through the step counter in tv_right, and the
 * server's state through serverDevices and through userDevices for devices bound to the user
 * alone.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.add.BindLockMSActivity;
import com.android.bjcr.activity.add.BindPreActivity;
import com.android.bjcr.activity.add.BindWristbandActivity;
import com.android.bjcr.ble.BleDeviceBackData;
import com.android.bjcr.dialog.EditTextDialog;
import com.android.bjcr.model.CallBackModel;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.network.CallBack;
import com.android.bjcr.network.http.DeviceHttp;
import com.android.bjcr.util.AESCryptUtil;
import com.android.bjcr.util.Md5util;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Bind a lock 1C and bind a wristband, found nearby. */
public class BindBleDeviceTest extends AddDeviceTestBase {

    /** The 1C lock answers (frames as the app has them once decrypted): command type, result, parameters. */
    static void fromLock(String mac, int... frame) {
        // Each int is narrowed to a byte, so values 128 to 255 may be written: 255 becomes -1.
        byte[] bytes = new byte[frame.length];
        for (int i = 0; i < frame.length; i++) bytes[i] = (byte) frame[i];
        BleDeviceBackData.handleMessage("smartlock", mac, bytes);
        // Idling runs the work the message posted, so the screen has reacted before the next
        // frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The devices bound to the user alone, as the server has them. */
    private List<DeviceModel> userDevices() {
        // Only onSuccess is overridden; the reference stays null until it runs, and waitFor polls
        // until then.
        AtomicReference<List<DeviceModel>> answer = new AtomicReference<>();
        DeviceHttp.getUserDeviceList(user.getId(), new CallBack<CallBackModel<List<DeviceModel>>>() {
            @Override
            public void onSuccess(CallBackModel<List<DeviceModel>> result, String message) {
                answer.set(result.getData());
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void aLock1cIsBoundToTheIotCloudAndGivenItsAdminPassword() throws Exception {
        userWithHome("13900040601", 94601, 0);
        phoneReady();
        String mac = "C1:00:00:00:06:01";
        BindLockMSActivity bind = open(BindLockMSActivity.class, BindLock1sTest.found("smartlock", mac));
        assertEquals("1/2", text(bind, R.id.tv_right));
        assertEquals(View.VISIBLE, bind.findViewById(R.id.pb_loading).getVisibility());
        // the lock answers: ready (1), admin pairing with its key sealed by the device key (17), authentication (19)
        fromLock(mac, 1, 0);
        byte[] adminKey = "0123456789abcdef".getBytes();
        // The admin key is AES-encrypted under an MD5 of a fixed prefix and the MAC, so the sealed
        // bytes differ per lock.
        byte[] sealed = AESCryptUtil.encrypt(Md5util.getMd5("YOYON" + mac), adminKey);
        // 20-byte pairing frame: type 17 at index 0, result 0 at 1, the first 16 sealed bytes at 2
        // to 17, 1 at 18 and 0 at 19; & 0xff keeps each byte in 0 to 255 for the int array.
        int[] pair = new int[20];
        pair[0] = 17;
        for (int i = 0; i < 16; i++) pair[2 + i] = sealed[i] & 0xff;
        pair[18] = 1;
        fromLock(mac, pair);
        fromLock(mac, 19, 0, 1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0, 0, 0, 0);
        // the IoT cloud takes the lock and its admin key; then the lock's admin password is set and the lock enrols it
        waitFor(() -> showing(EditTextDialog.class));
        Dialog password = dialog(EditTextDialog.class);
        ((EditText) password.findViewById(R.id.et_text)).setText("12345678");
        AppTestBase.tap(password.findViewById(R.id.btn_confirm));
        fromLock(mac, 49, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        waitFor(() -> "2/2".equals(text(bind, R.id.tv_right)));
        // Once the step reads 2/2, the server list holds exactly one device.
        assertEquals(1, serverDevices().size());
    }

    @Test
    public void aLock1cNotReachedStaysOnTheFirstStep() {
        userWithHome("13900040602", 94602, 0);
        phoneReady();
        BindLockMSActivity bind = open(BindLockMSActivity.class, BindLock1sTest.found("smartlock", "C1:00:00:00:06:02"));
        // The default name is the product name plus the last two MAC bytes without their colon:
        // C1:00:00:00:06:02 gives _0602.
        assertEquals(bind.getString(R.string.smart_lock_1c) + "_0602", ((EditText) bind.findViewById(R.id.et_name)).getHint().toString());
        // No frame is sent, so the screen stays on step one; backing out finishes it and nothing
        // reaches the server.
        bind.onBackPressed();
        assertTrue(bind.isFinishing());
        assertTrue(serverDevices().isEmpty());
    }

    @Test
    public void aWristbandIsBoundToTheUserNamedAndGivenTheHeight() {
        userWithHome("13900040603", 94603, 0);
        phoneReady();
        String mac = "C1:00:00:00:06:03";
        // The band is listed as in range, under the name CXB, before the bind screens open.
        inRange("CXB", mac);
        BindPreActivity pre = open(BindPreActivity.class, BindLock1sTest.found("wristband", mac));
        assertEquals(pre.getString(R.string.select_band_tip, mac), text(pre, R.id.tv_desc));
        tap(pre, R.id.btn_next);
        BindWristbandActivity bind = next(pre, BindWristbandActivity.class);
        waitFor(() -> "2/3".equals(text(bind, R.id.tv_right)));
        // At step 2/3 the band is bound to the user but absent from the server list: serverDevices
        // is empty, while userDevices holds it under its default name ending in _0603.
        assertTrue(serverDevices().isEmpty());
        assertEquals(bind.getString(R.string.cxb_band) + "_0603", userDevices().get(0).getDeviceTitle());
        ((EditText) bind.findViewById(R.id.et_name)).setText("我的手环");
        tap(bind, R.id.btn_next);
        waitFor(() -> "3/3".equals(text(bind, R.id.tv_right)));
        // The rename on step two is saved: the user's band now carries the new title and its MAC.
        DeviceModel band = userDevices().get(0);
        assertEquals("我的手环", band.getDeviceTitle());
        assertEquals(mac, band.getMacAddress());
        tap(bind, R.id.btn_next);
        // The last step starts MainActivity some time after the tap, so the test waits for the
        // start.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        nextIntent(bind, MainActivity.class);
    }
}
