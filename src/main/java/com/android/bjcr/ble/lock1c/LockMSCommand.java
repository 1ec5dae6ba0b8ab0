/*
 * Builds the encrypted command frames sent to the lock and sets the pairing keys kept in
 * LockMSCommandID. Most builders fill a 15-byte payload, using random filler when the command has
 * no arguments, and pass it to getByteListFromData, which puts the command id in front and
 * encrypts the 16 bytes with the current sessionKey. The handshake builders set keys first:
 * adminPair derives deviceKey from the MAC, and requestAuth and sharePair reset sessionKey to
 * deviceKey. The key decoded from the auth reply in BleLockMSBackData then replaces sessionKey for
 * all later frames.
 */
package com.android.bjcr.ble.lock1c;

import android.util.Log;

import com.android.bjcr.util.AESCryptUtil;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.Md5util;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless apart from the static key fields in LockMSCommandID, which every call reads or writes.
 */
public class LockMSCommand {
    //主配对
    public static byte[] adminPair(String mac){
        // deviceKey depends only on a fixed prefix and the MAC. The pair reply is later decrypted
        // with it, so this must run first for the device.
        LockMSCommandID.deviceKey = Md5util.getMd5("YOYON"+mac);
        byte[] randomVector = new byte[8];
        byte[] data = new byte[16];
        Md5util.genRandomByteArray(randomVector);
        // The body is the second half of a key derived from deviceKey and 8 random bytes, followed
        // by those 8 bytes, making 16 bytes in all.
        byte[] md5CKey = Md5util.genCkey(LockMSCommandID.deviceKey, randomVector);
        System.arraycopy(md5CKey, 8, data, 0, 8);
        System.arraycopy(randomVector, 0, data, 8, 8);
        List<Integer> msgList = null;
        // Encrypted directly with deviceKey rather than sessionKey. If encryption throws, msgList
        // stays null and the list overload sends only the command id.
        try {
            byte[] messageBytes = AESCryptUtil.encrypt(LockMSCommandID.deviceKey, data);
            msgList = IntegerUtil.getIntListFromBytes(messageBytes);
        } catch (Exception e) {
        }
        return getByteListFromData(LockMSCommandID.CMD_ADMIN_PAIR, msgList);
    }

    //请求认证
    public static byte[] requestAuth(boolean isAdmin){
        // Picks which stored key the auth exchange is based on; adminKey comes from the admin pair
        // reply.
        if(isAdmin){
            LockMSCommandID.userKey = LockMSCommandID.adminKey;
        }else{
            LockMSCommandID.userKey = LockMSCommandID.shareKey;
        }
        byte[] randomVector = new byte[7];
        byte[] data = new byte[15];
        Md5util.genRandomByteArray(randomVector);
        byte[] md5CKey = Md5util.genCkey(LockMSCommandID.userKey, randomVector);
        // sessionKey is reset to deviceKey so this frame goes out under deviceKey; the lock's auth
        // reply then sets the real session key.
        LockMSCommandID.sessionKey = LockMSCommandID.deviceKey;
        // Payload: 8 bytes of the derived key plus the 7 random bytes, 15 in all.
        System.arraycopy(md5CKey, 8, data, 0, 8);
        System.arraycopy(randomVector, 0, data, 8, 7);
        return getByteListFromData(LockMSCommandID.CMD_REQUEST_AUTH, data);
    }

    //分享配对
    public static byte[] sharePair(String sharePassword, long time){
        // Seconds split into four little-endian bytes: value 0x01020304 becomes 04, 03, 02, 01.
        long value = time/1000;
        byte[] vectorDatas = new byte[4];
        vectorDatas[3] = (byte)(value/(256*256*256));
        vectorDatas[2] = (byte)(value%(256*256*256)/(256*256));
        vectorDatas[1] = (byte)(value%(256*256)/256);
        vectorDatas[0] = (byte)(value%256);
        byte[] randomVector = new byte[4];
        Md5util.genRandomByteArray(randomVector);
        byte[] realDatas = new byte[8];
        System.arraycopy(vectorDatas, 0, realDatas, 0, 4);
        System.arraycopy(randomVector, 0, realDatas, 4, 4);
        // Derived from adminKey over the time and random bytes, so an admin pairing must have set
        // adminKey first.
        byte[] md5CKey = Md5util.genCkey(LockMSCommandID.adminKey, realDatas);

        LockMSCommandID.sessionKey = LockMSCommandID.deviceKey;

        // 16 bytes are assembled, but getByteListFromData copies only the first 15, so the last
        // random byte is not sent.
        byte[] data = new byte[16];
        System.arraycopy(md5CKey, 0, data, 0, 8);
        System.arraycopy(vectorDatas, 0, data, 8, 4);
        System.arraycopy(randomVector, 0, data, 12, 4);

        return getByteListFromData(LockMSCommandID.CMD_SHARE_PAIR, data);
    }

