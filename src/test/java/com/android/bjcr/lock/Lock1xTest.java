/*
 * Drives the lock 1x home screen under Robolectric against a lock bound by lockOf. The first test
 * renames the lock through the title dialog, checks that the backend list has the new title, then
 * opens the key list while there are no keys. The second test enables Bluetooth and location, taps
 * the status, and checks the admin key's length rule, where the key is stored and the toast shown
 * when the connection fails.
 */
package com.android.bjcr.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.android.bjcr.R;
import com.android.bjcr.activity.device.lock1x.Lock1xActivity;
import com.android.bjcr.activity.device.lock1x.Lock1xOpenListActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.LocalStorageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class Lock1xTest extends LockTestBase {

    @Test
    public void lockHomeRenamesAndOpensTheEmptyKeyList() {
        DeviceModel lock = lockOf("13800000701", "smartlock_1x", "C2:00:00:00:07:01");
        Lock1xActivity home = start(Lock1xActivity.class, open(Lock1xActivity.class, "MODEL", lock));
        assertEquals("前门", text(home, R.id.tv_title));
        assertEquals(str(R.string.ble_disconnect_click_to_connect), text(home, R.id.tv_ble_status));
        // Tapping the title opens a text dialog; dialog() returns the latest one, so the edit and
        // the confirm act on that same dialog.
        tap(home.findViewById(R.id.tv_title));
        ((EditText) dialog().findViewById(R.id.et_text)).setText("车库");
        tap(dialog().findViewById(R.id.btn_confirm));
        waitFor(() -> text(home, R.id.tv_title).equals("车库"));
        // The devices are read again from the backend, so this shows the rename reached the server
        // and not only the screen.
        assertEquals("车库", homeDevices().get(0).getDeviceTitle());

        tap(home.findViewById(R.id.ll_open_type));
        Lock1xOpenListActivity keys = next(home, Lock1xOpenListActivity.class);
        assertEquals(View.GONE, keys.findViewById(R.id.srv_fingerprint_list).getVisibility());
        assertEquals(View.GONE, keys.findViewById(R.id.srv_lock_card_list).getVisibility());
    }

    @Test
    public void connectingWantsASixDigitAdminKeyAndReportsALockOutOfReach() {
        DeviceModel lock = lockOf("13800000702", "smartlock_1x", "C2:00:00:00:07:02");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Lock1xActivity home = start(Lock1xActivity.class, open(Lock1xActivity.class, "MODEL", lock));
        tap(home.findViewById(R.id.ll_ble_status));
        ((EditText) dialog().findViewById(R.id.et_text)).setText("12345");
        tap(dialog().findViewById(R.id.btn_confirm));
        // A five-digit key is refused: the same dialog is still showing after confirm.
        assertTrue(dialog().isShowing());
        ((EditText) dialog().findViewById(R.id.et_text)).setText("123456");
        tap(dialog().findViewById(R.id.btn_confirm));
        // The accepted key is stored under the lock's id as soon as it is confirmed.
        assertEquals("123456", LocalStorageUtil.getJlAdminPassword(lock.getId()));
        // No lock answers at this address, so after 11 seconds of main-looper time the screen has
        // given up and shown the failure toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(str(R.string.ble_connect_failed), ShadowToast.getTextOfLatestToast());
    }
}
