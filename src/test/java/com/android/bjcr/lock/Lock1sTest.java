/*
 * Runs the 1S lock's screens under Robolectric, with keys, battery and open records seeded into
 * BackendServer by seedLock. fromLock builds each lock answer as a framed, checksummed packet and
 * delivers it in 20-byte notifications to BleDeviceBackData under the "smartlock_1s" type, as a
 * link would. The tests that need a live lock first call link and then deviceInfo, which tells the
 * app whether the lock is still bound. typeInDialog answers the admin-key prompt, which the app
 * also keeps per lock in LocalStorageUtil. The tests cover the home screen, admin-key handling,
 * factory reset, records, key naming, temporary passwords, settings and the member role rule.
 */
package com.android.bjcr.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.device.lock1s.AddLockCardActivity;
import com.android.bjcr.activity.device.lock1s.AddLockTypeNameActivity;
import com.android.bjcr.activity.device.lock1s.AddOneTimePasswordActivity;
import com.android.bjcr.activity.device.lock1s.AddPeriodPasswordActivity;
import com.android.bjcr.activity.device.lock1s.LockActivity;
import com.android.bjcr.activity.device.lock1s.LockOpenHistoryListActivity;
import com.android.bjcr.activity.device.lock1s.LockOpenListActivity;
import com.android.bjcr.activity.device.lock1s.LockPasswordTypeActivity;
import com.android.bjcr.activity.device.lock1s.LockSetActivity;
import com.android.bjcr.activity.device.lock1s.LockTimerPasswordListActivity;
import com.android.bjcr.activity.room.ChoseRoomActivity;
import com.android.bjcr.activity.web.BridgeWebActivity;
import com.android.bjcr.backend.BackendServer;
import com.android.bjcr.ble.BleDeviceBackData;
import com.android.bjcr.ble.BleHelper;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.HomeInfoModel;
import com.android.bjcr.model.home.HomeMemberModel;
import com.android.bjcr.util.JsonUtil;
import com.android.bjcr.util.LocalStorageUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

public class Lock1sTest extends LockTestBase {

    /** Keys, log and battery the lock reported to the cloud. */
    static void seedLock(DeviceModel lock) {
        // Two type-2 keys are seeded, but the home counts one password: the period password,
        // passwordType 1 with a one-day span (endTime minus startTime is 86400000 ms), is listed
        // among the temporary passwords instead.
        long id = lock.getId();
        BackendServer.seed("deviceProperties", "{productKey:'" + lock.getAliyunProductKey() + "',deviceName:'"
                + lock.getAliyunDeviceTitle() + "',powerLevel:'60'}");
        BackendServer.seed("lockMethods", "[{deviceId:" + id + ",infoType:1,infoCode:1,title:'左手',userNick:'妈妈'},"
                + "{deviceId:" + id + ",infoType:2,infoCode:2,passwordType:0,title:'常用密码'},"
                + "{deviceId:" + id + ",infoType:2,infoCode:3,passwordType:1,title:'保洁',startTime:1700000000000,endTime:1700086400000},"
                + "{deviceId:" + id + ",infoType:3,infoCode:4,title:'白卡',userNick:'爸爸'},"
                + "{deviceId:" + id + ",infoType:3,infoCode:5,title:'蓝卡'}]");
        // Times are sent as strings here, each relative to now: one record falls four days back
        // and three within the last seconds. The untitled record with infoRoleType 1 shows as the
        // admin, and infoType 9 shows as a band opening.
        long now = System.currentTimeMillis();
        BackendServer.seed("lockLogs", "[{deviceId:" + id + ",time:'" + (now - 4 * 86400000L) + "',title:'左手',infoType:1},"
                + "{deviceId:" + id + ",time:'" + (now - 3000) + "',title:'白卡',infoType:3},"
                + "{deviceId:" + id + ",time:'" + (now - 2000) + "',title:'',infoType:2,infoRoleType:1},"
                + "{deviceId:" + id + ",time:'" + (now - 1000) + "',title:'手环',infoType:9}]");
    }

