/*
 * Holds the constants of the lock's packet protocol: LockCommand frames every request as HEAD[0],
 * HEAD[1], one CMD_* byte, a type byte, a two-byte high-first payload length, the payload and a
 * checksum. The other groups are codes for fields inside payloads or replies, such as verification
 * results, info types, roles, operations and firmware states. Values repeat across groups, so a
 * value is only meaningful together with the field it belongs to. WIFI_INFO_NOTICE is sent as the
 * first payload byte of the state-notice command. lockInfoModel is the one non-final member, a
 * static slot that any caller can read or replace.
 */
package com.android.bjcr.ble.lock1s;

import com.android.bjcr.model.lock1s.LockInfoModel;

/**
 * 命令ID
 */
public class LockCommandID {
    // 指令头 0x57 0x72
    public static final int[] HEAD = {0x57, 0x72};

    // 指令
    public static final int CMD_GET_DEVICE_INFO = 0x01;
    /**
     * Command codes run 0x01 to 0x13 without gaps, and each is used by exactly one LockCommand
     * builder; for example, getDeviceInfo has an empty payload and so yields 0x57 0x72 0x01 0x02
     * 0x00 0x00 followed by the checksum.
     */
    public static final int CMD_VERIF_NET = 0x02;
    public static final int CMD_RECOVERY = 0x03;
    public static final int CMD_REGISTER_INFO = 0x04;
    public static final int CMD_REGISTER_ADMIN_INFO = 0x05;
    public static final int CMD_DELE_INFO = 0x06;
    public static final int CMD_CHANGE_INFO = 0x07;
    public static final int CMD_GET_DIARY_RECORD_NUMBER = 0x08;
    public static final int CMD_GET_DIARY_RECORD = 0x09;
    public static final int CMD_GET_OPEL_LOCK_INFO_NUMBER = 0x0A;
    public static final int CMD_GET_OPEL_LOCK_INFO = 0x0B;
    public static final int CMD_STATE_NOTICE = 0x0C;
    public static final int CMD_LOCK_SETUP = 0x0D;
    public static final int CMD_GET_LOCK_SETUP = 0x0E;
    public static final int CMD_FIRMWARE_UPDATE = 0x0F;
    /**
     * Its payload is the app byte, then packet index, packet total and chunk length, each of these
     * three as two bytes with the high byte first, then the chunk itself.
     */
    public static final int CMD_FIRMWARE_UPDATE_DATA = 0x10;
    public static final int CMD_SET_ELE_KEY = 0x11;
    public static final int CMD_NET_ELE_OPEN_LOCK = 0x12;
    public static final int CMD_NET_REGISTER_SOF_INFO = 0x13;

    // 健对
    public static final int ERROR_ERROR = 2;

    // 1S验签
    public static final int VERIF_FALSE = 1;
    /**
     * Here true is 2 and false is 1, the reverse of EXECUTE_TRUE 1 and EXECUTE_FALSE 2.
     */
    public static final int VERIF_TRUE = 2;
    // MAC SN末尾六位
    public static final int MAC_SIGN = 1;
    /**
     * verifNet's signType documentation uses the same 1 for MAC and 2 for SN.
     */
    public static final int SN_SIGN = 2;
    //注册
    public static final int REGISTER_TRUE = 1;
    public static final int REGISTER_FALSE = 2;
    public static final int REGISTER_EXIT = 4;
    /**
     * Timeout is 3 and exit is 4, so the numeric order differs from the declaration order.
     */
    public static final int REGISTER_TIMEOUT = 3;

    // SN
    public static LockInfoModel lockInfoModel;
    // 状态通知   上电通知
    public static final int LOCK_TO_NET = 1; // 已经配对 恢复在线

    /**
     * Every operation code except exit (0x03) sits in the upper four bits; the trailing comments
     * give the decimal value.
     */
    public static final int OPEN_OPERATION = 0x10;   //开门  16
    public static final int EXIT_OPERATION = 0x03;   //退出  03
    public static final int DELE_INFO_OPERATION = 0x30;   //删除 单个用户 48
    public static final int ADD_INFO_OPERATION = 0x20;   //添加 单个用户 32
    public static final int DELE_TYPED_ALL_INFO_OPERATION = 0x40;   //删除 所有 64
    public static final int FROZEN_OPERATION = 0x50;   //冻结 80
    public static final int DISMANTLE_OPERATION = 0x60;   //拆卸 96

    public static final int FROZEN = 1;   //## 三次冻结
    public static final int THAW = 2;   //## 冻结解除

    // 定义VERIF类型
    public static final int ELE_KEY_INFO = 0x08;
    // 定义FINGER_INFO类型
    public static final int FINGER_INFO = 0x01;
    // 定义PASSWORD_INFO类型
    public static final int PASSWORD_INFO = 0x02;
    // 定义USER_INFO类型
    public static final int USER_INFO = 0x02;
    /**
     * ADMIN_INFO shares 0x01 with FINGER_INFO, and USER_INFO shares 0x02 with PASSWORD_INFO, so a
     * type byte alone cannot tell these pairs apart.
     */
    public static final int ADMIN_INFO = 0x01;          //管理员指纹和管理员密码信息类型
    public static final int VISITOR_PASSWORD_INFO = 0x0A;       //vip密码信息类型

