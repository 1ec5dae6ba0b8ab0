/*
 * Walks the manual flow for adding a Wi-Fi device: pick a type from a searchable grid, read its
 * steps, and enter the Wi-Fi password. typeTile() finds a type's tile by its shown title among the
 * grid's laid-out children. The gateway test calls phoneReady() first and then sees a Wi-Fi name
 * on the password screen. The third test skips that call and gets the Wi-Fi settings tip instead.
 * With no device answering, pairing fails and the test checks the retry path.
 */
package com.android.bjcr.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.android.bjcr.R;
import com.android.bjcr.activity.add.BindDeviceReadyActivity;
import com.android.bjcr.activity.add.EsptouchConnectWifiActivity;
import com.android.bjcr.activity.add.ManualAddDeviceActivity;
import com.android.bjcr.dialog.TipDialog;

import org.junit.Test;

/** Add a Wi-Fi device (gateway, purifier): pick its type, read the steps, give it the Wi-Fi password (EspTouch). */
public class WifiDeviceTest extends AddDeviceTestBase {

    /** The tile of the device type titled so in the manual-add grid. */
    static View typeTile(ManualAddDeviceActivity manual, String title) {
        GridView grid = manual.findViewById(R.id.ngv_list);
        // Only children the grid has laid out are searched, so a tile that is not laid out fails
        // with the AssertionError below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View v = grid.getChildAt(i);
            if (title.equals(text(v, R.id.tv_name))) return v;
        }
        throw new AssertionError("no tile " + title);
    }

    @Test
    public void aGatewayGetsTheWifiPasswordAndAFailedPairingOffersARetry() {
        userWithHome("13900040301", 94301, 0);
        phoneReady();
        ManualAddDeviceActivity manual = open(ManualAddDeviceActivity.class, null);
        // The unfiltered grid holds 12 device types.
        assertEquals(12, ((GridView) manual.findViewById(R.id.ngv_list)).getAdapter().getCount());
        tap(typeTile(manual, manual.getString(R.string.smart_gateway)));
        BindDeviceReadyActivity ready = next(manual, BindDeviceReadyActivity.class);
        assertEquals(ready.getString(R.string.bind_gateway_ready_tip), text(ready, R.id.tv_desc));
        tap(ready, R.id.btn_next);
        EsptouchConnectWifiActivity wifi = next(ready, EsptouchConnectWifiActivity.class);
        // The steps screen finishes as soon as it starts the password screen.
        assertTrue(ready.isFinishing());

        assertEquals("home-2.4G", text(wifi, R.id.tv_wifi_ssid));
        EditText password = wifi.findViewById(R.id.et_password);
        password.setText("1234567");
        // A seven-character password leaves the next button disabled. Eight characters enable it,
        // as the next tap relies on.
        assertFalse(wifi.findViewById(R.id.btn_next).isEnabled());
        password.setText("12345678");
        tap(wifi, R.id.btn_next);
        // no device answers the SmartConfig packets here
        waitFor(() -> wifi.findViewById(R.id.ll_connect_failed).getVisibility() == View.VISIBLE);
        assertEquals(wifi.getString(R.string.retry), text(wifi, R.id.btn_next));
        // A failed pairing adds nothing to the server's devices.
        assertTrue(serverDevices().isEmpty());
        // The same button now reads retry. It returns to the password entry and empties the field.
        tap(wifi, R.id.btn_next);
        assertEquals(View.VISIBLE, wifi.findViewById(R.id.ll_wifi_enter).getVisibility());
        assertEquals("", password.getText().toString());
    }

    @Test
    public void searchingNarrowsTheTypes() {
        userWithHome("13900040302", 94302, 0);
        ManualAddDeviceActivity manual = open(ManualAddDeviceActivity.class, null);
        ((EditText) manual.findViewById(R.id.et_search)).setText(manual.getString(R.string.water_purifier));
        // Searching by the purifier's title leaves exactly one tile. A search that matches nothing
        // shows the no-device text.
        assertEquals(1, ((GridView) manual.findViewById(R.id.ngv_list)).getAdapter().getCount());
        ((EditText) manual.findViewById(R.id.et_search)).setText("nothing like it");
        assertEquals(View.VISIBLE, manual.findViewById(R.id.tv_no_dev).getVisibility());
    }

    @Test
    public void withoutWifiTheUserIsSentToTheWifiSettings() {
        userWithHome("13900040303", 94303, 0);
        ManualAddDeviceActivity manual = open(ManualAddDeviceActivity.class, null);
        // Without the phoneReady() setup, picking the purifier shows a tip dialog pointing to the
        // Wi-Fi settings instead of opening the steps screen.
        tap(typeTile(manual, manual.getString(R.string.water_purifier)));
        TipDialog tip = dialog(TipDialog.class);
        assertEquals(manual.getString(R.string.set_wifi_tip), text(tip.findViewById(R.id.tv_tip), R.id.tv_tip));
    }
}
