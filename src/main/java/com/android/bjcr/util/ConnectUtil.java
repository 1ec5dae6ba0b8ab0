/*
 * Reports the device's network state and Wi-Fi details, and joins saved Wi-Fi networks. Network
 * status comes from ConnectivityManager. SSID, BSSID, cipher and band come from WifiManager
 * connection info and scan results. Joining finds a saved configuration, optionally rewrites its
 * key, then connects through connect methods found by reflection. getWifiManager caches a
 * WifiManager in the static mWifiManager, and connectByNetworkId reads that field directly, so
 * getWifiManager must run first; connectWifi calls it before connecting.
 */
package com.android.bjcr.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class ConnectUtil {
    /**
     * Values returned by getCipherType, matched as substrings of a scan result's capabilities
     * text.
     */
    public final static String CipherTypeNONE = "NONE";
    public final static String CipherTypeWEP = "WEP";
    public final static String CipherTypeWPA = "WPA";
    public final static String CipherTypeWPA2 = "WPA2";
    public final static String CipherTypeUnKonw = "UNKNOW";

    /**
     * Stays null until getWifiManager is first called, and connectByNetworkId reads it without
     * that check.
     */
    public static WifiManager mWifiManager;


    /**
     * True when the Wi-Fi network reports itself connected, whichever network is currently active.
     */
    public static boolean isWifiConnected(Context appcontext) {
        ConnectivityManager manager = (ConnectivityManager) appcontext.getSystemService(appcontext.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return mobNetInfo.isConnected();
    }

    /**
     * Uses the first scan result whose SSID equals ssid exactly, and returns NONE both when no
     * result matches and when the capabilities name no known cipher.
     */
    public static String getCipherType(WifiManager wifiManager, String ssid) {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        Iterator<ScanResult> iterator = scanResults.iterator();

        // 取第一个 SSID 匹配的扫描结果
        ScanResult result;
        do {
            if (!iterator.hasNext()) {
                return CipherTypeNONE;
            }

            result = iterator.next();
        } while (TextUtils.isEmpty(result.SSID) || !result.SSID.equals(ssid));

        String capabilities = result.capabilities;
        // Blank capabilities give UNKNOW rather than NONE.
        if (TextUtils.isEmpty(capabilities)) {
            return CipherTypeUnKonw;
        } else if (capabilities.contains(CipherTypeWPA2) || capabilities.contains(CipherTypeWPA2.toLowerCase())) {
            return CipherTypeWPA2;
        } else if (capabilities.contains(CipherTypeWPA) || capabilities.contains(CipherTypeWPA.toLowerCase())) {
            return CipherTypeWPA;
        } else if (capabilities.contains(CipherTypeWEP) || capabilities.contains(CipherTypeWEP.toLowerCase())) {
            return CipherTypeWEP;
        } else {
            return CipherTypeNONE;
        }
    }

    /**
     * Returns false when Wi-Fi is not connected or no WifiManager exists; this local manager does
     * not fill the static cache.
     */
    public static boolean isWifi5G(Context appcontext) {
        boolean result = false;

        if (!isWifiConnected(appcontext)) {
            return false;
        }
        WifiManager mWifiManager = (WifiManager) appcontext.getApplicationContext().getSystemService(appcontext.WIFI_SERVICE);
        if (mWifiManager == null) {
            return result;
        }
        WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
        // Stays 0 when no frequency is found, which lies outside the 5 GHz range and gives false.
        int Frequency = 0;
        // Above Lollipop the frequency comes from the connection; otherwise it comes from the
        // first scan result whose SSID matches the connected one.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP) {
            Frequency = mWifiInfo.getFrequency();
        } else {
            String SSID = mWifiInfo.getSSID();
            if (SSID != null && SSID.length() > 2) {
                // The connection SSID is wrapped in quotes, so "Home" becomes Home before it is
                // compared with unquoted scan SSIDs.
                String ssidTemp = SSID.substring(1, SSID.length() - 1);
                for (ScanResult scResult : mWifiManager.getScanResults()) {
                    if (scResult.SSID.equals(ssidTemp)) {
                        Frequency = scResult.frequency;
                        break;
                    }
                }
            }
        }

        //判断无线频率是否是5G
        if (Frequency > 4900 && Frequency < 5900) {
            // Frequencies strictly between 4900 and 5900 MHz count as 5 GHz, e.g. 5180 gives true
            // and 2437 gives false.
            result = true;
        }

        return result;
    }

    /**
     * Returns the connected SSID without its surrounding quotes, or an empty string when there is
     * no manager or connection info, or when any exception is thrown.
     */
    public static String getSSid(Context appcontext) {
        try {
            if (getWifiManager(appcontext) != null) {
                WifiInfo mWifiInfo = getWifiManager(appcontext).getConnectionInfo();
                if (mWifiInfo != null) {
                    String SSID = mWifiInfo.getSSID();
                    // 去掉 SSID 前后包含的 " 引号
                    if (SSID.length() > 2 && SSID.startsWith("\"") && SSID.endsWith("\"")) {
                        return SSID.substring(1, SSID.length() - 1);
                    } else {
                        return SSID;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the BSSID as WifiInfo gives it, or an empty string when there is no manager or info,
     * or when an exception is thrown.
     */
    public static String getBSSid(Context appcontext) {
        try {
            if (getWifiManager(appcontext) != null) {
                WifiInfo mWifiInfo = getWifiManager(appcontext).getConnectionInfo();
                if (mWifiInfo != null) {
                    return mWifiInfo.getBSSID();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final int NETWORK_NONE = 0;//没有网络
    public static final int NETWORK_MOBILE = 1;//移动网络
    public static final int NETWORK_WIFI = 2;//wifi网络
    public static final int NETWORK_OTHER_CONNECT = 3;//其他网络

    /**
     * Classifies the active network: NONE when there is no ConnectivityManager or no connected
     * active network, WIFI or MOBILE by type, and OTHER_CONNECT for any other connected type.
     */
    public static int getNetWorkState(Context context) {
        int netState = NETWORK_NONE;
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if (conn == null) {
            return netState;
        }
        NetworkInfo net = conn.getActiveNetworkInfo();
        if (net != null && net.isConnected()) {
            if (net.getType() == ConnectivityManager.TYPE_WIFI) {
                netState = NETWORK_WIFI;
            } else if (net.getType() == ConnectivityManager.TYPE_MOBILE) {
                netState = NETWORK_MOBILE;
            } else {
                netState = NETWORK_OTHER_CONNECT;
            }
        }
        return netState;
    }

    public static boolean haveNetWork(Context context) {
        return getNetWorkState(context) != NETWORK_NONE;
    }

    /**
     * Joins the first saved configuration whose SSID equals the quoted ssid, or, when startWith is
     * true, merely begins with a quote plus ssid, so Home also matches "Home5G".
     */
    public static void connectWifi(Context context, String ssid, String password, boolean startWith) {
        // This call also fills mWifiManager, which connectByNetworkId below relies on.
        List<WifiConfiguration> wifiConfigurationList = getWifiManager(context).getConfiguredNetworks();
        for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
            if (startWith ? !wifiConfiguration.SSID.startsWith("\"" + ssid) : !wifiConfiguration.SSID.equals("\"" + ssid + "\"")) {
                continue;
            } else {
                // A non-empty password replaces the stored key, wrapped in quotes as a passphrase,
                // and is saved before connecting; an empty one keeps the existing key.
                if (!TextUtils.isEmpty(password)) {
                    wifiConfiguration.preSharedKey = "\"" + password + "\"";
                    getWifiManager(context).updateNetwork(wifiConfiguration);
                }
                connectByNetworkId(context, wifiConfiguration.networkId);
                // After the reflective connect, enableNetwork with true disables the other saved
                // networks, and reassociate forces a fresh association.
                getWifiManager(context).enableNetwork(wifiConfiguration.networkId, true);
                getWifiManager(context).reassociate();
                // Only the first matching configuration is used.
                break;
            }
        }
    }

    /**
     * Calls WifiManager's non-public connect(WifiConfiguration, ActionListener) by reflection with
     * no listener; any failure, including the method not existing, is printed and ignored.
     */
    public static void connectByConfig(Context context, WifiConfiguration wifiConfiguration) {
        try {
            Method connect = WifiManager.class.getDeclaredMethod("connect", WifiConfiguration.class,
                    Class.forName("android.net.wifi.WifiManager$ActionListener"));
            if (connect != null) {
                connect.setAccessible(true);
                connect.invoke(getWifiManager(context), wifiConfiguration, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches the declared methods for a connect whose first parameter is an int and calls it
     * with networkId and a null second argument; nothing happens if none is found.
     */
    public static void connectByNetworkId(Context context, int networkId) {
        Method connect = null;
        Method[] allmethod = mWifiManager.getClass().getDeclaredMethods();
        for (Method mw : allmethod) {
            if ("connect".equalsIgnoreCase(mw.getName())) {
                Class[] parameterType = mw.getParameterTypes();
                if (parameterType != null) {
                    if (parameterType.length > 0) {
                        if ("int".equalsIgnoreCase(parameterType[0].getName())) {
                            connect = mw;
                        }
                    }
                }
            }

            // This check sits inside the loop, so the first matching method is invoked and the
            // search stops; invocation errors are printed and ignored.
            if (connect != null) {
                try {
                    connect.invoke(mWifiManager, networkId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * Caches the WifiManager from the application context, so later calls and connectByNetworkId
     * share one instance.
     */
    public static WifiManager getWifiManager(Context context) {
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(context.WIFI_SERVICE);
        }
        return mWifiManager;
    }
}
