/*
 * Static helpers for text checks, length limits, date formatting and device lookups; the class
 * holds no state apart from the M24HOURMS field that getFutureWeekDate reads. The length helpers
 * (cleanPassword, cleanName, getEllipsizedStr, getCheckLength) weigh each character and compare
 * the running sum with a limit. They build on the isChinese, isUpperCase, isLowerCase and isName
 * character tests. Device helpers chain: getDevCategoryFromName turns a model name into a category
 * key, which getProductNameFromCategory and getDeviceTypeNameFromCategory map to string resource
 * ids. The two repeat-description methods turn a 7-entry weekday list into localized text.
 */
package com.android.bjcr.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.bjcr.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {
    /**
     * Blank strings count as empty because trim() removes leading and trailing characters up to
     * U+0020, so a string of only spaces or tabs returns true.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().equals("");
    }

    //判断是否是数字
    public static boolean isOnlyNum(String s) {
        // matches() must cover the whole string, so one non-digit anywhere fails, and the empty
        // string fails because + needs at least one ASCII digit.
        return s.matches("[0-9]+");
    }

    //判断是否是电话号码
    public static boolean isPhoneNum(String s) {
        // Accepts exactly 11 ASCII digits whose first digit is 1; a null argument returns false
        // before isOnlyNum is reached.
        if (s != null && s.length() == 11 && isOnlyNum(s) && s.startsWith("1")) {
            return true;
        }
        return false;
    }

    public static boolean isPassword(String password) {
        // The lookaheads require at least one digit, one lowercase and one uppercase ASCII letter,
        // and the final group limits the total to 8 to 20 characters of any kind; for example
        // Abcdefg1 passes, while abcdefg1 fails for lack of a capital.
        Pattern p = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(.{8,20})$");
        Matcher m = p.matcher(password);
        return m.matches();
    }

    /**
     * Drops every character that is not an ASCII letter or digit, then cuts what remains at a
     * weighted width of index, with capitals weighing 0.68 and digits or lowercase letters 0.5.
     */
    public static String cleanPassword(String password, int index) {
        String kept = "";
        if (StringUtil.isEmpty(password)) {
            return "";
        }

        for (int i = 0; i < password.length(); i++) {
            String ch = password.substring(i, i + 1);
            if (isOnlyNum(ch) || StringUtil.isLowerCase(ch) || StringUtil.isUpperCase(ch)) {
                kept += ch;
            }
        }

        double length = 0;
        for (int i = 0; i < kept.length(); i++) {
            String ch = kept.substring(i, i + 1);
            length += StringUtil.isUpperCase(ch) ? 0.68 : 0.5;
            // The character whose weight pushes the sum past index is excluded, since substring(0,
            // i) stops before it; with index 2 and abcde the sums run 0.5, 1.0, 1.5, 2.0, 2.5, so
            // abcd is returned.
            if (length > index) {
                return kept.substring(0, i);
            }
        }
        return kept;
    }

    public static String getDate(long time, String type) {
        // Formats in the default locale and time zone, so the same instant can give different text
        // on different devices.
        return new SimpleDateFormat(type).format(new Date(time));
    }

    /**
     * Parses a timestamp without a zone in the default time zone, renders it with Date.toString,
     * parses that text back with a US-locale pattern of the same shape, and only then formats it
     * with type; any ParseException leaves the result null.
     */
    public static String switchCreateTime(String createTime, String type) {
        //把T给去掉
        SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        String formatted = null;
        try {
            Date date = isoFormat.parse(createTime);
            String dateStr = date.toString();
            SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
            Date reparsed = format.parse(dateStr);
            formatted = new SimpleDateFormat(type).format(reparsed);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatted;
    }

    /**
     * If the pattern can't parse the text, millis stays null and parseLong throws
     * NumberFormatException instead of returning.
     */
    public static long getDate(String time, String type) {
        // The pattern is applied in the default time zone, so the returned epoch milliseconds
        // depend on the device setting.
        SimpleDateFormat format = new SimpleDateFormat(type);
        String millis = null;
        try {
            Date date = format.parse(time);
            millis = String.valueOf(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return Long.parseLong(millis);
    }

    public static boolean isToday(long time) {
        // Compares calendar days as yyyy-MM-dd strings in the default time zone, so two instants
        // on the same local day match whatever their hour.
        return Objects.equals(getDate(time, "yyyy-MM-dd"), getDate(System.currentTimeMillis(), "yyyy-MM-dd"));
    }

    /**
     * Turns a model name into the category key used by the two resource lookups below; null stays
     * null and any unlisted name gives an empty string.
     */
    public static String getDevCategoryFromName(String name) {
        if (name == null) return null;
        switch (name) {
            case "H19":
            case "H19C":
            case "H19D":
            case "H19S":
                return "wristband";
            case "YN5009":
                return "smartlock";
            case "FA-S1":
                return "smartlock_1s";
            default:
                return "";
        }
    }

    public static int getProductNameFromCategory(String category) {
        // A null category gets R.string.band, while the empty string that getDevCategoryFromName
        // returns for an unknown model falls to the default R.string.device.
        if (category == null) return R.string.band;
        switch (category) {
            case "wristband":
                return R.string.cxb_band;
            case "smartlock":
                return R.string.smart_lock_1c;
            case "smartlock_1s":
                return R.string.smart_lock_1s;
            case "gas_n1":
                return R.string.sensor_gas;
            case "door_n1":
                return R.string.sensor_doors_defense;
            case "temp_rh_n1":
                return R.string.sensor_temperature_humidity;
            case "waterleak_n1":
                return R.string.sensor_water_immersion;
            case "person_ir_n1":
                return R.string.sensor_body_infrared;
            case "smoke_n1":
                return R.string.sensor_smoke;
            case "onoff_switch_n1":
                return R.string.scene_switch;
            case "gateway_1c":
                return R.string.smart_gateway;
            case "waterPurifier_1s":
                return R.string.water_purifier;
            default:
                return R.string.device;

        }
    }

    /**
     * Groups categories more coarsely than getProductNameFromCategory: both lock categories share
     * one id, and null, the sensor categories and anything unlisted all give
     * R.string.other_device.
     */
    public static int getDeviceTypeNameFromCategory(String category) {
        if (category == null) return R.string.other_device;
        switch (category) {
            case "wristband":
                return R.string.wearable_device;
            case "smartlock":
            case "smartlock_1s":
                return R.string.security_equipment_device;
            case "gateway_1c":
                return R.string.gateway_dev;
            case "waterPurifier_1s":
                return R.string.house_electric_device;
            default:
                return R.string.other_device;
        }
    }

    public static String getJsonStrFromMap(Map<String, Object> paramsMap) {
        JSONObject jsonObject = new JSONObject();
        for (String key : paramsMap.keySet()) {
            try {
                // Each entry is put separately, so a JSONException on one value is logged and the
                // remaining keys still go in; on Android, put with a null value removes the key
                // instead of storing a JSON null.
                jsonObject.put(key, paramsMap.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return jsonObject.toString();
    }

    /**
     * Keeps characters until the weighted width reaches length, weighting a character in the
     * isChinese range as 1, an ASCII capital as 0.75 and anything else as 0.5, and appends an
     * ellipsis only when characters were cut off.
     */
    public static String getEllipsizedStr(String message, int length) {
        String result = "";
        if (message != null) {
            double total = 0;
            for (int i = 0; i < message.length(); i++) {
                //当长度达到设置长度时候跳出循环即为截取到的数据
                if (total >= length) {
                    break;
                }
                String ch = message.substring(i, i + 1);
                //判断是否是汉字
                double weight = isChinese(ch) ? 1 : isUpperCase(ch) ? 0.75 : 0.5;
                total = total + weight;
                result = result + ch;
            }
            // The second condition keeps the ellipsis off a text that reaches the limit on its
            // last character and so lost nothing; for abcdef with length 2 the loop stops after
            // abcd at 2.0, giving abcd plus the ellipsis.
            if (total >= length && !message.equals(result)) {
                result += "…";
            }
        }
        return result;
    }

    //判断是否为中文
    public static boolean isChinese(String str) {
        // Every char must lie from 19968 up to but not including 40869; the test is per UTF-16
        // char, and an empty string returns true because the loop never runs.
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (!(19968 <= c && c < 40869)) {
                return false;
            }
        }
        return true;
    }

    //判断是不是大写
    public static boolean isUpperCase(String str) {
        // True only when every char is an ASCII capital A to Z; as with isChinese, an empty string
        // returns true.
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (!(65 <= c && c <= 90)) {
                return false;
            }
        }
        return true;
    }

    //判断是不是小写
    public static boolean isLowerCase(String str) {
        // ASCII a to z only; an empty string returns true.
        char[] ch = str.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            if (!(97 <= c && c <= 122)) {
                return false;
            }
        }
        return true;

    }

    //判断长度是否在min和max之间：汉字计1，大写字母计0.68，其他字符计0.5
    public static boolean getCheckLength(String str, double min, double max) {

        // A null or blank string passes only when min is 0, whatever max is.
        if (isEmpty(str)) {
            return min == 0 ? true : false;
        }

        double value = 0;
        for (int i = 0; i < str.length(); i++) {
            String ch = str.substring(i, i + 1);
            // Capitals weigh less here than in getEllipsizedStr; for example A, b and one CJK
            // character sum to 0.68 + 0.5 + 1 = 2.18.
            value += isChinese(ch) ? 1 : isUpperCase(ch) ? 0.68 : 0.5;
        }

        return value >= min && value <= max;
    }

    public static boolean haveEmoji(String str) {
        // find() scans the whole input, so a single character in any of the listed ranges anywhere
        // returns true.
        String reg = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]";
        Pattern pattern = Pattern.compile(reg, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    //用户输入的名字
    public static boolean isName(String str) {
        // Spaces and underscores are removed before testing, so they are always allowed; a string
        // made only of them, or of other characters that trim() removes, counts as empty and
        // returns true.
        str = str.replace(" " , "").replace("_" , "");
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Allowed chars are the range isChinese uses, ASCII capitals, lowercase letters and
            // digits; anything else, including punctuation and the surrogate halves of emoji,
            // returns false.
            if (!((19968 <= c && c < 40869)
                    || (65 <= c && c <= 90)
                    || (97 <= c && c <= 122)
                    || (48 <= c && c <= 57))
                    ) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when any char of str falls in the EMOJI_REGIX class, or when every char is in the
     * isChinese range; an empty string therefore returns true through isChinese.
     */
    public static boolean isNotEmoji(String str) {
        Pattern p = Pattern.compile(EMOJI_REGIX);
        Matcher m = p.matcher(str);
        return m.find() || isChinese(str);
    }

    /**
     * A single character class, used only by isNotEmoji and compiled again on every call.
     */
    private static final String EMOJI_REGIX = "[-.@~,\uff0b\u00d7\uff1d\uff0d\u00b0\u00b1\uff1c\uff1e\u00f7:*?!_#/=+\\n\ufe49&^;%\u2026$\\..<<>|\u00b7\u00a5\"{\u2013'\u20ac\uff0c\u3002\uff1f\uff01\uff5e\u3001\uff1a\uff03\uff1b\uff05\uff0a\u2014\u2014\u2026\u2026\uff06\u00b7\uff04\uff08\u2018\u2019\u201c\u201d[\u300e\u300e\u3014\u3014\uff5b\uff5b\u3010\uffe5\uffe1\u2640\u2016\u3016\u300a\u300c\u300d\u300b\u3017\u3011\uff5d\uff5d\u3015\u3015\u300f\u300f]\u201d\uff09}}\">`~!@#_$%^&*()+=|{}':;',\\\\[\\\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1fA-Za-z0-9]";

    /**
     * Filters one character at a time through isName, so spaces, underscores and other characters
     * removed by trim() survive; the rest is then cut at weighted width index, with CJK 1,
     * capitals 0.68 and everything else 0.5.
     */
    public static String cleanName(String name, int index) {
        String kept = "";
        if (StringUtil.isEmpty(name)) {
            return "";
        }

        for (int i = 0; i < name.length(); i++) {
            String ch = name.substring(i, i + 1);
            if (isName(ch)) {
                kept += ch;
            }
        }

        double length = 0;
        for (int i = 0; i < kept.length(); i++) {
            String ch = kept.substring(i, i + 1);
            length += StringUtil.isChinese(ch) ? 1 : StringUtil.isUpperCase(ch) ? 0.68 : 0.5;
            // As in cleanPassword, the character that pushes the sum past index is dropped with
            // everything after it; with index 1 and one CJK character followed by a, the sums are
            // 1 then 1.5, so only the CJK character is kept.
            if (length > index) {
                return kept.substring(0, i);
            }
        }

        return kept;
    }

    public static boolean checkIsMac(String mac) {
        if (isEmpty(mac)) {
            return false;
        }

        // Only the number of colon-separated parts is checked, not their content; String.split
        // drops trailing empty parts, so six parts followed by a trailing colon still return true.
        String[] strings = mac.split(":");
        return strings.length == 6;
    }

    /**
     * Reads the 7-bit mask of WeekRepeatActivity: index 6 (lowest bit) is Monday, index 0 Sunday.
     * Indices 2 to 6 are the workday set and 0 and 1 the weekend. Names are built from index 6
     * down to 0, so index 6 maps to weeks[0]. The weeks array needs 7 entries.
     */
    public static String getRepeatDesc(Context context, int repeat) {
        List<Integer> repeatList = IntegerUtil.get2IntListFromInt(repeat, 7);

        // The four special cases cannot overlap: all zero, the five workday entries alone, the two
        // weekend entries alone, or all seven; any other mask falls through to the list of day
        // names.
        if (repeatList.get(0) == 0 && repeatList.get(1) == 0 &&
                repeatList.get(2) == 0 && repeatList.get(3) == 0 &&
                repeatList.get(4) == 0 && repeatList.get(5) == 0 && repeatList.get(6) == 0) {
            return context.getResources().getString(R.string.only_one);
        }
        if (repeatList.get(6) == 1 && repeatList.get(5) == 1 &&
                repeatList.get(4) == 1 && repeatList.get(3) == 1 &&
                repeatList.get(2) == 1 && repeatList.get(1) == 0 && repeatList.get(0) == 0) {
            return context.getResources().getString(R.string.every_workday);
        }
        if (repeatList.get(6) == 0 && repeatList.get(5) == 0 &&
                repeatList.get(4) == 0 && repeatList.get(3) == 0 &&
                repeatList.get(2) == 0 && repeatList.get(1) == 1 && repeatList.get(0) == 1) {
            return context.getResources().getString(R.string.every_weekend);
        }
        if (repeatList.get(0) == 1 && repeatList.get(1) == 1 &&
                repeatList.get(2) == 1 && repeatList.get(3) == 1 && repeatList.get(4) == 1 &&
                repeatList.get(5) == 1 && repeatList.get(6) == 1) {
            return context.getResources().getString(R.string.every_day);
        }

        String repeatStr = "";
        String[] weeks = context.getResources().getStringArray(R.array.weeks);
        // Names are joined with four spaces, and the separator is added only once repeatStr is
        // non-empty; for example, a mask with only entries 6 and 0 set gives weeks[0], four
        // spaces, then weeks[6].
        if (repeatList.get(6) == 1) {
            repeatStr = weeks[0];
        }
        if (repeatList.get(5) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[1];
        }
        if (repeatList.get(4) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[2];
        }
        if (repeatList.get(3) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[3];
        }
        if (repeatList.get(2) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[4];
        }
        if (repeatList.get(1) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[5];
        }
        if (repeatList.get(0) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[6];
        }
        return repeatStr;
    }

    /**
     * Same output rules as getRepeatDesc on a different layout: entries 1 to 5 are the workday set
     * and 0 and 6 the weekend, names run from entry 5 down to entry 0 as weeks[0] to weeks[5], and
     * entry 6 comes last as weeks[6].
     */
    public static String getRepeatDescFromIntegrateBand(Context context, int repeat) {
        List<Integer> repeatList = IntegerUtil.get2IntListFromInt(repeat, 7);

        if (repeatList.get(0) == 0 && repeatList.get(1) == 0 &&
                repeatList.get(2) == 0 && repeatList.get(3) == 0 &&
                repeatList.get(4) == 0 && repeatList.get(5) == 0 && repeatList.get(6) == 0) {
            return context.getResources().getString(R.string.only_one);
        }
        if (repeatList.get(1) == 1 && repeatList.get(2) == 1 &&
                repeatList.get(3) == 1 && repeatList.get(4) == 1 &&
                repeatList.get(5) == 1 && repeatList.get(0) == 0 && repeatList.get(6) == 0) {
            return context.getResources().getString(R.string.every_workday);
        }
        if (repeatList.get(1) == 0 && repeatList.get(2) == 0 &&
                repeatList.get(3) == 0 && repeatList.get(4) == 0 &&
                repeatList.get(5) == 0 && repeatList.get(0) == 1 && repeatList.get(6) == 1) {
            return context.getResources().getString(R.string.every_weekend);
        }
        if (repeatList.get(0) == 1 && repeatList.get(1) == 1 &&
                repeatList.get(2) == 1 && repeatList.get(3) == 1 && repeatList.get(4) == 1 &&
                repeatList.get(5) == 1 && repeatList.get(6) == 1) {
            return context.getResources().getString(R.string.every_day);
        }

        String repeatStr = "";
        String[] weeks = context.getResources().getStringArray(R.array.weeks);
        // For example, entries 5 and 6 alone match no special case and give weeks[0], four spaces,
        // then weeks[6].
        if (repeatList.get(5) == 1) {
            repeatStr = weeks[0];
        }
        if (repeatList.get(4) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[1];
        }
        if (repeatList.get(3) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[2];
        }
        if (repeatList.get(2) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[3];
        }
        if (repeatList.get(1) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[4];
        }
        if (repeatList.get(0) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[5];
        }
        if (repeatList.get(6) == 1) {
            repeatStr += repeatStr.equals("") ? "" : "    ";
            repeatStr += weeks[6];
        }
        return repeatStr;
    }

    /**
     * Each position first draws 0, 1 or 2 with equal chance to pick a digit, an ASCII capital (65
     * plus 0 to 25) or a lowercase letter (97 plus 0 to 25), then draws the character from the
     * second Random; a length of 0 or less gives an empty string.
     */
    public static String getStringRandom(int length) {
        String val = "";
        Random random = new Random();
        Random random1 = new Random();
        //参数length，表示生成几位随机数
        for (int i = 0; i < length; i++) {
            //输出数字、大写字母还是小写字母
            String charOrNum = random.nextInt(3) % 3 + "";
            if (charOrNum.equals("0")) {
                //数字
                val += random1.nextInt(10);
            } else if (charOrNum.equals("1")) {
                val += (char) (random1.nextInt(26) + 65);
            } else if (charOrNum.equals("2")) {
                val += (char) (random1.nextInt(26) + 97);
            }
        }
        return val;
    }

    /**
     * 生成定长字符串（仅生成数字）
     *
     * @param size 长度
     */

    public static String getStringNumRandom(int size) {
        // Builds size decimal digits, each 0 to 9, so leading zeros can occur; a size of 0 or less
        // gives an empty string.
        String val = "";
        Random random = new Random();
        Random random1 = new Random();
        //参数size，表示生成几位随机数
        for (int i = 0; i < size; i++) {
            //输出数字
            val += random1.nextInt(10);
        }
        return val;
    }

    public static String getDayOfWeek(Context context) {
        return getDayOfWeek(context, System.currentTimeMillis());
    }

    public static String getDayOfWeek(Context context, long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setTime(new Date(time));
        // DAY_OF_WEEK is read in the default time zone; Monday maps to weeks_1 and so on through
        // Sunday to weeks_7.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                return context.getResources().getString(R.string.weeks_1);

            case Calendar.TUESDAY:
                return context.getResources().getString(R.string.weeks_2);

            case Calendar.WEDNESDAY:
                return context.getResources().getString(R.string.weeks_3);

            case Calendar.THURSDAY:
                return context.getResources().getString(R.string.weeks_4);

            case Calendar.FRIDAY:
                return context.getResources().getString(R.string.weeks_5);

            case Calendar.SATURDAY:
                return context.getResources().getString(R.string.weeks_6);

            case Calendar.SUNDAY:
                return context.getResources().getString(R.string.weeks_7);

            default:
                return context.getResources().getString(R.string.weeks_1);
        }
    }

    public static String getMacFromSnCode(String sn) {
        // Only a 12-character value is converted, into six pairs joined by colons, so AABBCCDDEEFF
        // becomes AA:BB:CC:DD:EE:FF; the characters are not checked, and any other length gives an
        // empty string.
        if (isEmpty(sn) || sn.length() != 12) {
            return "";
        } else {
            return sn.substring(0, 2) + ":" +
                    sn.substring(2, 4) + ":" +
                    sn.substring(4, 6) + ":" +
                    sn.substring(6, 8) + ":" +
                    sn.substring(8, 10) + ":" +
                    sn.substring(10, 12);
        }
    }

    public static void callPhone(Context context, String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user; phoneNumber is appended to tel: as is.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        context.startActivity(intent);
    }

    public static ArrayList<String> getFutureWeekDate() {
        ArrayList<String> dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        long time = calendar.getTimeInMillis();
        // Seven yyyy-MM-dd strings starting with the current day, each 24 hours after the one
        // before, formatted in the default time zone.
        for (int i = 0; i < 7; i++) {
            String date = getDate(time, "yyyy-MM-dd");
            dates.add(date);
            time += M24HOURMS;
        }
        return dates;
    }

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in int before widening to long.
     */
    public static  long M24HOURMS = 24*60*60*1000;

    public static String checkStrIsZero(String str) {
        // Drops a fraction made only of zeros: 12.00 gives 12, while 12.50 and 12 come back
        // unchanged; only the part after the first dot is checked, and split drops a trailing
        // empty part, so 12. is returned as is.
        String[] parts = str.split("\\.");
        if (parts.length == 1) {
            return str;
        }
        boolean allZeros = true;
        for (int i = 0 ; i < parts[1].length(); i++) {
            if (parts[1].charAt(i) != '0') {
                allZeros = false;
                break;
            }
        }
        return allZeros ? parts[0] : str;
    }

    public static String get2DecimalPlaces(float p) {
        // Keeps at most two fraction digits and drops trailing zeros and a bare dot, using
        // DecimalFormat's default HALF_EVEN rounding and default-locale separator: 3.14159f gives
        // 3.14 and 2.0f gives 2.
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        return decimalFormat.format(p);
    }


    //设置WebView自适应宽高
    public static String setWebVIewImage(String html) {
        // Wraps an HTML fragment in a page with a device-width, non-zoomable viewport and CSS that
        // caps images and tables at the view width; the fragment is inserted unchanged.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "<style>table{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                +  html
                + "</body></html>";
    }
}
