/*
 * Runs the 1C lock's screens under Robolectric, with keys, open records and settings seeded into
 * BackendServer by seedLock. The lock's Bluetooth answers are played by feeding already-decrypted
 * bytes to BleDeviceBackData under the "smartlock" device type, and the main looper is idled after
 * each one. home opens the lock screen and waits until the cloud data has loaded, including the
 * admin key copied into the stored device model, before the tests tap further. The tests cover the
 * home screen, day-grouped records, renaming, key lists, a refused link, the one-time password
 * table and unbinding.
 */
package com.android.bjcr.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.device.lock1c.AddLockMSCardActivity;
import com.android.bjcr.activity.device.lock1c.LockMSActivity;
import com.android.bjcr.activity.device.lock1c.LockMSOpenHistoryListActivity;
import com.android.bjcr.activity.device.lock1c.LockMSOpenListActivity;
import com.android.bjcr.activity.device.lock1c.LockMSRandTblActivity;
import com.android.bjcr.activity.device.lock1c.LockMSSetActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.ble.BleDeviceBackData;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.util.LocalStorageUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class Lock1cTest extends LockTestBase {

    /** Keys, log and settings the 1C lock reported to the cloud. */
    static void seedLock(DeviceModel lock) {
        // The seeded key list gives the home counts the tests expect: two type-1 keys counted as
        // fingerprints, one type-2 password, and one type-7 key counted under the band total, with
        // no cards.
        long id = lock.getId();
        BackendServer.seed("deviceProperties", "{productKey:'" + lock.getAliyunProductKey() + "',deviceName:'"
                + lock.getAliyunDeviceTitle() + "',adminKey:'00112233445566778899aabbccddeeff',unlockVoice:'1',volumeSize:'2',language:'0'}");
        BackendServer.seed("msLockMethods", "[{deviceId:" + id + ",unlockType:1,infoCode:1,title:'左手'},"
                + "{deviceId:" + id + ",unlockType:1,infoCode:2,title:'右手'},"
                + "{deviceId:" + id + ",unlockType:2,infoCode:3,title:'常用密码'},"
                + "{deviceId:" + id + ",unlockType:7,infoCode:4,title:'钥匙扣'}]");
        // Log times are set relative to now, so the record from three days back (3 times 86400000
        // ms) and the two from the last seconds fall into two separate days when grouped.
        long now = System.currentTimeMillis();
        BackendServer.seed("msLockLogs", "[{deviceId:" + id + ",time:" + (now - 3 * 86400000L) + ",title:'左手',unlockType:1},"
                + "{deviceId:" + id + ",time:" + (now - 2000) + ",title:'常用密码',unlockType:2},"
                + "{deviceId:" + id + ",time:" + (now - 1000) + ",title:'',unlockType:6}]");
    }

    /** The 1C lock answers (after the app decrypts it): command type, command id, parameters. */
    static void fromLock(DeviceModel lock, int... frame) {
        byte[] bytes = new byte[frame.length];
        // The narrowing cast keeps the low eight bits, so a parameter such as 200 reaches the
        // handler as the byte -56.
        for (int i = 0; i < frame.length; i++) bytes[i] = (byte) frame[i];
        BleDeviceBackData.handleMessage("smartlock", lock.getMacAddress(), bytes);
        // Idling runs the UI work the handler posted, so the test's next assertion sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static LockMSActivity home(DeviceModel lock) {
        // Waits for three things together: the fingerprint count of 2, three log rows, and the
        // admin key copied into the stored device model.
        LockMSActivity home = start(LockMSActivity.class, open(LockMSActivity.class, "MODEL", lock));
        // keys, log, and the settings with the admin key the lock reported to the cloud
        waitFor(() -> text(home, R.id.tv_fingerprint_num).equals("2") && count(home.findViewById(R.id.rv_list)) == 3
                && BjcrConstants.getDeviceModel(lock.getId()).getAdminKey() != null);
        // the screen takes taps half a second after it opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return home;
    }

    @Test
    public void lockHomeShowsKeysAndRecordsAndRecordsOpenByDay() {
        DeviceModel lock = lockOf("13800000601", "smartlock", "C1:00:00:00:06:01");
        seedLock(lock);
        LockMSActivity home = home(lock);
        assertEquals("1", text(home, R.id.tv_lock_password_num));
        assertEquals("0", text(home, R.id.tv_lock_card_num));
        assertEquals("1", text(home, R.id.tv_band_num));
        RecyclerView log = home.findViewById(R.id.rv_list);
        // Row 0 is the newest record, the type-6 one with no title, which shows as the app opening
        // the lock.
        assertEquals("APP" + str(R.string.open_lock), text(row(log, 0), R.id.tv_desc));
        assertEquals("App unlock", text(row(log, 0), R.id.tv_end));
        assertEquals("Password unlock", text(row(log, 1), R.id.tv_end));
        assertEquals("00112233445566778899aabbccddeeff", BjcrConstants.getDeviceModel(lock.getId()).getAdminKey());

        // Tapping a log row opens the full record history.
        tap(row(log, 0));
        LockMSOpenHistoryListActivity records = next(home, LockMSOpenHistoryListActivity.class);
        RecyclerView days = records.findViewById(R.id.rv_list);
        // The two days are today, holding the two recent records, and the day three days back.
        waitFor(() -> count(days) == 2);
        assertEquals(str(R.string.today), text(row(days, 0), R.id.tv_day));
        RecyclerView today = row(days, 0).findViewById(R.id.rv_list);
        // In today's list, row 1 is the password opening from two seconds back, since the app
        // opening at row 0 is newer.
        assertEquals("Password unlock" + str(R.string.open_lock), text(row(today, 1), R.id.tv_lock_type));
    }

    @Test
    public void renamingTheLockReachesTheHome() {
        DeviceModel lock = lockOf("13800000602", "smartlock", "C1:00:00:00:06:02");
        seedLock(lock);
        LockMSActivity home = home(lock);
        // Tapping the title opens a text dialog; the confirmed name shows in the title and is
        // saved in the home's device list.
        tap(home.findViewById(R.id.tv_title));
        ((EditText) dialog().findViewById(R.id.et_text)).setText("后门");
        tap(dialog().findViewById(R.id.btn_confirm));
        waitFor(() -> text(home, R.id.tv_title).equals("后门"));
        assertEquals("后门", homeDevices().get(0).getDeviceTitle());
    }

    @Test
    public void aLowBatteryIsReportedWhenTheLockSyncsItsClock() {
        DeviceModel lock = lockOf("13800000603", "smartlock", "C1:00:00:00:06:03");
        seedLock(lock);
        home(lock);
        // The test treats this frame as the lock syncing its clock, with parameters for which the
        // app shows the low-power tip.
        fromLock(lock, 34, 0, 10, 40, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        assertEquals(str(R.string.low_power_tip), tip());
    }

    @Test
    public void keysAreListedByKind() {
        DeviceModel lock = lockOf("13800000604", "smartlock", "C1:00:00:00:06:04");
        seedLock(lock);
        LockMSActivity home = home(lock);
        tap(home.findViewById(R.id.ll_open_type));
        LockMSOpenListActivity keys = next(home, LockMSOpenListActivity.class);
        RecyclerView fingers = keys.findViewById(R.id.srv_fingerprint_list);
        // Keys appear in separate lists by kind; the second fingerprint row is the one seeded as
        // 右手.
        waitFor(() -> count(fingers) == 2);
        assertEquals("右手", text(row(fingers, 1), R.id.tv_name));
        assertEquals(1, count(keys.findViewById(R.id.srv_band_list)));
        assertEquals(1, count(keys.findViewById(R.id.srv_password_list)));
    }

    @Test
    public void aRefusedLinkIsReportedWhenAddingACard() {
        DeviceModel lock = lockOf("13800000607", "smartlock", "C1:00:00:00:06:07");
        seedLock(lock);
        // Bluetooth permission and the adapter are switched on, so opening the card screen tries
        // to link to the lock.
        Lock1sTest.bluetoothOn();
        LockMSActivity home = home(lock);
        tap(home.findViewById(R.id.ll_open_type));
        LockMSOpenListActivity keys = next(home, LockMSOpenListActivity.class);
        waitFor(() -> count(keys.findViewById(R.id.srv_fingerprint_list)) == 2);
        tap(keys.findViewById(R.id.rl_lock_card_add));
        AddLockMSCardActivity card = next(keys, AddLockMSCardActivity.class);
        // the lock answers the link with a failed handshake
        fromLock(lock, 1, 1);
        // The failed link is reported by toast and the card screen closes itself.
        assertEquals(str(R.string.ble_connect_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(card.isFinishing());
    }

    @Test
    public void theOneTimePasswordTableIsMadeFromTheLocksSeedAndKept() throws Exception {
        DeviceModel lock = lockOf("13800000605", "smartlock", "C1:00:00:00:06:05");
        seedLock(lock);
        LockMSActivity home = home(lock);
        // The top-right button opens the settings, which show the lock's room.
        tap(home.findViewById(R.id.rl_right));
        LockMSSetActivity set = next(home, LockMSSetActivity.class);
        assertEquals("我的家", text(set, R.id.tv_room));
        tap(set.findViewById(R.id.rl_one_time_psd));
        LockMSRandTblActivity table = next(set, LockMSRandTblActivity.class);
        RecyclerView list = table.findViewById(R.id.srv_list);
        // The table starts empty because nothing has been kept for this lock yet.
        assertEquals(0, count(list));

        // refresh links to the lock, which then answers the table request with its random seed;
        // the 15 digits the app sent with that request (sent only over a live link) are set here
        tap(table.findViewById(R.id.btn_refresh));
        // The field name must match the activity's private field, or getDeclaredField throws
        // NoSuchFieldException and the test fails.
        java.lang.reflect.Field sent = LockMSRandTblActivity.class.getDeclaredField("mAppRandom");
        sent.setAccessible(true);
        sent.set(table, "123456789012345".getBytes());
        // Command type 40 carries the lock's 16 seed bytes, here 1 to 16; from these and the 15
        // digits the app builds the table.
        fromLock(lock, 40, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
        // The table has 100 entries, labelled from the password string plus "1", each written as
        // 4-4-4-1 digit groups.
        assertEquals(100, count(list));
        assertEquals(str(R.string.password) + "1", text(row(list, 0), R.id.tv_left));
        String first = text(row(list, 0), R.id.tv_right);
        assertTrue(first, first.matches("\\d{4}-\\d{4}-\\d{4}-\\d"));
        assertEquals(str(R.string.one_time_psd_refreshed), tip());
        List<String> kept = LocalStorageUtil.getLockMSOnceTimePsd(lock.getId());
        assertEquals(100, kept.size());
        assertEquals(first, kept.get(0));
        // All 100 kept passwords are distinct.
        assertEquals(100, Arrays.asList(kept.toArray()).stream().distinct().count());

        // the same seed and digits give the same table
        LockMSRandTblActivity again = start(LockMSRandTblActivity.class, open(LockMSRandTblActivity.class, "DEVICE_MODEL", lock));
        sent.set(again, "123456789012345".getBytes());
        fromLock(lock, 40, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
        assertEquals(kept, LocalStorageUtil.getLockMSOnceTimePsd(lock.getId()));

        // The copy button puts text on the clipboard that names the lock's MAC address and ends
        // with the hundredth password on its own line.
        tap(again.findViewById(R.id.rl_right));
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied, copied.contains(lock.getMacAddress()) && copied.endsWith("\n" + kept.get(99)));
    }

    @Test
    public void theSettingsUnbindTheLock() {
        DeviceModel lock = lockOf("13800000606", "smartlock", "C1:00:00:00:06:06");
        seedLock(lock);
        LockMSActivity home = home(lock);
        tap(home.findViewById(R.id.rl_right));
        LockMSSetActivity set = next(home, LockMSSetActivity.class);
        // Unbinding from the settings shows the reset tip and removes the lock from the home's
        // devices.
        tap(set.findViewById(R.id.btn_unbind));
        waitFor(() -> str(R.string.please_reset_dev).equals(tip()));
        assertTrue(homeDevices().isEmpty());
    }
}
