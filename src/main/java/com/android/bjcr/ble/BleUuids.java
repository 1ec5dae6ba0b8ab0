/*
 * Maps a device-type string to the service and characteristic UUID strings that BleHelper uses for
 * notify and write. "smartlock_1s" and "smartlock" each have their own constants, and null or
 * unknown types fall back to the "smartlock" set. The encrypted notify and write characteristics
 * exist only in the "smartlock" set and are returned for every input.
 */
package com.android.bjcr.ble;

/**
 * description：蓝牙UUID类
 */
public class BleUuids {
    /**
     * Characteristics used for "smartlock_1s".
     */
    private static final String SERVICE_UUID_LOCK_JL = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String NOTIFY_UUID_LOCK_JL = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String WRITE_UUID_LOCK_JL = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * Characteristics used for "smartlock", and the fallback for null or unknown types.
     */
    private static final String SERVICE_UUID_LOCK_MS = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String NOTIFY_UUID_LOCK_MS = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String WRITE_UUID_LOCK_MS = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";

    /**
     * Encrypted characteristics, used only by getEncryptionWriteUuid and getEncryptionNotifyUuid.
     */
    private static final String ENCRYPTION_WRITE_UUID_LOCK_MS = "6e400004-b5a3-f393-e0a9-e50e24dcca9e";
    private static final String ENCRYPTION_NOTIFY_UUID_LOCK_MS = "6e400005-b5a3-f393-e0a9-e50e24dcca9e";

    //Service
    public static String getServiceUuid(String deviceType) {
        // A switch on a null String throws NullPointerException, so null is handled before the
        // switch.
        if (deviceType == null) {
            return SERVICE_UUID_LOCK_MS;
        }
        switch (deviceType) {
            case "smartlock_1s":
                return SERVICE_UUID_LOCK_JL;
            case "smartlock":
                return SERVICE_UUID_LOCK_MS;
        }

        // Unknown types, such as an empty string, get the "smartlock" service.
        return SERVICE_UUID_LOCK_MS;
    }

    //Notify
    public static String getNotifyUuid(String deviceType) {
        if (deviceType == null) {
            return NOTIFY_UUID_LOCK_MS;
        }
        switch (deviceType) {
            case "smartlock_1s":
                return NOTIFY_UUID_LOCK_JL;
            case "smartlock":
                return NOTIFY_UUID_LOCK_MS;
        }

        return NOTIFY_UUID_LOCK_MS;
    }

    //Write
    public static String getWriteUuid(String deviceType) {
        if (deviceType == null) {
            return WRITE_UUID_LOCK_MS;
        }
        switch (deviceType) {
            case "smartlock_1s":
                return WRITE_UUID_LOCK_JL;
            case "smartlock":
                return WRITE_UUID_LOCK_MS;
        }

        return WRITE_UUID_LOCK_MS;
    }

    //Encryption Notify
    public static String getEncryptionNotifyUuid(String deviceType) {
        if (deviceType == null) {
            return ENCRYPTION_NOTIFY_UUID_LOCK_MS;
        }
        switch (deviceType) {
            case "smartlock_1s":
                // This case returns the same value as the default below, so the result does not
                // depend on deviceType.
                return ENCRYPTION_NOTIFY_UUID_LOCK_MS;
        }

        return ENCRYPTION_NOTIFY_UUID_LOCK_MS;
    }

    //Encryption Write
    public static String getEncryptionWriteUuid(String deviceType) {
        if (deviceType == null) {
            return ENCRYPTION_WRITE_UUID_LOCK_MS;
        }
        switch (deviceType) {
            case "smartlock":
                // Like the encrypted notify lookup, every input ends at the same constant.
                return ENCRYPTION_WRITE_UUID_LOCK_MS;
        }

        return ENCRYPTION_WRITE_UUID_LOCK_MS;
    }
}
