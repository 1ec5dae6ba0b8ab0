package com.android.bjcr.util;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the 1C lock's Bluetooth frames: AES/ECB without padding, so the data must be a multiple
 * of 16 bytes and the key 16, 24 or 32 bytes (the lock keys are 16-byte MD5 digests).
 */
public class AESCryptUtil {

    private static final String TRANSFORMATION = "AES/ECB/NoPadding";

    public static byte[] encrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /**
     * decrypt for received frames: null when the key or the frame is not valid for AES.
     */
    public static byte[] decryptResp(byte[] key, byte[] data) {
        try {
            return decrypt(key, data);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A new array of a's length holding a XOR b byte by byte; bytes of a beyond the end of b are
     * copied unchanged.
     */
    public static byte[] orElseBetweenTwoByteArray(byte[] a, byte[] b) {
        byte[] result = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            result[i] = i < b.length ? (byte) (a[i] ^ b[i]) : a[i];
        }
        return result;
    }
}
