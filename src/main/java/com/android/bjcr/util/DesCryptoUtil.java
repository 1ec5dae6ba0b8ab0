/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. Both directions take the key and the IV from the first 8 bytes of the key
 * string, so the same key string must be used for both.
 */
package com.android.bjcr.util;

import android.util.Base64;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCryptoUtil {
    public static String encryptDES(String value, String key) throws Exception
    {
        byte[] iv = new byte[8];
        // The key string must yield at least 8 bytes or this copy throws; those bytes serve as the
        // IV.
        System.arraycopy(key.getBytes(), 0, iv, 0, 8);
        Cipher cipher=Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec uses the first 8 UTF-8 bytes of the key as the DES key.
        DESKeySpec sks =new DESKeySpec(key.getBytes("UTF-8"));
        SecretKeyFactory skfactory=SecretKeyFactory.getInstance("DES");
        Key secretKey=skfactory.generateSecret(sks);
        IvParameterSpec param=new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, param);
        byte[] encryptedData= cipher.doFinal(value.getBytes("UTF-8"));
        return new String(Base64.encode(encryptedData,Base64.DEFAULT));
    }
    public static String decryptDES(String value, String key) throws Exception
    {
        //iv 和密钥均取 key 的前 8 个字节
        byte[] bytes = new byte[8];
        System.arraycopy(key.getBytes(), 0, bytes, 0, 8);
        IvParameterSpec zeroIv = new IvParameterSpec(bytes);
        //采用CBC(加密算法/工作模式/填充模式)
        SecretKeySpec secretKey = new SecretKeySpec(bytes, "DES");//"DES"指定为DES算法
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKey, zeroIv);
        byte[] decrypted = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
        // The plaintext is decoded with the platform default charset.
        return new String(decrypted);
    }
}
