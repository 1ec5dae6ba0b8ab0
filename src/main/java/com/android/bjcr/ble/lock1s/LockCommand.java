package com.android.bjcr.ble.lock1s;

import com.android.bjcr.util.IntegerUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public builder returns a complete frame from getByteListFromData, always with type 2.
 */
public class LockCommand {
    /**
     * Function getDeviceInfo get device info   1
     */
    public static byte[] getDeviceInfo() {
        // With no payload the frame is seven bytes: 0x57 0x72 0x01 0x02 0x00 0x00 and the
        // checksum.
        return getByteListFromData(LockCommandID.CMD_GET_DEVICE_INFO, 2, null);
    }

    /**
     * CODE： verifNet   2
     *
     * @param verifType 校验类型 1S验签  2网络验签
     * @param signType  验签方式 1MAC验签  2SN验签
     * @param mac       mac
     * @param sn        12位设备序列号   如：001122334455
     */
    public static byte[] verifNet(int verifType, int signType, byte[] mac, long sn) {
        List<Integer> data = new ArrayList<>();
        data.add(verifType);
        data.add(signType);
        // The mac bytes are copied as given and their count is not checked, so the payload length
        // follows the array.
        data.addAll(IntegerUtil.getIntListFromBytes(mac));
        // Splits sn into four big-endian bytes, e.g. 0x11223344 gives 0x11, 0x22, 0x33, 0x44. This
        // is exact only for 0 to 0xFFFFFFFF; larger values leave the first value above 255, and
        // negative ones give negative values.
        data.add((int) (sn / 0x1000000));
        data.add((int) (sn % 0x1000000 / 0x10000));
        data.add((int) (sn % 0x10000 / 0x100));
        data.add((int) (sn % 0x100));

        return getByteListFromData(LockCommandID.CMD_VERIF_NET, 2, data);
    }

    /**
     * CODE：恢复连接   3
     */
    public static byte[] recovery() {
        return getByteListFromData(LockCommandID.CMD_RECOVERY, 2, null);
    }

    /**
     * CODE：注册信息   4
     *
     * @param registerInfoType 注册信息的类型   1人脸信息  2声音声纹信息  3刷卡信息  4rmc
     * @param userId           录入人的id
     * @param role             录入信息对应角色   1管理员  2 用户   3 游客 4陌生人  15 空
     * @param password         用户的密码  00000000 ~ 99999999(在键盘上输入密码后点击#键,如果无输入，不可进行录入) 或 00000000-255 255 255 255
     * @param visitorPassword  临时用户密码  0000000000 - 99999999  或 07 255 255 255
     */
    public static byte[] registerInfo(int registerInfoType, int userId, int role, long password, long visitorPassword) {
        List<Integer> data = new ArrayList<>();
        data.add(registerInfoType);
        // Unlike registerAdminInfo, userId and role are one byte each here, so both must stay
        // within 0 to 255.
        data.add(userId);
        data.add(role);
        // A zero password replaces both password fields with eight 0xFF bytes, and visitorPassword
        // is ignored. Both branches add eight values, so the payload is always 11 long.
        if (password == 0) {
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
        } else {
            data.add((int) (password / 0x1000000));
            data.add((int) (password % 0x1000000 / 0x10000));
            data.add((int) (password % 0x10000 / 0x100));
            data.add((int) (password % 0x100));

            data.add((int) (visitorPassword / 0x1000000));
            data.add((int) (visitorPassword % 0x1000000 / 0x10000));
            data.add((int) (visitorPassword % 0x10000 / 0x100));
            data.add((int) (visitorPassword % 0x100));
        }

        return getByteListFromData(LockCommandID.CMD_REGISTER_INFO, 2, data);
    }

