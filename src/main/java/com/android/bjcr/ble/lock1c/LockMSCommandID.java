package com.android.bjcr.ble.lock1c;

/**
 * 智能门锁指令ID定义
 */
public class LockMSCommandID {
    //用户角色格式
    public static final int USER_ROLE_NORMAL = 0x00;//Normal user 普通用户
    public static final int USER_ROLE_ADMIN = 0x01; //Administrators

    //通信连接类型
    public static final int BLE = 0x06; //ble蓝牙

    //设备开锁类型
    public static final int FINGER = 0x01;   //指纹
    public static final int PASSWORD = 0x02; //密码
    public static final int CARD = 0x03; //刷卡
    public static final int KEY = 0x04; //机械钥匙
    public static final int REMOTE = 0x05; //遥控钥匙
    public static final int BAND = 0x07; //钥匙扣
    public static final int FACE = 0x08; //人脸

    //用户安全属性
    public static final int UNDEFINED = 0x00;  //未定义
    /**
     * Shares 0x00 with UNDEFINED, so the value alone does not tell the two meanings apart.
     */
    public static final int RECORD_LAST = 0x00;  //上一条记录

    public static final int RECORD_FINGER = 0x01;   //指纹
    public static final int RECORD_PASSWORD = 0x02; //密码
    public static final int RECORD_CARD = 0x03; //刷卡
    public static final int RECORD_KEY = 0x04; //机械钥匙
    public static final int RECORD_REMOTE = 0x05; //遥控钥匙
    public static final int RECORD_BLE = 0x06; //ble蓝牙
    /**
     * Listed above RECORD_FACE but numbered after it; keep the values, not the order, in sync with
     * the lock.
     */
    public static final int RECORD_TEMPORARY_PASSWORD = 0x09; //临时密码
    public static final int RECORD_FACE = 0x08; //人脸

    /**
     * Each frozen code is its plain record code plus 0x0a, e.g. RECORD_FACE 0x08 becomes 0x12;
     * keep that offset when adding a type.
     */
    public static final int RECORD_FINGER_FROZEN = 0x0b; //指纹
    public static final int RECORD_PASSWORD_FROZEN = 0x0c; //密码
    public static final int RECORD_CARD_FROZEN = 0x0d; //刷卡
    public static final int RECORD_KEY_FROZEN = 0x0e; //机械钥匙
    public static final int RECORD_REMOTE_FROZEN = 0x0f; //遥控钥匙
    public static final int RECORD_BLE_FROZEN = 0x10; //ble蓝牙
    public static final int RECORD_FACE_FROZEN = 0x12; //人脸

    //操作类型
    public static final int ACTION_DEL = 0x00;  //删除
    public static final int ACTION_ADD = 0x01;  //添加

    //指令ID
    public static final int CMD_INDICATE_STATUS = 0x01; //指示设备的当前状态
    public static final int CMD_ADMIN_PAIR = 0x11; //创建管理员和设备的配对关系
    public static final int CMD_SHARE_PAIR = 0x12; //创建分享用户和设备的配对关系
    public static final int CMD_REQUEST_AUTH = 0x13;  //请求门锁授权
    public static final int CMD_CLEAR_USER = 0x33;  //Clear User 删除所有用户信息请求
    public static final int CMD_GET_USER_STATISTICS = 0x34;  //Get User Statistics 请求当前设备所有用户数
    public static final int CMD_SYNC_USER = 0x35;   //Sync User  App询问终端设备用户信息表是否需要同步
    /**
     * Numbered between CMD_SYNC_TIME_BATTERY and CMD_UNLOCK despite where it is listed; values
     * must not collide when adding IDs.
     */
    public static final int CMD_UNBIND = 0x23;  //强制添加管理员/重置设备
    public static final int CMD_GET_CAPABILITY = 0x21;  //查询设备能力
    public static final int CMD_SYNC_TIME_BATTERY = 0x22;  //同步时间和电量
    public static final int CMD_UNLOCK = 0x24;  //点/取消点现有锁
    public static final int CMD_GET_VERSION = 0x25;   //获取设备版本信息
    public static final int CMD_GET_OPTIONS = 0x26; //Get Options 询问终端设备是否开启防撬/震动检测功能等?
    public static final int CMD_SET_OPTIONS = 0x27; //Set Options 设置终端设备防撬/震动检测功能等参数
    public static final int CMD_GEN_RAND_TBL = 0x28;  //Generate Random Table 产生随机表，并自动保存起来

