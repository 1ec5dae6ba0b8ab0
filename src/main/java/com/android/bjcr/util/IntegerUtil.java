/*
 * Converts between bytes, unsigned integers, hexadecimal and binary digit strings, UTF-8 text and
 * big-endian long values, and computes a modulo-256 checksum over byte frames. getIntFromByte
 * reads bytes as unsigned, so Integer lists hold 0 to 255. They convert back to bytes by keeping
 * the low 8 bits.
 */
package com.android.bjcr.util;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * @Description: 数据转换类
 */

public class IntegerUtil {
    /**
     * 根据字节数组获取 0~255 的整形数组
     * @param bytes
     * @return
     */
    public static List<Integer> getIntListFromBytes(byte[] bytes) {
        List<Integer> params = new ArrayList<>();
        for (byte param : bytes) {
            // E.g. the byte -16 becomes 240.
            params.add(getIntFromByte(param));
        }
        return params;
    }
    /**
     * 根据字节数组获取 0~ff 的十六进制整形数组
     * @param bytes
     * @return
     */
    public static List<String> getHexIntListFromBytes(byte[] bytes) {
        List<String> params = new ArrayList<>();
        for (byte param : bytes) {
            // toHexString adds no leading zero, so 10 becomes a, not 0a.
            params.add(Integer.toHexString(getIntFromByte(param)));
        }
        return params;
    }
    /**
     * 根据字节数组获取 0~ff 的十六进制字符串
     * @param bytes
     * @return
     */
    public static String get2HexStrFromBytes(byte[] bytes) {
        List<String> params = getHexIntListFromBytes(bytes);
        String str = "";
        for (int i=0;i<params.size();i++) {
            // Single digits are padded to two, e.g. bytes 0x0A and 0xFF give 0aff.
            if (params.get(i).length() == 1) {
                str +="0" + params.get(i);
            }
            else {
                str += params.get(i);
            }
        }
        return str;
    }

    /**
     * Adds all values and keeps the low 8 bits, e.g. 16 + 245 + 32 = 293 gives 37.
     */
    public static int getCheckSum(List<Integer> bs) {
        int sum = 0;
        for (Integer b: bs) {
            sum += b;
        }
        return (sum % 256);
    }

    /**
     * 数据校验
     * @param datas
     * @return
     */
    public static boolean checkDataSum(List<Integer> datas) {
        boolean check = false;
        if (datas == null || datas.size() == 0) {
            return check;
        }
        // The last element is the expected checksum and is removed from the caller's list, so
        // afterwards datas holds only the payload; e.g. [1, 2, 3] passes and becomes [1, 2].
        int checkSum = datas.get(datas.size() - 1);
        datas.remove(datas.size() - 1);
        if (checkSum == getCheckSum(datas)) {
            check = true;
        }
        return check;
    }

    /**
     * 获取两位十六进制字符串
     * @param param
     * @return
     */
    public static String get2HexStrFromInt(int param) {
        // E.g. 10 gives 0a; a negative value yields eight hex digits because toHexString treats it
        // as unsigned.
        String code = Integer.toHexString(param);
        if (code.length() == 1) {
            code = "0" + code;
        }
        return code;
    }