    /**
     * CODE：设置管理员信息   5
     *
     * @param userId          管理员ID
     * @param infoCount       信息总数
     * @param FingerCount     指纹信息数  不注册为0
     * @param RmcCount        RMC信息数  不注册为0
     * @param password        用户的密码  00000000 ~ 99999999(在键盘上输入密码后点击#键,如果无输入，不可进行录入)
     * @param visitorPassword 临时用户密码  0000000000 - 99999999
     * @param name            用户名字  最多五个
     * @param openTime        有效期信息  精度到秒
     */
    public static byte[] registerAdminInfo(int userId, int infoCount, int FingerCount, int RmcCount, long password, long visitorPassword, String name, long openTime) {
        List<Integer> data = new ArrayList<>();
        // userId is two big-endian bytes (0 to 65535), e.g. 300 gives 0x01, 0x2C.
        data.add(userId / 0x100);
        data.add(userId % 0x100);
        data.add(infoCount);
        data.add(FingerCount);
        data.add(RmcCount);
        if (password == 0) {
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
        } else {
            data.add((int) (password / 0x1000000));
            data.add((int) (password % 0x1000000 / 0x10000));
            data.add((int) (password % 0x10000 / 0x100));
            data.add((int) (password % 0x100));
            data.add((int) (visitorPassword / 0x1000000));
            data.add((int) (visitorPassword % 0x1000000 / 0x10000));
            data.add((int) (visitorPassword % 0x10000 / 0x100));
            data.add((int) (visitorPassword % 0x100));
        }

        // Each character adds only the first byte of its default-charset encoding, so multi-byte
        // characters lose the rest. Names shorter than 10 are zero-padded to 10; longer ones are
        // not cut and lengthen the payload. With a name of at most 10, the payload is 27 bytes.
        int nameLength = name.length();
        for (int i = 0; i < nameLength; ) {
            int next = i + 1;
            data.add((int) name.substring(i, next).getBytes()[0]);
            i = next;
        }
        if (nameLength < 10) {
            for (int i = 0; i < 10 - nameLength; i++) {
                data.add(0x00);
            }
        }
        // openTime uses the same four-byte split as the passwords, exact up to 0xFFFFFFFF.
        data.add((int) (openTime / 0x1000000));
        data.add((int) (openTime % 0x1000000 / 0x10000));
        data.add((int) (openTime % 0x10000 / 0x100));
        data.add((int) (openTime % 0x100));

        return getByteListFromData(LockCommandID.CMD_REGISTER_ADMIN_INFO, 2, data);
    }

    /**
     * CODE：删除用户信息   6
     * （删除用户下所有信息，或删除用户下的一个或多个类型的信息）
     *
     * @param typedInfoType 删除信息的类型 01指纹信息 02用户信息 03刷卡信息 04RMC信息 05Face信息 06pupil信息 07N/A 08 N/A 09Wristband 10VIPPassword 15 所有信息
     * @param deleType      删除方式   1删除单个用户下一个信息   2删除单个用户下多个信息   用于分类型删除信息
     * @param userId        用户ID   根据type_info中的置值
     */
    public static byte[] deleInfo(int typedInfoType, int deleType, int userId) {
        List<Integer> data = new ArrayList<>();
        data.add(typedInfoType);
        data.add(deleType);
        data.add(userId / 0x100);
        data.add(userId % 0x100);

        return getByteListFromData(LockCommandID.CMD_DELE_INFO, 2, data);
    }

    /**
     * CODE：修改用户信息   7
     *
     * @param changeFuncType 1修改用户信息  2修改&设置游客信息
     * @param typedInfoType  删除信息的类型 01指纹信息 02用户信息  15 所有信息
     * @param userId         21-255   根据type_info中的置值
     * @param password       管理员的密码  00000000 ~ 99999999(在键盘上输入密码后点击#键,如果无输入，不可进行录入)
     * @param visitorPassword  临时用户密码  0000000000 - 99999999  或 07 255 255 255
     */
    public static byte[] changeInfo(int changeFuncType, int typedInfoType, String userId, int password, long visitorPassword, long password1) {
        List<Integer> data = new ArrayList<>();
        data.add(changeFuncType);
        data.add(typedInfoType);
        // parseInt throws NumberFormatException for a null, empty or non-numeric userId.
        int userCode = Integer.parseInt(userId);
        data.add(userCode / 0x100);
        data.add(userCode % 0x100);
        // password goes in as a single value here, so it must fit one byte.
        data.add(password);
        // A zero visitorPassword sends eight 0xFF bytes and password1 is ignored. Otherwise
        // visitorPassword comes first, then password1.
        if (visitorPassword == 0) {
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
        } else {
            data.add((int) (visitorPassword / 0x1000000));
            data.add((int) (visitorPassword % 0x1000000 / 0x10000));
            data.add((int) (visitorPassword % 0x10000 / 0x100));
            data.add((int) (visitorPassword % 0x100));
            data.add((int) (password1 / 0x1000000));
            data.add((int) (password1 % 0x1000000 / 0x10000));
            data.add((int) (password1 % 0x10000 / 0x100));
            data.add((int) (password1 % 0x100));
        }

        return getByteListFromData(LockCommandID.CMD_CHANGE_INFO, 2, data);
    }