    //取消
    public static byte[] cancle(){
        // Commands with no arguments still send 15 random bytes, so the frame keeps its fixed
        // 16-byte size before encryption.
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_CANCLE, randomData);
    }

    //获取设备支持功能
    public static byte[] getCapability(){
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_GET_CAPABILITY, randomData);
    }

    //校时
    public static byte[] syncTimeBattery(long time){
        // Same little-endian seconds layout as sharePair, padded with 11 random bytes to 15.
        long value = time/1000;
        byte[] vectorDatas = new byte[4];
        vectorDatas[3] = (byte)(value/(256*256*256));
        vectorDatas[2] = (byte)(value%(256*256*256)/(256*256));
        vectorDatas[1] = (byte)(value%(256*256)/256);
        vectorDatas[0] = (byte)(value%256);
        byte[] randomVector = new byte[11];
        Md5util.genRandomByteArray(randomVector);
        byte[] realDatas = new byte[15];
        System.arraycopy(vectorDatas, 0, realDatas, 0, 4);
        System.arraycopy(randomVector, 0, realDatas, 4, 11);
        return getByteListFromData(LockMSCommandID.CMD_SYNC_TIME_BATTERY, realDatas);
    }

    //解绑
    public static byte[] unbind(){
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_UNBIND, randomData);
    }

    //开锁
    public static byte[] unlock(){
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_UNLOCK, randomData);
    }

    //获取模块型号及生产日期
    public static byte[] getVersion(){
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_GET_VERSION, randomData);
    }

  //获取设备功能设置
  public static byte[] getOptions(){
      byte[] randomData = new byte[15];
      Md5util.genRandomByteArray(randomData);
      return getByteListFromData(LockMSCommandID.CMD_GET_OPTIONS, randomData);
  }

//  设置设备功能选项
    public  static  byte[] setOptions(int option0,int option1,int option2,int option3){
        byte[] realDatas = new byte[4];
        // Each option is cut to its low 8 bits by the cast.
        realDatas[0]=(byte)option0;
        realDatas[1]=(byte)option1;
        realDatas[2]=(byte)option2;
        realDatas[3]=(byte)option3;

        byte[] randomData = new byte[11];
        Md5util.genRandomByteArray(randomData);
        byte[] data=new byte[15];
        System.arraycopy(realDatas, 0, data, 0, 4);
        System.arraycopy(randomData, 0, data, 4, 11);
        return getByteListFromData(LockMSCommandID.CMD_SET_OPTIONS, data);
    }


    //同步随机数分组
    public static byte[] genRandTbl(byte[] dataList){
        return getByteListFromData(LockMSCommandID.CMD_GEN_RAND_TBL, dataList);
    }

    //用户录入
    public static byte[] enrollUser(int user, String backData) {
        byte[] randomData = new byte[12];
        byte[] realDatas = new byte[15];
        realDatas[0]=(byte)user;
        // With no backData, bytes 1 to 8 are random and the rest stay zero. Otherwise each
        // character's first byte in the default charset goes at position i + 1, so backData must
        // have at most 14 characters.
        if (backData == null) {
            Md5util.genRandomByteArray(randomData);
            System.arraycopy(randomData, 0, realDatas, 1, 8);
        } else {
            for (int i = 0; i < backData.length(); i++) {
                realDatas[i + 1] = backData.substring(i, i + 1).getBytes()[0];
            }
        }
        return getByteListFromData(LockMSCommandID.CMD_ENROLL_USER, realDatas);
    }

    //用户修改
    public static byte[] modifyUser(int id, int phoneID, String name) {
        byte[] realDatas = new byte[15];
        realDatas[0]=(byte)id;
        // Phone id as two little-endian bytes: 300 becomes 44 and 1.
        realDatas[1]=(byte)(phoneID%256);
        realDatas[2]=(byte)(phoneID/256);

        if (name!= null) {
            // Length is measured in default-charset bytes; the name starts at byte 3.
            int length=name.getBytes().length;
            // 名称最多 8 字节
            System.arraycopy(name.getBytes(), 0, realDatas, 3, Math.min(length, 8));
        }

        return getByteListFromData(LockMSCommandID.CMD_MODIFY_USER, realDatas);
    }

      //清理指定用户ID的权限
    public  static byte[] clearUser(int id){
        byte[] realDatas = new byte[15];
        // Two little-endian bytes, matching how the clear reply reads the id.
        realDatas[0]=(byte)(id%256);
        realDatas[1]=(byte)(id/256);
        return getByteListFromData(LockMSCommandID.CMD_CLEAR_USER, realDatas);
    }

    //用户数量统计
    public static byte[] getUserStatistics() {
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_GET_USER_STATISTICS, randomData);
    }

    //同步用户数据
    public static byte[] syncUser() {
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_SYNC_USER, randomData);
    }

    //强制同步用户数据
    public static byte[] forceSyncUser() {
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_FORCE_SYNC_USER, randomData);
    }

    //获取日志记录
    public static byte[] getHistory() {
        byte[] randomData = new byte[15];
        Md5util.genRandomByteArray(randomData);
        return getByteListFromData(LockMSCommandID.CMD_GET_HISTORY, randomData);
    }

    /**
     * Frame layout is the command byte plus 15 data bytes, 16 in total. data needs at least 15
     * bytes, and any extra bytes are ignored. Returns null if encryption fails.
     */
    public static byte[] getByteListFromData(int commandID, byte[] data){
        byte[] realDatas = new byte[16];
        realDatas[0] = (byte)commandID;
        System.arraycopy(data, 0, realDatas, 1, 15);
        Log.e("蓝牙发送数据加密前", IntegerUtil.getIntListFromBytes(realDatas).toString());
        try {
            return AESCryptUtil.encrypt(LockMSCommandID.sessionKey, realDatas);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
            return  null;
        }
    }

    /**
     * Used only by adminPair: the command id is prepended unencrypted to an already-encrypted
     * body, so a 16-byte body gives 17 bytes. The passed list itself gets the id inserted.
     */
    private static byte[] getByteListFromData(int commandID, List<Integer> data){
        if(data == null){
            data = new ArrayList<>();
        }
        data.add(0, commandID);
        return IntegerUtil.getBytesFromIntList(data);
    }
}