    // 定义CARD_INFO类型
    public static final int CARD_INFO = 0x03;
    // 定义RMC_INFO类型
    public static final int RMC_INFO = 0x04;
    // 定义FACE_INFO类型
    public static final int FACE_INFO = 0x05;
    // 定义FINGER_VEIN_INFO
    public static final int FINGER_VEIN_INFO = 0x06;
    // 定义PUPIL_INFO
    public static final int PUPIL_INFO = 0x07;
    // 定义WRISTBAND_INFO
    public static final int WRISTBAND_INFO = 0x09;

    // 定义权限等级
    public static final int POWER_LEVE_1 = 0x01;   //权限等级1
    public static final int POWER_LEVE_2 = 0x02;   //权限等级2
    public static final int POWER_LEVE_3 = 0x03;   //权限等级3
    public static final int POWER_LEVE_4 = 0x04;   //权限等级4
    public static final int POWER_LEVE_5 = 0x05;   //权限等级5
    /**
     * Equal to POWER_LEVE_5, so a role byte of 5 matches both; NOP_INFO, 15, is the role that the
     * registerInfo documentation marks as empty.
     */
    public static final int NOP_INFO_ROLE = 0x05;   //权限等级无 5
    public static final int NOP_INFO = 15;   //无信息 15
    // 执行结果
    public static final int EXECUTE_TRUE = 1;   //成功
    public static final int EXECUTE_FALSE = 2;   //失败
    public static final int EXECUTE_TIMEOUT = 3;   //超时
    public static final int EXECUTE_NOW = 4;   //执行中
    // 恢复连接
    public static final int RECOVERY_TRUE = 1;   //成功
    public static final int RECOVERY_FALSE = 2;   //失败
    // 断开连接
    public static final int DISCONNECT = 1;
    // 出厂设置
    public static final int SET_FACTORY = 1;
    public static final int RESET_FACTORY = 2;
    // 设备类型
    public static final int BLUEBOOTH_DEVICE = 1;           //蓝牙设备
    public static final int WIFI_DEVICE = 2;                //wifi设备
    public static final int ZIGBEE_DEVICE = 3;              //zigbee设备
    // 网络信息	模式	认证方式	持久密钥	临时密钥	用户信息	日志请求及杂项
    // 网络开锁动作
    // 连接网络
    public static final int NET_STATE_GETTO_NULL = 0x01;   // 0000 0001
    /**
     * 0x03 equals 0x01 | 0x02, so compare stages by equality; testing bit 0x02 would also match
     * the server stage.
     */
    public static final int NET_STATE_GETTO_ROUTE = 0x02;  // 0000 0010
    public static final int NET_STATE_GETTO_SERVER = 0x03;  // 0000 0011
    // 1恢复网络连接
    public static final int NET_TO_LOCK = 2;   //恢复
    //EVE上传事件
    public static final int EVE_NOTICE = 0x04;
    // 定义WIFI_INFO_NOTICE通知信息共建wifi连接
    public static final int WIFI_INFO_NOTICE = 0x05;
    // 定义设置信息
    public static final int SETUP_TURN_ON = 1;    //设置开启
    public static final int SETUP_TURN_OFF = 2;    //设置关闭
    public static final int VOLUME_H = 1;    //大
    public static final int VOLUME_M = 2;    //中
    public static final int VOLUME_L = 3;    //小


    // 定义固件升级信息
    public static final int FIRMWARE_MODEL_1 = 1;   //wifi模块
    public static final int FIRMWARE_MODEL_2 = 2;   //蓝牙模块
    public static final int FIRMWARE_MODEL_3 = 3;   //语音模块
    public static final int FIRMWARE_MODEL_4 = 4;   //兼容模块

    public static final int FIRMWARE_APP_1 = 1;   //APP_1
    public static final int FIRMWARE_APP_2 = 2;   //APP_2
    public static final int FIRMWARE_APP_3 = 3;   //APP_3
    public static final int FIRMWARE_APP_4 = 4;   //APP_4
    // 执行结果
    public static final int UPDATE_WRITE_TRUE = 1;   //成功
    /**
     * Write results use 1 for success and 2 for failure, like the EXECUTE_* and RECOVERY_* codes,
     * while UPDATE_PACK_ERR continues the ready-state numbering at 3.
     */
    public static final int UPDATE_WRITE_FALSE = 2;   //失败
    // 升级准备状态
    public static final int UPDATE_READY_OK = 1;   //准备就绪
    public static final int UPDATE_READY_NO = 2;   //失败
    // 跟新状态
    public static final int UPDATE_PACK_ERR = 3;   // 包错误
}