    /**
     * CODE：获取日志记录数量   8
     */
    public static byte[] getDiaryRecordNumber() {
        return getByteListFromData(LockCommandID.CMD_GET_DIARY_RECORD_NUMBER, 2, null);
    }

    /**
     * CODE：获取日志记录   9
     *
     * @param modNumber 模式数量
     * @param verfNumber 认证数量
     * (modeNumber * verfNumber * 3 * 11 bytes） + 1byte cs
     */
    public static byte[] getDiaryRecord(int modNumber, int verfNumber) {
        List<Integer> data = new ArrayList<>();
        // Both counts are two big-endian bytes each, 0 to 65535.
        data.add(modNumber / 0x100);
        data.add(modNumber % 0x100);
        data.add(verfNumber / 0x100);
        data.add(verfNumber % 0x100);

        return getByteListFromData(LockCommandID.CMD_GET_DIARY_RECORD, 2, data);

    }

    /**
     * CODE：获取门锁开锁记录数量   10
     */
    public static byte[] getOpelLockInfoNumber() {
        return getByteListFromData(LockCommandID.CMD_GET_OPEL_LOCK_INFO_NUMBER, 2, null);
    }

    /**
     * CODE：获取门锁开锁记录   11
     *
     * @param verfType  该认证类型
     * @param userType  该类型下的user Type
     * @param modNumber    模式group的order
     * @param verfNumber    认证id的order
     * (modeNumber * verfNumber *5 + 1byte cs
     */
    public static byte[] getOpelLockInfo(int verfType, int userType, int modNumber, int verfNumber) {
        List<Integer> data = new ArrayList<>();
        data.add(verfType);
        data.add(userType);
        data.add(modNumber / 0x100);
        data.add(modNumber % 0x100);
        data.add(verfNumber / 0x100);
        data.add(verfNumber % 0x100);

        return getByteListFromData(LockCommandID.CMD_GET_OPEL_LOCK_INFO, 2, data);
    }

    /**
     * CODE：发送网络号、密码、网络状态  wifi  12
     *
     * @param wifiName     wifi名
     * @param wifiPassword wifi密码
     */
    public static byte[] stateNoticeWifi(String wifiName, String wifiPassword) {
        List<Integer> data = new ArrayList<>();
        // The sub-type byte precedes the JSON text in the payload.
        data.add(LockCommandID.WIFI_INFO_NOTICE);
        // Name and password are inserted without escaping, so they must not contain double quotes
        // or backslashes. For example, "ab" and "12" give {"S":"ab","P":"12"} in default-charset
        // bytes.
        data.addAll(IntegerUtil.getIntListFromBytes(("{\"S\"" + ":" + "\"" + wifiName + "\"" + "," + "\"P\"" + ":" + "\"" + wifiPassword + "\"" + "}").getBytes()));

        return getByteListFromData(LockCommandID.CMD_STATE_NOTICE, 2, data);
    }

