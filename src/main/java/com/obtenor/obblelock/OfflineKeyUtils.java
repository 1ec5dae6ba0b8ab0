/*
 * Builds a numeric code from a timestamp by splitting the UTC time into hour, day, month and year
 * bit fields. These are packed with type-specific fields into a 32-bit pattern that carries a
 * 3-bit checksum and a leading parity bit. The pattern is then RC4-encrypted under a hex key and
 * returned as a Long. offlineKeyOriginalInfo drives the whole process and picks one of two packing
 * methods by type, while filterTime left-pads each bit field. The RC4 key schedule runs in Java,
 * and the keystream step is handed to the native abc method from the key library.
 */
package com.obtenor.obblelock;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class OfflineKeyUtils {
    private static final String TAG = "OfflineKeyUtils";
    static
    {
        System.loadLibrary("key");
    }
    /**
     * log writes to logcat only while this flag is true, and it starts out false.
     */
    private static boolean isLog;
    private static void log(String msg){
        if(isLog)
            Log.d(TAG, msg);
    }
    Long offlineKeyOriginalInfo(Long timeStmp
            , String offlineRC4Key
            ,Integer type
            ,Integer deadLine
            ){
        TimeZone timeZone=TimeZone.getTimeZone("UTC");
        Calendar cal = Calendar.getInstance(timeZone);
        log(" ===== timezone ===== " + cal.getTimeZone());
        // The stamp counts seconds from a fixed offset. Adding the offset and multiplying by 1000
        // gives the epoch milliseconds that Date expects.
        cal.setTime(new Date((timeStmp+1577836800)*1000));//2020-01-01 0:0:0

        log("cal ====== "+ cal.getTime());

        // Only year % 4 is used later, so years four apart pack identically.
        int year=cal.get(Calendar.YEAR);

        //hour
        int hour=cal.get(Calendar.HOUR_OF_DAY);//24hr
        StringBuilder hour_19ThBuilder = new StringBuilder();
        hour_19ThBuilder.append(Integer.toBinaryString(hour));
        // Padded to 5 bits, so hour 7 gives "00111". filterTime never truncates.
        filterTime(hour_19ThBuilder,5);
        log(" ====== 0th-4th hour ====== " + hour_19ThBuilder);

        //date
        int date=cal.get(Calendar.DATE);
        StringBuilder date_10ThTo18ThBuilder = new StringBuilder();
        date_10ThTo18ThBuilder.append(Integer.toBinaryString(date));
        filterTime(date_10ThTo18ThBuilder,5);
        log(" ====== 5th-9th date ====== " + date_10ThTo18ThBuilder);

        //month
        int month=cal.get(Calendar.MONTH);//<0,11>
        StringBuilder month_29ThTo32ThBuilder = new StringBuilder();
        // 1 is added so months count from 1; March (2) becomes 3, which is padded to "0011" below.
        month_29ThTo32ThBuilder.append(Integer.toBinaryString(month+1));
        // Applies the same left padding as filterTime, written out inline.
        if (month_29ThTo32ThBuilder.length() < 4) {
            String substring = month_29ThTo32ThBuilder
                    .substring(0, month_29ThTo32ThBuilder.length());
            month_29ThTo32ThBuilder.delete(0, month_29ThTo32ThBuilder.length());
            for (int i = substring.length();i<4;++i) {
                month_29ThTo32ThBuilder.append("0");
            }
            month_29ThTo32ThBuilder.append(substring);
        }
        log(" ====== 10th-13th month ====== " + month_29ThTo32ThBuilder);
        //year
        StringBuilder year_10TO27ThBuilder = new StringBuilder();
        String yearBinaryString = Integer.toBinaryString(year%4);
        year_10TO27ThBuilder.append(yearBinaryString);
        // Pads a single digit to two, so a year % 4 of 1 gives "01". The delete empties the
        // builder because its end index is clamped to the length.
        if (year_10TO27ThBuilder.length() < 2) {
            year_10TO27ThBuilder.delete(0, date_10ThTo18ThBuilder.length());
            year_10TO27ThBuilder.append("0"+yearBinaryString);
        }
        log(" ====== year ====== " +year_10TO27ThBuilder);
        String hexStringOrininal=null;
        StringBuilder minuteSecond = new StringBuilder();
        // Types 0 and 2 share one packing that differs only in its 4-bit and 3-bit fields; type 1
        // packs a 10-bit deadLine instead.
        if (type.equals(0)) {//永久或有限次数
            hexStringOrininal = codeInLimitedTimesOrUnlimitedTime(hour_19ThBuilder,
                    date_10ThTo18ThBuilder, month_29ThTo32ThBuilder,
                    year_10TO27ThBuilder, type,minuteSecond, deadLine);
        } else if (type.equals(1)) {//临时密码
            hexStringOrininal= tempCodeStartPriod(hour_19ThBuilder, date_10ThTo18ThBuilder,
                    month_29ThTo32ThBuilder, year_10TO27ThBuilder, deadLine);
        } else if (type.equals(2)) {//时段密码
            int min=cal.get(Calendar.MINUTE);
            // Counts minutes in tens, so minute 47 gives 4, padded to "100".
            minuteSecond.append(Integer.toBinaryString(min/10));
            filterTime(minuteSecond,3);
            hexStringOrininal = codeInLimitedTimesOrUnlimitedTime(hour_19ThBuilder,
                    date_10ThTo18ThBuilder, month_29ThTo32ThBuilder,
                    year_10TO27ThBuilder, type,minuteSecond, deadLine);
        }
        log(" ====== 加密前 hexString ====== "+hexStringOrininal);
        // Any type other than 0, 1 or 2 leaves the string null, and this call then throws a
        // NullPointerException.
        int hexLength = hexStringOrininal.length();
        // Long.toHexString drops leading zeros, so the value is padded back to 8 digits, for
        // example "1a2b3c" becomes "001a2b3c". This gives RC4 exactly 4 bytes.
        if (hexLength < 8){
            for (int i = hexLength;i<8;++i){
                hexStringOrininal = "0"+hexStringOrininal;
            }
            log(" ====== 补0后 hexString ====== "+hexStringOrininal);
        }

        String encryString = encryRC4String(hexStringOrininal, offlineRC4Key);
        log(" ====== encryString ====== "+encryString);
        // The encrypted hex string is parsed as base 16 and returned as the code.
        Long valueInt = Long.valueOf(encryString,16);
        log(" ====== Integer pwdid ====== "+valueInt);
        Long pwdid = valueInt;
        log(" ====== Long pwdid ====== "+pwdid);

        return pwdid;
    }

    /**
     * Left-pads builder with zeros up to bitNum characters, so "101" with 5 becomes "00101";
     * longer contents are left unchanged.
     */
    private static void filterTime(StringBuilder builder,Integer bitNum){
        if (builder.length() < bitNum) {
            String substring = builder
                    .substring(0, builder.length());
            builder.delete(0, builder.length());
            for (int i = substring.length();i<bitNum;++i) {
                builder.append("0");
            }
            builder.append(substring);
        }
    }

    /**
     * Packs a temporary code by splitting a 10-bit deadLine into its top 2 bits and its low 8
     * bits. The low 8 bits lead the 24-bit time block, and the top 2 bits sit just before that
     * block, after "00" and the checksum.
     */
    private static String tempCodeStartPriod(StringBuilder hour_19ThBuilder,
                                             StringBuilder date_10ThTo18ThBuilder,
                                             StringBuilder month_29ThTo32ThBuilder,
                                             StringBuilder year_10TO27ThBuilder,
                                             Integer deadLine){

        StringBuilder deadBuilder = new StringBuilder();
        deadBuilder.append(Integer.toBinaryString(deadLine));
        log("--- long --- deadline ----- "
                +Long.toBinaryString(deadLine));
        // The split assumes 10 bits, so 300 gives "0100101100", which splits into "01" and
        // "00101100"; a larger value shifts every later field.
        filterTime(deadBuilder, 10);
        log("====== deadLine ======"+deadBuilder);
        /*
         * 6th~28th
         */
        StringBuilder towenty_6ThTo28ThBuilder = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        StringBuilder twoBuilder = new StringBuilder(deadBuilder.subSequence(0, 2));
        log(" ====== 24-25th ====== "+twoBuilder);
        deadBuilder.delete(0, 2);
        builder.append(new StringBuilder(deadBuilder.subSequence(0, deadBuilder.length())));
        // builder holds 8 + 2 + 4 + 5 + 5 = 24 bits: the low deadLine bits, then year, month, day
        // and hour.
        builder.append(year_10TO27ThBuilder);
        builder.append(month_29ThTo32ThBuilder);
        builder.append(date_10ThTo18ThBuilder);
        builder.append(hour_19ThBuilder);
        log(" ====== addBuilder ====== "+builder);
        log(" ====== 0-8th ====== "+builder.substring(0,8));
        log(" ====== 8-16th ====== "+builder.substring(8,16));
        log(" ====== 16-24th ====== "+builder.substring(16,24));
        // The checksum sums the 24 bits as three bytes and reduces the total mod 8: 0x12 + 0x34 +
        // 0x56 = 156, and 156 % 8 = 4 gives "100".
        Integer sumlong = ((Integer.valueOf(builder.substring(0, 8), 2)+
                Integer.valueOf(builder.substring(8, 16), 2))+
                (Integer.valueOf(builder.substring(16, 24), 2)));
        Integer mod8 = sumlong % 8;
        towenty_6ThTo28ThBuilder.append(Integer.toBinaryString(mod8));
        filterTime(towenty_6ThTo28ThBuilder, 3);
        log(" ====== towenty_6ThTo28Th ====== "+towenty_6ThTo28ThBuilder);
        /*
         *  30th~31th
         */
        StringBuilder thirty_and_thirtyoneBuilder = new StringBuilder();
        thirty_and_thirtyoneBuilder.append("00");
        /*
         *  32th
         */
        StringBuilder oneBuilder = new StringBuilder();
        StringBuilder _30_to_32_31_Builder = new StringBuilder();
        StringBuilder _30_32thBuilder = new StringBuilder();
        _30_32thBuilder
                .append(thirty_and_thirtyoneBuilder)
                .append(towenty_6ThTo28ThBuilder)
                .append(twoBuilder);
        _30_32thBuilder.append(builder);
        // Splitting on the empty string yields one string per character, so count ends as the
        // number of 1 bits in the 31-bit pattern.
        String[] split = _30_32thBuilder.toString().split("");
        Integer count=new Integer(0);
        for (String a : split) {
            if(a.equals("1"))
                count++;
        }
        log(" ====== count ======= "+count);
        log(" ====== pre 31 ======= "+_30_32thBuilder);
        // The parity bit makes the total number of ones in the 32 bits even, so a pattern with 5
        // ones gets a leading "1".
        if (count % 2 == 0)
            oneBuilder.append("0");
        else
            oneBuilder.append("1");
        _30_to_32_31_Builder.append(oneBuilder)
                .append(_30_32thBuilder);
        log(" ========= 32bits ========= "+_30_to_32_31_Builder);
        // 32 bits can exceed int, so the pattern is parsed as a Long before the hex conversion.
        Long value = Long.valueOf(_30_to_32_31_Builder.toString(),2);
        String hexString = Long.toHexString(value);
        log(" ====== hexString ====== "+hexString);
        return hexString ;
    }

    /**
     * Packs type 0 and type 2 codes as a 24-bit block of a 0 bit, a 4-bit time field, a 3-bit
     * minute field, then year, month, day and hour. The block is preceded by "00", a 3-bit
     * checksum and a fixed "11", with a leading parity bit in front.
     */
    private static String codeInLimitedTimesOrUnlimitedTime(StringBuilder hour_19ThBuilder,
                                                                  StringBuilder date_10ThTo18ThBuilder,
                                                                  StringBuilder month_29ThTo32ThBuilder,
                                                                  StringBuilder year_10TO27ThBuilder,
                                                                  Integer type,
                                                                  StringBuilder minuteSecond,
                                                                  Integer deadLine){
        // Type 0 passes an empty minute field, which becomes "000" here.
        if(minuteSecond.length()==0)minuteSecond.append("000");
        StringBuilder timeBuilder=new StringBuilder();

        // Type 0 uses a zero time field, and type 2 stores deadLine in 4 bits, which keeps the
        // block at 24 bits only when deadLine is below 16. Any other type leaves timeBuilder
        // empty.
        if (type.equals(0))
            timeBuilder.append("0000");
        else if (type.equals(2)){
            timeBuilder.append(Integer.toBinaryString(deadLine));
            filterTime(timeBuilder,4);
        }

        /*
         * 6th~28th
         */
        StringBuilder zeroBuilder = new StringBuilder();
        zeroBuilder.append("0");
        StringBuilder twoOneBuilder = new StringBuilder();
        // These fixed bits take the place that the temporary code gives to the top deadLine bits.
        twoOneBuilder.append("11");
        StringBuilder towenty_6ThTo28ThBuilder = new StringBuilder();
        StringBuilder addBuilder = new StringBuilder();
        addBuilder.append(zeroBuilder);
        addBuilder.append(timeBuilder);
        addBuilder.append(minuteSecond);
        // The block holds 1 + 4 + 3 + 2 + 4 + 5 + 5 = 24 bits, so the three byte slices below
        // cover all of it.
        addBuilder.append(year_10TO27ThBuilder);
        addBuilder.append(month_29ThTo32ThBuilder);
        addBuilder.append(date_10ThTo18ThBuilder);
        addBuilder.append(hour_19ThBuilder);
        log(" ====== addBuilder ====== "+addBuilder);
        log(" ====== 0-8th ====== "+addBuilder.substring(0,8));
        log(" ====== 8-16th ====== "+addBuilder.substring(8,16));
        log(" ====== 16-24th ====== "+addBuilder.substring(16,24));
        Integer sumlong = ((Integer.valueOf(addBuilder.substring(0, 8), 2)+
                Integer.valueOf(addBuilder.substring(8, 16), 2))+
                (Integer.valueOf(addBuilder.substring(16, 24), 2)));
        Integer mod8 = sumlong % 8;
        towenty_6ThTo28ThBuilder.append(Integer.toBinaryString(mod8));
        filterTime(towenty_6ThTo28ThBuilder, 3);
        log(" ====== towenty_6ThTo28Th ====== "+towenty_6ThTo28ThBuilder);
        /*
         *  30th~31th
         */
        StringBuilder thirty_and_thirtyoneBuilder = new StringBuilder();
        thirty_and_thirtyoneBuilder.append("00");
        /*
         *  32th
         */
        StringBuilder oneBuilder = new StringBuilder();
        StringBuilder _30_to_32_31_Builder = new StringBuilder();
        StringBuilder _30_32thBuilder = new StringBuilder();
        _30_32thBuilder
                .append(thirty_and_thirtyoneBuilder)
                .append(towenty_6ThTo28ThBuilder)
                .append(twoOneBuilder);
        _30_32thBuilder.append(addBuilder);
        String[] split = _30_32thBuilder.toString().split("");
        Integer count=new Integer(0);
        for (String a : split) {
            if(a.equals("1"))
                count++;
        }
        log(" ====== count ======= "+count);
        log(" ====== pre 31 ======= "+_30_32thBuilder);
        if (count % 2 == 0)
            oneBuilder.append("0");
        else
            oneBuilder.append("1");
        _30_to_32_31_Builder.append(oneBuilder)
                .append(_30_32thBuilder);
        log(" ========= 32bits ========= "+_30_to_32_31_Builder);
        Long value = Long.valueOf(_30_to_32_31_Builder.toString(),2);
        String hexString = Long.toHexString(value);
        log(" ====== hexString ====== "+hexString);
        return hexString;
    }


    /*
     * RC4加密解密算法
     */
    private static byte[] initKey(String aKey) {
        // Runs the RC4 key scheduling on the hex-decoded key bytes, and the key index wraps at the
        // key length.
        byte[] b_key = hexToByte(aKey);
        byte state[] = new byte[256];
        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }
        int index1 = 0;
        int index2 = 0;
        // An empty key returns null before the scheduling runs, and that null reaches the native
        // call.
        if (b_key.length == 0) {
            return null;
        }
        for (int i = 0; i < 256; i++) {
            index2 = ((b_key[index1] & 0xff) + (state[i] & 0xff) + index2) & 0xff;
            byte tmp = state[i];
            state[i] = state[index2];
            state[index2] = tmp;
            index1 = (index1 + 1) % b_key.length;
        }
        return state;
    }

    private native void abc(byte []res,byte []s,byte []input);
    private byte[] rc4Transform(byte[] input, String mKey) {
        byte[] s = initKey(mKey);
        byte res[]=new byte[input.length];
        // The native abc fills res, which is sized to the input, from the schedule and the input.
        abc(res,s,input);
        return res;
    }
    /*
     * RC4加密
     */
    private byte[] encryRC4Byte(String aInput, String aKey) {
        byte[] data = null;
        if(aInput == null || aKey == null) {
            return data;
        }
        data = hexToByte(aInput);
        data = rc4Transform(data, aKey);
        return data;
    }
    /*
     * 把16进制字符串转换成字节数组
     */
    private static byte[] hexToByte(String inHex){
        int hexLength = inHex.length();
        int resultLength;
        // An odd-length string gets a leading zero, so "abc" is read as "0abc" and gives {0x0a,
        // 0xbc}. The loop, bounded by the original length, still visits both pairs at j = 0 and 2.
        if (hexLength % 2 == 1){
            resultLength = (hexLength + 1) / 2;
            inHex = "0" + inHex;
        }else {
            resultLength = hexLength / 2;
        }
        byte [] result = new byte[resultLength];
        String hex;
        for (int i = 0,j = 0; j < hexLength; i++, j += 2){
            hex = inHex.substring(j,j + 2);
            result[i] = (byte)Integer.parseInt(hex,16);
        }
        return result;
    }
    /*
     * RC4加密
     */
    private String encryRC4String(String aInput, String aKey){
        String cipher = null;
        if(aInput == null || aKey == null) {
            return cipher;
        }
        // 加密
        byte[] data = encryRC4Byte(aInput, aKey);
        cipher = CharsUtil.bytes2hex(data);
        return cipher;
    }
    /*
     * RC4解密
     * input 字符串密文
     * aKey 解密密钥
     */
    private String decryRC4(String input, String aKey) {
        String result = null;
        if(input == null || aKey == null) {
            return result;
        }
        // 解密
        byte[] res = hexToByte(input);
        // Decryption runs the same rc4Transform as encryption, here on the hex-decoded ciphertext.
        res = rc4Transform(res, aKey);
        result = CharsUtil.bytes2hex(res);
        return result;
    }

}
