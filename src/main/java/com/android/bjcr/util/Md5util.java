/*
 * Produces MD5 digests as lowercase hex text for files and strings, and as raw byte arrays for a
 * string or two concatenated arrays. It also fills arrays with SecureRandom bytes and wraps
 * AESCryptUtil encryption and decryption so that any exception becomes a null result. The methods
 * are independent and keep no state.
 */
package com.android.bjcr.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Md5util {

    /**
     * 取得文件的md5码
     *
     * @param file
     *            文件
     * @return String md5码
     */
    public static String getMd5(File file) {
        // A null, missing or non-regular file returns an empty string, as does any exception while
        // reading or hashing.
        if (null == file || !file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        int len = 0;
        byte buffer[] = new byte[8192];
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8192-byte chunks, so a large file is hashed without being loaded whole.
            while ((len = in.read(buffer)) != -1) {
                digester.update(buffer, 0, len);
            }
            byte[] result = digester.digest();
            String md5 = "";
            int hex;
            for (int i = 0; i < result.length; i++) {
                hex = result[i] & 0xFF;
                String hexStr = Integer.toHexString(hex);
                // Pads single-digit hex so every byte takes two characters, e.g. 0x0A gives 0a,
                // which keeps the result at 32 characters.
                if (hexStr.length() == 1) {
                    hexStr = "0" + hexStr;
                }
                md5 += hexStr;
            }
            return md5;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * 计算字符的Md5编码
     *
     * @param src
     *            输入字符
     * @return String md5字符串
     */
    public static String getMd5StrFromStr(String src) {
        try {
            StringBuffer sb = new StringBuffer("");
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input is hashed in whatever
            // encoding that charset produces.
            md.update(src.getBytes());
            byte[] digest = md.digest();
            int value;
            for (int offset = 0; offset < digest.length; offset++) {
                value = digest[offset];
                // Converts the signed byte to 0..255, e.g. -1 becomes 255 and prints as ff; values
                // under 16 get a leading zero.
                if (value < 0)
                    value += 256;
                if (value < 16)
                    sb.append("0");
                sb.append(Integer.toHexString(value));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    //生成随机字节数组
    public static void genRandomByteArray(byte [] array) {
        new SecureRandom().nextBytes(array);
    }

    public static byte[] getMd5(String in){

        // Each char is cast to a byte, which keeps only its low 8 bits, e.g. U+4E2D becomes 0x2D.
        // The raw 16-byte digest is returned, not hex.
        char[] charValue = in.toCharArray();
        byte[] byteValue = new byte[charValue.length];
        for (int i = 0; i < charValue.length; i++) {
            byteValue[i] = (byte) charValue[i];
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        md5.reset();
        return md5.digest(byteValue);
    }

    //checksum的md5值
    //生成Ckey
    public static byte[] genCkey(byte []arr1, byte []arr2) {
        // Hashes arr1 followed by arr2, e.g. 16 and 4 bytes give a 20-byte input and a 16-byte
        // digest; swapping the arguments changes the result.
        byte []ckey = new byte[arr1.length + arr2.length];
        System.arraycopy(arr1,0, ckey, 0, arr1.length);
        System.arraycopy(arr2,0, ckey, arr1.length, arr2.length);

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        }
        catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        md5.reset();
        return md5.digest(ckey);
    }

    //AES加密数据packet
    public static byte[] aesEncrypt(byte [] data, byte []key) {
        byte []cipherData = null;
        try {
            // Any exception from AESCryptUtil is swallowed, so a null return is the only sign that
            // encryption failed; decryptResp behaves the same way.
            cipherData = AESCryptUtil.encrypt(data, key);
        }
        catch (Exception e) {

        }

        return cipherData;
    }

    //数据解密
    public static byte[] decryptResp(byte []data, byte []key) {
        byte []decryptResp = null;
        try {
            decryptResp = AESCryptUtil.decrypt(data,key);
        }
        catch (Exception e) {

        }
        return decryptResp;
    }

}