    /**
     * CODE：设置锁端参数 13
     *
     * @param modeType   工作模式  1模式1(默认)  2模式2  3模式3
     * @param voice      音量     1高  2中  3低   4静音
     * @param holdTime   开关门限时 5-30
     * @param seatType   座位类型  1三位分体两边开门  2三位分体中间开门  3固定式4位   4组合式
     * @param lockType   插销类型  1 A类（锁体+插销+汽缸） 2 B类（锁体+汽缸）
     * @param lockType1  锁类型   1左开门    2右开门
     * @param eleState   电磁铁类型 1无电磁铁   2电磁铁
     * @param quickState 急救快走 1无急救快走    2急救快走
     */
    public static byte[] lockSetup(int modeType, int voice, int holdTime, int seatType, int lockType, int lockType1, int eleState, int quickState) {
        List<Integer> data = new ArrayList<>();
        data.add(modeType);
        data.add(voice);
        data.add(holdTime);
        data.add(seatType);
        data.add(lockType);
        data.add(lockType1);
        data.add(eleState);
        data.add(quickState);

        return getByteListFromData(LockCommandID.CMD_LOCK_SETUP, 2, data);
    }

    /**
     * CODE：获取锁端参数  14
     */
    public static byte[] getLockSetup() {
        return getByteListFromData(LockCommandID.CMD_GET_LOCK_SETUP, 2, null);
    }

    /**
     * CODE：OTA升级
     *
     * @param appName app name 最多6位 前面如果不足6位 用_来填充  例如 _zc10b
     * @param version 版本号 如  1.0
     */
    public static byte[] firmwareUpdate(String appName, String version) {
        List<Integer> data = new ArrayList<>();
        int length = appName.length();
        // Left-pads with underscores to six characters, e.g. "zc10b" becomes "_zc10b". Names of
        // six or more are sent unchanged.
        if (length < 6) {
            for (int i = 0; i < 6 - length; i++) {
                appName = "_" + appName;
            }
        }
        data.addAll(IntegerUtil.getIntListFromBytes(appName.getBytes()));

        // split takes a regex, hence the escaped dot. Only exactly two parts add version bytes:
        // "1.0" gives 1, 0, while "1" or "1.0.2" add none. A non-numeric part throws
        // NumberFormatException.
        String[] split = version.split("\\.");

        if (split.length == 2) {
            data.add(Integer.parseInt(split[0]));
            data.add(Integer.parseInt(split[1]));
        }

        return getByteListFromData(LockCommandID.CMD_FIRMWARE_UPDATE, 2, data);
    }

    /**
     * CODE：OTA升级数据传输
     *
     * @param firmwareApp 1 5 RMC  2 6 声音模块  3 4 WIFI模块
     * @param packNow     当前的包序号
     * @param packNum     包总数
     * @param writeData   写入数据
     */
    public static byte[] firmwareUpdateData(int firmwareApp, int packNow, int packNum, byte[] writeData) {
        List<Integer> data = new ArrayList<>();
        data.add(firmwareApp);
        data.add(packNow / 0x100);
        data.add(packNow % 0x100);
        data.add(packNum / 0x100);
        data.add(packNum % 0x100);
        // The chunk length goes ahead of the data as two bytes. The whole payload, including these
        // seven leading bytes, must stay under 65536.
        data.add(writeData.length / 0x100);
        data.add(writeData.length % 0x100);
        data.addAll(IntegerUtil.getIntListFromBytes(writeData));

        return getByteListFromData(LockCommandID.CMD_FIRMWARE_UPDATE_DATA, 2, data);
    }

    /**
     * CODE：设置wifi密码   17
     *
     * @param appName PASSWORD最大10位，不足10位时在后面用0x00填充
     */
    public static byte[] setEleKey(int verfType, int userType, String appName) {
        List<Integer> data = new ArrayList<>();
        data.add(verfType);
        data.add(userType);
        int length = appName.length();
        // Uses the same first-byte-per-character encoding and ten-byte zero padding as the name in
        // registerAdminInfo, with no cut above 10.
        for (int i = 0; i < length; ) {
            int next = i + 1;
            data.add((int) appName.substring(i, next).getBytes()[0]);
            i = next;
        }
        if (length < 10) {
            for (int i = 0; i < 10 - length; i++) {
                data.add(0x00);
            }
        }
        return getByteListFromData(LockCommandID.CMD_SET_ELE_KEY, 2, data);
    }

