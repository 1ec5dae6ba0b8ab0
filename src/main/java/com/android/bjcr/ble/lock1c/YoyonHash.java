package com.android.bjcr.ble.lock1c;

/**
 * Maps a digest byte (0 to 255) to one password character for the one-time password list.
 */
public class YoyonHash {
    // Digits only, as the passwords are typed on the lock keypad: byte b gives '0' + b % 10.
    public static final byte[] OTP_TA = new byte[256];

    static {
        for (int i = 0; i < OTP_TA.length; i++) {
            OTP_TA[i] = (byte) ('0' + i % 10);
        }
    }
}