    /**
     * 将 整形数组转换为十六进制
     * @param datas
     * @return
     */
    public static String getHexStrFromIntList(List<Integer> datas) {
        if (datas == null || datas.size() == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder("");
        for (int i=0;i<datas.size();i++) {
            String hexStr = Integer.toHexString(datas.get(i));
            // Values below 16 get a leading 0, e.g. [1, 171] gives 01ab.
            if (hexStr.length() < 2) {
                builder.append(0);
            }
            builder.append(hexStr);
        }
        return builder.toString();
    }

    /**
     * @param bits ，每 bits 个十六进制字符转换为整形
     * @param hexStr
     * @return
     */
    public static List<Integer> getIntListFromHexStr(String hexStr, int bits) {
        List<Integer> params = new ArrayList<>();
        if (hexStr == null) {
            return params;
        }
        // Characters after the last full group are ignored, e.g. 0aff with bits 2 gives [10, 255]
        // and 0af gives [10].
        for (int i=0;i<hexStr.length()/bits;i++) {
            int start = bits*i;
            String str = hexStr.substring(start, start+bits);
            int data = Integer.parseInt(str, 16);
            params.add(data);
        }
        return params;
    }

    /**
     * 将整形数据转换为二进制 0,1 字符数组
     * @param param
     * @param width
     * @return
     */
    public static List<Integer> get2IntListFromInt(int param, int width) {
        String binaryStr = Integer.toBinaryString(param);
        int binaryStrWith = binaryStr.length();
        StringBuilder builder = new StringBuilder("");
        // Left-pads with zeros up to width, e.g. 5 with width 4 gives [0, 1, 0, 1]; a longer value
        // is not cut, so 9 with width 2 gives four digits.
        for (int i=0;i<width-binaryStrWith;i++) {
            builder.append(0);
        }
        String str = builder.append(binaryStr).toString();
        List<Integer> params = new ArrayList<>();
        for (int i=0;i<str.length();i++) {
            params.add(Integer.parseInt(str.substring(i, i+1)));
        }
        return params;
    }

    /**
     * 将整形数组转为字节数组
     * @param params
     * @return*/

    public static byte[] getBytesFromIntList(List<Integer> params) {
        if (params == null) {
            return new byte[0];
        }
        int size = params.size();
        byte[] bytes = new byte[size];
        for (int i=0;i<size;i++) {
            // The cast keeps the low 8 bits, so 255 becomes -1 and 256 becomes 0.
            bytes[i] = (byte)((int)params.get(i));
        }
        return bytes;
    }
    /**
     * 将整形数组转为字符串
     * @param params
     * @return*/

    public static String getStringFromIntList(List<Integer> params) {
        byte[] bytes = getBytesFromIntList(params);
        return getStringFromBytes(bytes);
    }

    public static String getStringFromBytes(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        try {
            return new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
    /**
     * Returns the string's UTF-8 bytes, or an empty array only if UTF-8 is unsupported.
     */
    public static byte[] getBytesFromString(String str) {
        try {
            return str.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }
    /**
     * 整形转为定长字符串
     * @param param
     * @return*/
    public static String getStringFromInt(int param, int len) {
        // Longer strings keep their last len digits, e.g. 12345 with len 3 gives 345; shorter ones
        // are zero-padded, e.g. 7 gives 007.
        String str = param + "";
        if (str.length() > len) {
            return str.substring(str.length()-len);
        }
        if (str.length() == len) {
            return str;
        }
        int lenth = len - str.length();
        for (int i=0;i<lenth;i++) {
            str = "0" + str;
        }
        return str;
    }
    public static byte[] getRandomBytes(int num) {
        byte[] params = new byte[num];
        Random random = new Random();
        for (int i=0;i<num;i++) {
            // Each byte holds a digit value from 0 to 9, not its character code.
            params[i] = new Byte(random.nextInt(10) + "");
        }
        return params;
    }
    public static long bytesToLong(byte[] bytes) {
        // Places the bytes right-aligned within the first 8 positions and reads them back as a
        // big-endian long, e.g. {0x01, 0x02} starts at position 6 and reads as 258; with more than
        // 8 bytes, the first 8 are read.
        ByteBuffer buffer = ByteBuffer.allocate(15);
        buffer.position(Math.max(0, 8 - bytes.length));
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();
        return buffer.getLong();
    }
    public static byte[] longToBytes(long x, int count) {
        // Writes x big-endian at the start; for count under 8 it returns the last count bytes,
        // e.g. 258 with count 2 gives {0x01, 0x02}, while count 8 or more returns count bytes with
        // x first and zeros after.
        ByteBuffer buffer = ByteBuffer.allocate(Math.max(count, 8));
        buffer.putLong(0, x);
        if (count < 8) {
            return Arrays.copyOfRange(buffer.array(), 8 - count, 8);
        }
        return buffer.array();
    }
    public static int getIntFromByte(byte byt) {
        // The mask removes sign extension, so -1 gives 255.
        return (0xff & byt);
    }

}