    /**
     * CODE：网络开锁   18
     *
     * @param verfType  0 开锁 1 关锁
     * @param userType  市民 0x01   运营商 0x02   操作员 0x03  车队管理员 0x04  车队司机 0x05   运行管理员 0x06
     * @param userId     用户id
     * @param authCode  网络动态口令
     * @param now  网络时间戳
     */
    public static byte[] netEleOpenLock(int verfType, int userType, int userId, byte[] authCode, long now) {
        List<Integer> data = new ArrayList<>();
        data.add(verfType);
        data.add(userType);
        data.add(userId / 0x100);
        data.add(userId % 0x100);
        // authCode bytes are copied raw, and their count is not checked.
        data.addAll(IntegerUtil.getIntListFromBytes(authCode));
        data.add((int) (now / 0x1000000));
        data.add((int) (now % 0x1000000 / 0x10000));
        data.add((int) (now % 0x10000 / 0x100));
        data.add((int) (now % 0x100));

        return getByteListFromData(LockCommandID.CMD_NET_ELE_OPEN_LOCK, 2, data);
    }

    /**
     * CODE：网络注册锁端软件信息   19
     *
     * @param netType 1网络接口 2网络apn 3网络电信IOT 4网络联通IOT 5网络移动IOT 6网络数据中心IP 7网络数据中心PORT
     * @param id      网络口令id
     * @param mac      持久密码
     * @param authCode      临时密码
     * @param describe      网络描述
     */
    public static byte[] netRegisterSofInfo(int netType, int id, int ifcord, long mac, long authCode, String describe) {
        List<Integer> data = new ArrayList<>();
        data.add(netType);
        data.add(id);
        data.add(ifcord);
        // A zero mac sends eight 0xFF bytes and authCode is ignored.
        if (mac == 0) {
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
            data.add(255);
        } else {
            data.add((int) (mac / 0x1000000));
            data.add((int) (mac % 0x1000000 / 0x10000));
            data.add((int) (mac % 0x10000 / 0x100));
            data.add((int) (mac % 0x100));

            data.add((int) (authCode / 0x1000000));
            data.add((int) (authCode % 0x1000000 / 0x10000));
            data.add((int) (authCode % 0x10000 / 0x100));
            data.add((int) (authCode % 0x100));
        }

        // A fixed pair 0x00 0x0A always precedes the describe field.
        data.add(0);
        data.add(10);

        // Unlike the other text fields, describe is always exactly ten bytes: it is cut at 10
        // characters and zero-padded below that.
        for (int i = 0; i < describe.length() && i < 10; ) {
            int next = i + 1;
            data.add((int) describe.substring(i, next).getBytes()[0]);
            i = next;
        }
        if (describe.length() < 10) {
            for (int i = 0; i < 10 - describe.length(); i++) {
                data.add(0x00);
            }
        }

        return getByteListFromData(LockCommandID.CMD_NET_REGISTER_SOF_INFO, 2, data);
    }

    /**
     * 组装数据：包头、指令、包长、数据、效验位都添加之后，调用自动生成数组
     *
     * @param type 指令类型 0 返回 1 一个字节  2 两个字节
     */
    private static byte[] getByteListFromData(int cmd, int type, List<Integer> data) {
        // A null payload becomes an empty list, so payload-less commands still get a full header
        // with length 0 0.
        if (data == null) {
            data = new ArrayList<>();
        }
        // The size is read before any header value is inserted, so the length field counts payload
        // bytes only. It splits into two big-endian bytes, so it is exact only below 65536.
        int size = data.size();
        // Each insert at index 0 pushes the earlier ones right, so the inserts run in reverse. The
        // final order is HEAD[0], HEAD[1], cmd, type, length high, length low, then the payload.
        // Reordering these lines changes the frame layout.
        data.add(0, size % 0x100);
        data.add(0, size / 0x100);
        data.add(0, type);
        data.add(0, cmd);

        data.add(0, LockCommandID.HEAD[1]);
        data.add(0, LockCommandID.HEAD[0]);

        // The checksum is taken after the header is in place, so it covers head, cmd, type, length
        // and payload. It is always the last byte. The caller's list is changed in place.
        data.add(IntegerUtil.getCheckSum(data));

        return IntegerUtil.getBytesFromIntList(data);
    }

}