    /** The lock answers: a frame 0x57 0x72 id status length payload checksum, in 20-byte notifications. */
    static void fromLock(DeviceModel lock, int id, int... payload) {
        // The frame is the payload plus 7 bytes: two header bytes, the command id, a status of 1,
        // a two-byte length, the payload and a checksum.
        int[] f = new int[payload.length + 7];
        f[0] = 0x57;
        f[1] = 0x72;
        f[2] = id;
        f[3] = 1;
        // The length goes high byte first, so a 300-byte payload gives 1 and 44.
        f[4] = payload.length / 256;
        f[5] = payload.length % 256;
        System.arraycopy(payload, 0, f, 6, payload.length);
        int sum = 0;
        // The checksum is the sum of every byte before it, modulo 256. For fromLock(lock, 2, 1)
        // the frame is 87, 114, 2, 1, 0, 1, 1, so the checksum is 206.
        for (int i = 0; i < f.length - 1; i++) sum += f[i];
        f[f.length - 1] = sum % 256;
        byte[] bytes = new byte[f.length];
        for (int i = 0; i < f.length; i++) bytes[i] = (byte) f[i];
        // The frame is cut into 20-byte pieces, the last one shorter; deviceInfo's 29 bytes arrive
        // as 20 and then 9.
        for (int at = 0; at < bytes.length; at += 20) {
            BleDeviceBackData.handleMessage("smartlock_1s", lock.getMacAddress(), Arrays.copyOfRange(bytes, at, Math.min(bytes.length, at + 20)));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The app asks for a link to the lock (which names the link's device type); the stand-in never
     * reaches it, so frames sent with fromLock play what the lock answers once reached.
     */
    static void link(DeviceModel lock) {
        // The link is requested for this lock's address under the 1S device type.
        BleHelper.getInstance().connect(lock.getMacAddress(), "smartlock_1s");
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Device info (id 1): bound (recovery 0) or reset to factory (1), battery level 3, firmware 1.05. */
    static void deviceInfo(DeviceModel lock, int recovery) {
        // The recovery flag is the ninth of the 22 payload bytes.
        fromLock(lock, 1, 0, 0, 0, 0, 0, 1, 1, 1, recovery, 3, 1, 5, 1, 0, 1, 1, 0, 0, 1, 0, 0, 2);
    }

    /**
     * Fills the current dialog's text field, taps the given button, and idles so the app's
     * reaction to the input runs before returning.
     */
    static void typeInDialog(String text, int button) {
        ((EditText) dialog().findViewById(R.id.et_text)).setText(text);
        tap(dialog().findViewById(button));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Grants fine location and switches the default adapter on through Robolectric's shadows, the
     * state the Bluetooth tests set up before tapping connect.
     */
    static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    static LockActivity home(DeviceModel lock) {
        LockActivity home = start(LockActivity.class, open(LockActivity.class, "MODEL", lock));
        // The card count text is empty until the key list has been applied, so a non-empty count
        // marks the screen as loaded.
        waitFor(() -> count(home.findViewById(R.id.rv_list)) >= 0 && !text(home, R.id.tv_lock_card_num).isEmpty());
        return home;
    }

    @Test
    public void lockHomeShowsBatteryKeysAndLastThreeRecords() {
        DeviceModel lock = lockOf("13800000501", "smartlock_1s", "C0:00:00:00:05:01");
        seedLock(lock);
        // The lock screen is opened directly rather than through home, so the wait can also cover
        // the seeded battery value.
        LockActivity home = start(LockActivity.class, open(LockActivity.class, "MODEL", lock));
        RecyclerView log = home.findViewById(R.id.rv_list);
        waitFor(() -> count(log) == 3 && text(home, R.id.tv_battery).equals("60%") && text(home, R.id.tv_lock_card_num).equals("2"));
        assertEquals("前门", text(home, R.id.tv_title));
        assertEquals("1", text(home, R.id.tv_fingerprint_num));
        assertEquals("1", text(home, R.id.tv_lock_password_num));
        assertEquals("2", text(home, R.id.tv_lock_card_num));
        assertEquals("0", text(home, R.id.tv_band_num));
        // The three rows are the newest three records, newest first, so the record four days back
        // is left out.
        assertEquals("手环", text(row(log, 0), R.id.tv_desc));
        assertEquals("Band unlock", text(row(log, 0), R.id.tv_end));
        assertEquals(str(R.string.admin), text(row(log, 1), R.id.tv_desc));
        assertEquals("白卡", text(row(log, 2), R.id.tv_desc));
        // With no link made, the status invites a tap to connect.
        assertEquals(str(R.string.ble_disconnect_click_to_connect), text(home, R.id.tv_ble_status));
    }

    @Test
    public void connectingAsksForTheAdminKeyOnceAndReportsALockOutOfReach() {
        DeviceModel lock = lockOf("13800000502", "smartlock_1s", "C0:00:00:00:05:02");
        bluetoothOn();
        LockActivity home = home(lock);
        tap(home.findViewById(R.id.ll_ble_status));
        // Tapping the Bluetooth status asks for the admin key first.
        assertEquals(str(R.string.please_enter_lock_admin_psd), text(dialog().findViewById(R.id.tv_title), R.id.tv_title));
        // The input 12a is refused and the dialog stays open; the six-digit key is accepted and
        // kept for this lock.
        typeInDialog("12a", R.id.btn_confirm);
        assertTrue(dialog().isShowing());
        typeInDialog("123456", R.id.btn_confirm);
        assertEquals("123456", LocalStorageUtil.getJlAdminPassword(lock.getId()));
        // the scan runs 10 s and finds nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // When no lock is found, a failure tip is shown and the status reads disconnected.
        assertEquals(str(R.string.ble_connect_failed), tip());
        assertEquals(str(R.string.lock_disconnected), text(home, R.id.tv_status));
    }

    @Test
    public void aRefusedAdminKeyIsForgottenAndAskedAgain() {
        DeviceModel lock = lockOf("13800000503", "smartlock_1s", "C0:00:00:00:05:03");
        // A key is already kept for this lock, so linking goes ahead without asking.
        LocalStorageUtil.putJlAdminPassword(lock.getId(), "654321");
        LockActivity home = home(lock);
        link(lock);
        deviceInfo(lock, 0);
        // Command 2 answered with status byte 1 refuses the kept key. The app then clears it to an
        // empty string and asks again, without closing the lock screen.
        fromLock(lock, 2, 1);
        assertEquals("", LocalStorageUtil.getJlAdminPassword(lock.getId()));
        assertEquals(str(R.string.please_enter_lock_admin_psd), text(dialog().findViewById(R.id.tv_title), R.id.tv_title));
        assertFalse(home.isFinishing());
    }

    @Test
    public void aLockResetToFactoryIsUnboundFromTheHome() {
        DeviceModel lock = lockOf("13800000504", "smartlock_1s", "C0:00:00:00:05:04");
        LocalStorageUtil.putJlAdminPassword(lock.getId(), "654321");
        LockActivity home = home(lock);
        link(lock);
        // The reset flag set to 1 makes the app report that the lock is no longer bound.
        deviceInfo(lock, 1);
        assertEquals(str(R.string.no_bond_tip), text(dialog().findViewById(R.id.tv_tip), R.id.tv_tip));
        // Accepting the prompt removes the lock from the home and closes the screen.
        tap(dialog().findViewById(R.id.btn_bottom_center));
        waitFor(home::isFinishing);
        assertTrue(homeDevices().isEmpty());
    }

    @Test
    public void recordsAreGroupedByDayWithTodayFirst() {
        DeviceModel lock = lockOf("13800000505", "smartlock_1s", "C0:00:00:00:05:05");
        seedLock(lock);
        LockActivity home = home(lock);
        tap(home.findViewById(R.id.rl_log_title));
        LockOpenHistoryListActivity records = next(home, LockOpenHistoryListActivity.class);
        RecyclerView days = records.findViewById(R.id.rv_list);
        // The records group into two days: today holds the three recent records, newest first, and
        // the other day holds the one from four days back.
        waitFor(() -> count(days) == 2);
        assertEquals(str(R.string.today), text(row(days, 0), R.id.tv_day));
        RecyclerView today = row(days, 0).findViewById(R.id.rv_list);
        assertEquals(3, count(today));
        assertEquals("Band unlock" + str(R.string.open_lock), text(row(today, 0), R.id.tv_lock_type));
        assertEquals(str(R.string.admin), text(row(today, 1), R.id.tv_name));
        assertEquals("Card unlock" + str(R.string.open_lock), text(row(today, 2), R.id.tv_lock_type));
    }

    @Test
    public void aRecordWithoutATimeLeavesTheOthersListed() {
        DeviceModel lock = lockOf("13800000512", "smartlock_1s", "C0:00:00:00:05:12");
        long now = System.currentTimeMillis();
        // Only one record has a time; the untimed one must not stop the timed one from being
        // listed.
        BackendServer.seed("lockLogs", "[{deviceId:" + lock.getId() + ",time:'" + (now - 2000) + "',title:'白卡',infoType:3},"
                + "{deviceId:" + lock.getId() + ",time:'',title:'左手',infoType:1}]");
        LockActivity home = home(lock);
        tap(home.findViewById(R.id.rl_log_title));
        LockOpenHistoryListActivity records = next(home, LockOpenHistoryListActivity.class);
        RecyclerView days = records.findViewById(R.id.rv_list);
        // A single day group holding only the timed record means the untimed one was dropped.
        waitFor(() -> count(days) == 1);
        assertEquals(str(R.string.today), text(row(days, 0), R.id.tv_day));
        assertEquals(1, count(row(days, 0).findViewById(R.id.rv_list)));
    }

    @Test
    public void aLockWithoutRecordsSaysSo() {
        DeviceModel lock = lockOf("13800000506", "smartlock_1s", "C0:00:00:00:05:06");
        LockOpenHistoryListActivity records = start(LockOpenHistoryListActivity.class,
                open(LockOpenHistoryListActivity.class, "DEVICE_MODEL", lock));
        // With no records the list is hidden and the empty-message view is shown in its place.
        waitFor(() -> records.findViewById(R.id.rv_list).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, records.findViewById(R.id.tv_no_msg).getVisibility());
    }

    @Test
    public void keysAreListedByKindAndANewCardIsNamedAndGivenToAMember() {
        DeviceModel lock = lockOf("13800000507", "smartlock_1s", "C0:00:00:00:05:07");
        seedLock(lock);
        LockActivity home = home(lock);
        tap(home.findViewById(R.id.ll_open_type));
        LockOpenListActivity keys = next(home, LockOpenListActivity.class);
        RecyclerView cards = keys.findViewById(R.id.srv_lock_card_list);
        waitFor(() -> count(cards) == 2);
        assertEquals("白卡", text(row(cards, 0), R.id.tv_name));
        assertEquals("爸爸", text(row(cards, 0), R.id.tv_user));
        // The band list is hidden because no band keys were seeded.
        assertEquals(View.GONE, keys.findViewById(R.id.srv_band_list).getVisibility());

        // the card screen as the key list opens it once the lock is reached; the lock reports card 6 enrolled
        AddLockCardActivity card = start(AddLockCardActivity.class, intent(AddLockCardActivity.class,
                json("DEVICE_MODEL", JsonUtil.getJsonStrFromModel(lock), "EXIST_LIST", "[{title:'白卡',infoType:3},{title:'蓝卡',infoType:3}]")));
        fromLock(lock, 4, 1, 0, 6);
        assertEquals(str(R.string.card_add_success), text(dialog().findViewById(R.id.tv_desc), R.id.tv_desc));
        assertFalse(dialog().isShowing()); // its 5 s countdown ran out while the looper idled: it closed itself
        // After the success dialog the naming screen opens with no member chosen.
        AddLockTypeNameActivity name = next(card, AddLockTypeNameActivity.class);
        assertEquals("", text(name, R.id.tv_user_name));
        ((EditText) name.findViewById(R.id.et_name)).setText("蓝卡");
        // The name 蓝卡 is already in EXIST_LIST, so saving shows the name-taken warning instead of
        // saving.
        tap(name.findViewById(R.id.btn_save));
        assertEquals(View.VISIBLE, name.findViewById(R.id.tv_name_exist).getVisibility());

        tap(name.findViewById(R.id.rl_user));
        // Choosing a member starts a picker for a result, marked with FROM 1.
        Intent members = shadowOf(name).getNextStartedActivityForResult().intent;
        assertEquals(1, json(members).optInt("FROM"));
        HomeMemberModel grandma = new HomeMemberModel();
        grandma.setUserId(77);
        grandma.setNickName("奶奶");
        // The picker's result carries the member under the homeMemberModel key, and the naming
        // screen shows that member's nickname.
        shadowOf(name).receiveResult(members, Activity.RESULT_OK, new Intent().putExtra("homeMemberModel", grandma));
        assertEquals("奶奶", text(name, R.id.tv_user_name));
        // the name goes to the lock's cloud over IoT, which takes it
        ((EditText) name.findViewById(R.id.et_name)).setText("奶奶的卡");
        tap(name.findViewById(R.id.btn_save));
        // Three seconds of looper time let the save finish; the screen then closes with RESULT_OK.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(name.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(name).getResultCode());
    }

    @Test
    public void aOneTimePasswordIsSentToAPhoneAndListed() {
        DeviceModel lock = lockOf("13800000508", "smartlock_1s", "C0:00:00:00:05:08");
        seedLock(lock);
        LockActivity home = home(lock);
        tap(home.findViewById(R.id.rl_right));
        LockSetActivity set = next(home, LockSetActivity.class);
        tap(set.findViewById(R.id.rl_temporary_password));
        LockTimerPasswordListActivity list = next(set, LockTimerPasswordListActivity.class);
        RecyclerView period = list.findViewById(R.id.srv_period_list);
        // no one-time password yet
        waitFor(() -> count(period) == 1 && list.findViewById(R.id.srv_onetime_list).getVisibility() == View.GONE);
        // The one period password seeded earlier is listed with its title.
        assertEquals("保洁", text(row(period, 0), R.id.tv_name));

        tap(list.findViewById(R.id.btn_add));
        LockPasswordTypeActivity type = next(list, LockPasswordTypeActivity.class);
        tap(type.findViewById(R.id.rl_one_time_psd));
        AddOneTimePasswordActivity add = next(type, AddOneTimePasswordActivity.class);
        EditText phone = add.findViewById(R.id.et_phone);
        // Seven digits leave the send button disabled; the eleven-digit number enables it.
        phone.setText("1380000");
        assertFalse(add.findViewById(R.id.btn_send).isEnabled());
        phone.setText("13800000999");
        tap(add.findViewById(R.id.btn_send));
        // no admin key kept for this lock yet: asked first, then sent
        typeInDialog("123456", R.id.btn_confirm);
        tap(add.findViewById(R.id.btn_send));
        // Waits until the result dialog exists and shows the sent message; its bottom button
        // closes the add screen.
        waitFor(() -> dialog().findViewById(R.id.tv_desc) != null
                && text(dialog().findViewById(R.id.tv_desc), R.id.tv_desc).equals(str(R.string.one_time_psd_send_suc)));
        tap(dialog().findViewById(R.id.btn_bottom));
        assertTrue(add.isFinishing());

        LockTimerPasswordListActivity again = start(LockTimerPasswordListActivity.class,
                open(LockTimerPasswordListActivity.class, "DEVICE_MODEL", lock));
        RecyclerView onetime = again.findViewById(R.id.srv_onetime_list);
        waitFor(() -> count(onetime) == 1);
        // A freshly opened list shows the new one-time password under the phone number it was sent
        // to.
        assertEquals("13800000999", text(row(onetime, 0), R.id.tv_name));
    }

    @Test
    public void aPeriodPasswordIsCheckedWhenTheTopBarSaves() {
        DeviceModel lock = lockOf("13800000511", "smartlock_1s", "C0:00:00:00:05:11");
        AddPeriodPasswordActivity add = start(AddPeriodPasswordActivity.class, open(AddPeriodPasswordActivity.class, "DEVICE_MODEL", lock));
        tap(add.findViewById(R.id.btn_random));
        // The random button fills in a 10-digit password.
        assertEquals(10, text(add, R.id.et_password).length());
        // no time span chosen yet: the save asks for it
        tap(add.findViewById(R.id.rl_right));
        assertEquals(str(R.string.please_chose_time), tip());
    }

    @Test
    public void settingsShowTheHomeOpenRoomAndManualAndUnbindTheLock() throws Exception {
        DeviceModel lock = lockOf("13800000509", "smartlock_1s", "C0:00:00:00:05:09");
        LockActivity home = home(lock);
        tap(home.findViewById(R.id.rl_right));
        LockSetActivity set = next(home, LockSetActivity.class);
        // The lock's room is shown in the settings.
        assertEquals("我的家", text(set, R.id.tv_room));
        tap(set.findViewById(R.id.rl_room));
        // The room picker is started for a result and gets the lock as its DEVICE_MODEL, checked
        // here by id.
        Intent room = shadowOf(set).getNextStartedActivityForResult().intent;
        assertEquals(ChoseRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(lock.getId(), new JSONObject(json(room).getString("DEVICE_MODEL")).getLong("id"));
        tap(set.findViewById(R.id.rl_user_manual));
        // The manual opens in the web screen with the 1S lock's intro page.
        Intent manual = shadowOf(set).getNextStartedActivity();
        assertEquals(BridgeWebActivity.class.getName(), manual.getComponent().getClassName());
        assertTrue(json(manual).optString("URL").endsWith("lock_intro_1s.html"));
        tap(set.findViewById(R.id.btn_unbind));
        waitFor(() -> str(R.string.please_reset_dev).equals(tip()));
        assertTrue(homeDevices().isEmpty());
    }

    @Test
    public void anOrdinaryMemberMayNotUnbind() {
        DeviceModel lock = lockOf("13800000510", "smartlock_1s", "C0:00:00:00:05:10");
        HomeInfoModel member = BjcrConstants.getHomeInfoModel();
        // Setting roleId 2 on the stored home before the screen opens makes the user an ordinary
        // member.
        member.setRoleId(2);
        BjcrConstants.putHomeInfoModel(member);
        LockActivity home = home(lock);
        tap(home.findViewById(R.id.rl_right));
        LockSetActivity set = next(home, LockSetActivity.class);
        tap(set.findViewById(R.id.btn_unbind));
        // An ordinary member's unbind is refused with a tip, and the lock stays in the home.
        waitFor(() -> str(R.string.ordinary_user_tip).equals(tip()));
        assertEquals(1, homeDevices().size());
    }
}
