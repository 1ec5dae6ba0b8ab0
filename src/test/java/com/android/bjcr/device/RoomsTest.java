/*
 * Drives a home's room screens and checks them against the rooms and devices the test server
 * holds. roomsOfHome() opens the home screen, taps room management and takes the RoomsActivity it
 * starts. Screens opened from the list are built from their started intents. Their results are fed
 * back with receiveResult so the list reloads, and assertions poll with waitFor until the
 * asynchronous loads land. The list rows are reached through the inner content view, which is
 * where the click listener sits.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bjcr.AppTestBase;
import com.android.bjcr.R;
import com.android.bjcr.activity.home.HomeActivity;
import com.android.bjcr.activity.room.ChoseRoomActivity;
import com.android.bjcr.activity.room.RoomActivity;
import com.android.bjcr.activity.room.RoomsActivity;
import com.android.bjcr.dialog.TipDialog;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.home.RoomInfoModel;
import com.android.bjcr.user.UserTestBase;

import org.junit.Test;

import java.util.List;

/** Rooms of a home: add, open, rename, reorder, delete; and the room a device is in. */
public class RoomsTest extends DeviceTestBase {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.srv_list);
    }

    /**
     * Returns 0 while no adapter is attached yet, so waitFor can poll before the first load
     * without a null dereference.
     */
    private static int rows(Activity a) {
        RecyclerView.Adapter<?> adapter = list(a).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The row's own view, which SwipeRecyclerView wraps in its swipe layout and gives the click listener. */
    private static View row(View item) {
        return ((android.view.ViewGroup) item.findViewById(R.id.swipe_content)).getChildAt(0);
    }

    /**
     * The home is passed as JSON under "MODEL". room management starts from the home screen, not
     * by opening RoomsActivity directly.
     */
    private RoomsActivity roomsOfHome() {
        HomeActivity homeScreen = open(HomeActivity.class, json("MODEL", jsonOf(home)));
        tap(homeScreen, R.id.rl_room_manage);
        return next(homeScreen, RoomsActivity.class);
    }

    @Test
    public void addsOpensRenamesAndDeletesRooms() {
        userWithHome("13900040001", 94001, 0);
        RoomsActivity rooms = roomsOfHome();
        // With no rooms, the right-hand button is hidden and the empty view shows. Waiting for the
        // hidden button marks the end of the first load.
        waitFor(() -> rooms.findViewById(R.id.rl_right).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, rooms.findViewById(R.id.ll_no_room).getVisibility());

        tap(rooms, R.id.btn_add_room);
        enter("客厅");
        waitFor(() -> rows(rooms) == 1);
        // The second add uses a name that already exists. It is rejected with the name_exit tip,
        // and the input stays open, so the next enter() goes into the same input with a new name.
        tap(rooms, R.id.btn_add_room);
        enter("客厅");
        assertEquals(str(R.string.name_exit), tip());
        enter("卧室");
        waitFor(() -> rows(rooms) == 2);
        View first = row(list(rooms), 0);
        assertEquals("客厅", text(first, R.id.tv_name));
        // A new room starts with zero devices, formatted through have_n_devices with "0".
        assertEquals(str(R.string.have_n_devices, "0"), text(first, R.id.tv_desc));

        tap(row(first));
        Intent opened = nextIntent(rooms, RoomActivity.class);
        RoomActivity room = open(opened);
        assertEquals("客厅", text(room, R.id.tv_name));
        waitFor(() -> str(R.string.have_n_devices, "0").equals(text(room, R.id.tv_dev_title)));
        // Renaming follows the same rule as adding: "卧室" is taken and shows name_exit, and "书房" is
        // accepted.
        tap(room, R.id.rl_name);
        enter("卧室");
        assertEquals(str(R.string.name_exit), tip());
        enter("书房");
        waitFor(() -> "书房".equals(text(room, R.id.tv_name)));
        // The room screen's result is passed back so the list reloads and shows the renamed first
        // row.
        shadowOf(rooms).receiveResult(opened, shadowOf(room).getResultCode(), shadowOf(room).getResultIntent());
        waitFor(() -> rows(rooms) == 2 && "书房".equals(text(row(list(rooms), 0), R.id.tv_name)));

        // Deleting the renamed room leaves only "卧室" on the server.
        tap(room, R.id.btn_del);
        confirmTip();
        waitFor(room::isFinishing);
        List<RoomInfoModel> left = serverRooms();
        assertEquals(1, left.size());
        assertEquals("卧室", left.get(0).getSpaceTitle());
    }

    @Test
    public void reordersRooms() {
        userWithHome("13900040002", 94002, 0);
        room(94002, 94201, "客厅", 1);
        room(94002, 94202, "厨房", 2);
        RoomsActivity rooms = roomsOfHome();
        waitFor(() -> rows(rooms) == 2);
        assertEquals("客厅", text(row(list(rooms), 0), R.id.tv_name));

        // The right-hand button switches to sort mode, which hides the add button. The sort-down
        // arrow moves the first row below the second.
        tap(rooms, R.id.rl_right);
        assertEquals(View.GONE, rooms.findViewById(R.id.btn_add_room).getVisibility());
        tap(row(list(rooms), 0).findViewById(R.id.iv_sort_down));
        assertEquals("厨房", text(row(list(rooms), 0), R.id.tv_name));
        // Tapping the button a second time leaves sort mode and saves the new order. The server's
        // room order then matches the screen.
        tap(rooms, R.id.rl_right);
        waitFor(() -> rooms.findViewById(R.id.btn_add_room).getVisibility() == View.VISIBLE);
        assertEquals("厨房", serverRooms().get(0).getSpaceTitle());
        assertEquals("客厅", serverRooms().get(1).getSpaceTitle());
    }

    @Test
    public void onlyTheSuperAdminOpensRoomManagement() {
        // Passing 1 as the third argument makes a user for whom tapping room management starts no
        // screen.
        userWithHome("13900040003", 94003, 1);
        HomeActivity homeScreen = open(HomeActivity.class, json("MODEL", jsonOf(home)));
        tap(homeScreen, R.id.rl_room_manage);
        assertNull(shadowOf(homeScreen).getNextStartedActivity());
    }

    @Test
    public void putsADeviceInARoomThatThenListsIt() {
        userWithHome("13900040004", 94004, 0);
        room(94004, 94401, "客厅", 1);
        room(94004, 94402, "卧室", 2);
        DeviceModel gateway = device(94411, "gateway_1c", "网关");
        // The room chooser lists both rooms of the home. Its tick shows only on the tapped row,
        // and saving returns the device with the chosen room's id.
        ChoseRoomActivity chose = open(ChoseRoomActivity.class, json(ChoseRoomActivity.DEVICE_MODEL, jsonOf(gateway)));
        RecyclerView list = chose.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_selected).getVisibility());
        tap(row(list, 1));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_selected).getVisibility());
        tap(chose, R.id.rl_right);
        waitFor(chose::isFinishing);
        DeviceModel back = shadowOf(chose).getResultIntent().getParcelableExtra("deviceModel");
        assertEquals(94402, back.getSpaceId());
        assertEquals("卧室", serverDevice(94411).getSpaceTitle());

        // The room screen needs both the room and its home. Index 1 is "卧室", the room the device
        // was just put in, so it lists one device.
        RoomActivity room = open(RoomActivity.class, json(RoomActivity.MODEL, jsonOf(serverRooms().get(1)),
                RoomActivity.HOME_INFO_MODEL, jsonOf(home)));
        waitFor(() -> str(R.string.have_n_devices, "1").equals(text(room, R.id.tv_dev_title)));
        GridView grid = room.findViewById(R.id.gv_device);
        assertEquals(1, grid.getAdapter().getCount());
    }

    /** Deleting a room in the middle leaves the others listed in their order, with no empty row. */
    @Test
    public void deletingARoomKeepsTheOthersInOrder() {
        userWithHome("13900040005", 94005, 0);
        room(94005, 94501, "客厅", 1);
        room(94005, 94502, "卧室", 2);
        room(94005, 94503, "书房", 3);
        RoomsActivity rooms = roomsOfHome();
        waitFor(() -> rows(rooms) == 3);
        // The outer row() picks the list item and the inner one its content view, which receives
        // the tap.
        tap(row(row(list(rooms), 1)));
        Intent opened = nextIntent(rooms, RoomActivity.class);
        RoomActivity room = open(opened);
        tap(room, R.id.btn_del);
        tap(dialog(TipDialog.class).findViewById(R.id.btn_confirm));
        waitFor(room::isFinishing);
        shadowOf(rooms).receiveResult(opened, shadowOf(room).getResultCode(), shadowOf(room).getResultIntent());
        // After "卧室" at index 1 is deleted, "书房" moves up to index 1 and the first row is
        // unchanged.
        waitFor(() -> rows(rooms) == 2 && "书房".equals(text(row(list(rooms), 1), R.id.tv_name)));
        assertEquals("客厅", text(row(list(rooms), 0), R.id.tv_name));
    }

    /**
     * Formats an app string with arguments; for example, have_n_devices with "0" gives the
     * zero-device label.
     */
    static String str(int id, Object... args) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id, args);
    }
}