    public static final int CMD_ENROLL_USER = 0x31;   //注册用户，或删除用户
    public static final int CMD_MODIFY_USER = 0x32; //修改用户信息
    public static final int CMD_FORCE_SYNC_USER = 0x36; //强制同步所有用户

    public static final int CMD_CANCLE = 0x1e;//取消

    public static final int CMD_GET_HISTORY = 0x41; //获取记录

    //指令类型
    // 响应包
    public static final int EOK = 0x00;//对指令操作确认
    public static final int EWAITING = 0x01; //指令 ID 有效，但是终端设备需过一段时间才能执行该指令
    public static final int EILLEGAL = 0x02;  //指令错误或无效
    public static final int ECONTINUE = 0x03;  //继续允许传送后续 4K 大小 group
    public static final int EEXIST = 0x04; //注册用户ID 已存在
    public static final int EFULL = 0x05;  //Full 空间已满，无法继续注册用户ID
    public static final int ETIMEOUT = 0x06;  //超时时间到，随机表获取无效
    public static final int EBADQUALITY = 0x07; //注册用户采集图像的质量无法达标
    public static final int EFAIL = 0x08;  //失败，告知 App一般通用错误
    public static final int EINVAL = 0x09;  //Invalid 错误的参数数据或无效
    public static final int EIDENTIFY = 0x0a; //Identify 识别失败
    public static final int EEMPTY = 0x0b;//Empty 该空间内并没有存储相应的资料
    public static final int ENOTEXIST = 0x0c; //注册用户ID不存在
    public static final int EDELONLYADMIN = 0x0d; //只剩下唯一一组管理员，无法删除

    // 主动上传数据包
    public static final int EADMINFULL = 0x14;//设备内的管理员用户数达到上限
    public static final int EFPFULL = 0x15;//设备内的指纹用户数达到上限
    public static final int EPWDFULL = 0x16;  //设备内的密码用户数达到上限
    public static final int ERFICFULL = 0x17;  //设备内的 RFIC 用户数达到上限
    public static final int EREMOTEFULL = 0x18; //设备内的 REMOTE 用户数达到上限
    public static final int EBLEFULL = 0x19; //设备内的 BLE用户数达到上限
    public static final int EFPEXIST = 0x1e;//uploadstatus EINFOCODE_EXIST，指纹用户 infocode 冲突
    public static final int EPWDEXIST = 0x1f;//uploadstatus EPassword_EXIST，密码用户 PW_id 冲突
    public static final int ERFICEXIST = 0x20;//uploadstatus ERfic_EXIST，RFIC 用户 IC_id 冲突


    //历史记录代码
    public static final int RECORECORD_FINGER_ADD = 0x15;//添加指纹
    public static final int RECORECORD_PASSWORD_ADD = 0x16;//添加密码
    public static final int RECORECORD_CARD_ADD = 0x17;// 添加刷卡
    public static final int RECORECORD_KEY_ADD = 0x18;// 添加机械钥匙
    public static final int RECORECORD_REMOTE_ADD = 0x19;// 添加遥控器
    public static final int RECORECORD_BLE_ADD = 0x1a;// 添加自身
    public static final int RECORECORD_FACE_ADD = 0x1c;// 添加人脸

    /**
     * Delete codes are the unlock type plus 0x1e, e.g. FINGER 0x01 gives 0x1f.
     */
    public static final int RECORECORD_FINGER_DEL = 0x1F;//删除指纹
    public static final int RECORECORD_PASSWORD_DEL = 0x20;//删除密码
    public static final int RECORECORD_CARD_DEL = 0x21;// 删除刷卡
    public static final int RECORECORD_KEY_DEL = 0x22;// 删除机械钥匙
    public static final int RECORECORD_REMOTE_DEL = 0x23;// 删除遥控器
    public static final int RECORECORD_BLE_DEL = 0x24;// 删除BLE用户
    public static final int RECORECORD_FACE_DEL = 0x26;// 删除人脸

    public static final int RECORECORD_ELECTRONIC_SECURITY = 0x34;//电子反锁
    public static final int RECORECORD_ANTI_PRYING = 0x33;//防撬报警


    /**
     * Process-wide mutable keys, null until some caller assigns them and shared by every lock
     * connection.
     */
    public static byte[] deviceKey;
    public static byte[] adminKey;
    public static byte[] shareKey;
    public static byte[] sessionKey;
    public static byte[] userKey;
}
