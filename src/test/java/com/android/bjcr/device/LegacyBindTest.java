/*
 * Checks an older gateway-binding screen and the screens for adding a preset or a custom room,
 * using Robolectric against the test server's records. The binder test seeds two rooms and copies
 * them into the app's room list. It opens the binder with a found gateway, then checks what the
 * server stored. It steps through naming and room choice and checks that the server follows each
 * step. The room tests open the add screens with the home as JSON, save, and read the result back
 * through serverRooms().
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.android.bjcr.BjcrConstants;
import com.android.bjcr.R;
import com.android.bjcr.activity.MainActivity;
import com.android.bjcr.activity.add.BindGatewayActivity;
import com.android.bjcr.activity.room.AddHotRoomActivity;
import com.android.bjcr.activity.room.AddRoomActivity;
import com.android.bjcr.model.DeviceModel;
import com.android.bjcr.model.SimpleDeviceModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The older gateway binder (nothing opens it now): bind, name, room; and its preset-room screens. */
public class LegacyBindTest extends AddDeviceTestBase {

    @Test
    public void theOldGatewayBinderBindsNamesAndPlacesTheGateway() {
        userWithHome("13900040701", 94701, 0);
        room(94701, 94711, "客厅", 1);
        room(94701, 94712, "书房", 2);
        // The server's rooms are copied into the app-wide room list before the binder opens, so
        // the room grid has these two rooms to offer.
        BjcrConstants.putHomeRoomList(serverRooms());
        SimpleDeviceModel found = new SimpleDeviceModel();
        found.setCode("A1B2C3D4E5F6");
        found.setProductModel("gateway_1c");
        BindGatewayActivity bind = open(new Intent(RuntimeEnvironment.getApplication(), BindGatewayActivity.class).putExtra("model", found));
        // The binder registers the device with the server on its own. The checks below need the
        // stored record, so they wait for it to appear.
        waitFor(() -> serverDevice("A1B2C3D4E5F6") != null);
        DeviceModel gateway = serverDevice("A1B2C3D4E5F6");
        // The default title is the gateway type name, a dash and the last four characters of the
        // code: "A1B2C3D4E5F6" gives "-E5F6".
        assertEquals(bind.getString(R.string.smart_gateway) + "-E5F6", gateway.getDeviceTitle());
        // Before the user picks a room, the gateway is placed in the first seeded room.
        assertEquals("客厅", gateway.getSpaceTitle());
        assertEquals("1/2", text(bind, R.id.tv_right));

        ((EditText) bind.findViewById(R.id.et_name)).setText("老网关");
        tap(bind, R.id.btn_next);
        waitFor(() -> "2/2".equals(text(bind, R.id.tv_right)));
        GridView rooms = bind.findViewById(R.id.gv_rooms);
        // Grid child 1 is the second seeded room, "书房", which the last assertion expects.
        tap(rooms.getChildAt(1));
        tap(bind, R.id.btn_next);
        // Leaving the last step starts another screen, so the test waits for that before checking
        // that it is MainActivity.
        waitFor(() -> shadowOf(bind).peekNextStartedActivity() != null);
        nextIntent(bind, MainActivity.class);
        assertEquals("老网关", serverDevice(gateway.getId()).getDeviceTitle());
        assertEquals("书房", serverDevice(gateway.getId()).getSpaceTitle());
    }

    @Test
    public void aPresetRoomIsAddedToTheHome() {
        userWithHome("13900040702", 94702, 0);
        AddHotRoomActivity hot = open(AddHotRoomActivity.class, json(AddHotRoomActivity.MODEL, jsonOf(home)));
        GridView grid = hot.findViewById(R.id.gv_rooms);
        // The preset grid lists 19 entries. Its first tile is compared with the first entry of the
        // hot_rooms array.
        assertEquals(19, grid.getAdapter().getCount());
        String first = hot.getResources().getStringArray(R.array.hot_rooms)[0];
        tap(grid.getChildAt(0));
        Intent started = nextIntent(hot, AddRoomActivity.class);
        AddRoomActivity add = open(started);
        assertEquals(first, text(add, R.id.tv_name));
        tap(add, R.id.rl_right);
        waitFor(add::isFinishing);
        assertEquals(first, serverRooms().get(0).getSpaceTitle());
        // The add screen's result is handed back by hand, and the preset screen closes on
        // receiving it.
        shadowOf(hot).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals(true, hot.isFinishing());
    }

    @Test
    public void aCustomRoomNeedsAName() {
        userWithHome("13900040703", 94703, 0);
        AddRoomActivity add = open(AddRoomActivity.class, json(AddRoomActivity.MODEL, jsonOf(home)));
        // Saving with no name shows the name_null_tip message instead of creating a room.
        tap(add, R.id.rl_right);
        assertEquals(add.getString(R.string.name_null_tip), tip());
        // Tapping the name row opens the name input that enter() types into.
        tap(add, R.id.rl_name);
        enter("阁楼");
        assertEquals("阁楼", text(add, R.id.tv_name));
        tap(add, R.id.rl_right);
        waitFor(add::isFinishing);
        assertEquals("阁楼", serverRooms().get(0).getSpaceTitle());
    }
}
