/*
 * Shared setup for tests that add a device. phoneReady puts the Robolectric phone into the state
 * the add screens check, inRange lists a BLE device for the BLE library to report, and the @After
 * hook empties that list so no device carries over to the next test.
 */
package com.android.bjcr.device;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** The phone as a user adding a device has it: Bluetooth LE on, location allowed, on a 2.4 GHz Wi-Fi. */
public abstract class AddDeviceTestBase extends DeviceTestBase {

    protected static void phoneReady() {
        Context app = RuntimeEnvironment.getApplication();
        // BLE is reported as a system feature here, apart from the adapter being enabled below.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.NEARBY_WIFI_DEVICES);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The same connected Wi-Fi entry is set both as the Wi-Fi network and as the active
        // network.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home-2.4G");
        shadowOf(info).setBSSID("a0:b1:c2:d3:e4:f5");
        // 2437 MHz lies in the 2.4 GHz band (channel 6).
        shadowOf(info).setFrequency(2437);
        // The info is set on the WifiManager of the application context.
        shadowOf((WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** A BLE device advertising its name near the phone. */
    protected static void inRange(String name, String mac) {
        // The list is static, so the device stays listed until outOfRange clears it.
        BleManager.devicesInRange().add(new BleDevice(mac, name));
    }

    @After
    public void outOfRange() {
        BleManager.devicesInRange().clear();
    }

    protected static int count(RecyclerView list) {
        // Returns 0 until an adapter is set, so callers can poll it before the list is filled.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
