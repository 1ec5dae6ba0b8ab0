/*
 * Decodes reply frames from the lock and turns each one into a BleLockMSCommandEvent posted on the
 * default EventBus with the sender's address. The first value selects the reply type, the second
 * is only forwarded as commandID, and the rest form a parameter list that most cases check against
 * a minimum length before reading fixed offsets. Multi-byte numbers are read little-endian
 * throughout. Two replies also update shared key state in LockMSCommandID: the admin pair reply
 * sets adminKey and the auth reply sets sessionKey, which LockMSCommand then uses to encrypt every
 * later frame.
 */
package com.android.bjcr.ble.lock1c;

import android.util.Log;

import com.android.bjcr.event.BleLockMSCommandEvent;
import com.android.bjcr.model.lock1c.LockMSSetModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;
import com.android.bjcr.util.AESCryptUtil;
import com.android.bjcr.util.IntegerUtil;
import com.android.bjcr.util.Md5util;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Only static methods, so no state is kept per instance; all key state lives in static fields of
 * LockMSCommandID and is shared by every device handled.
 */
public class BleLockMSBackData {

    /**处理返回数据
     * @param data 原始数据
     */
    public static void handleMessage(String deviceAddress, byte[] data){
        // Public entry point: turns the raw byte array into a list of ints and delegates to the
        // list-based overload, which does all the decoding.
        handleMessage(deviceAddress,IntegerUtil.getIntListFromBytes(data));
    }

    /**处理返回数据
     */
    private static void handleMessage(String deviceAddress, List<Integer> list){
        Log.e("蓝牙数据", list.toString());
        // A frame with fewer than two values has no complete header and is dropped without logging
        // a rule error or posting anything.
        if (list.size() < 2) {
            return;
        }
        int commandType = list.get(0);
        int commandID = list.get(1);
        // length counts only the parameter values after the two header values; a 16-value frame
        // gives length 14, the size most cases below require.
        int length = list.size() - 2;
        List<Integer> params = new ArrayList<>();
        if (length > 0) {
            params.addAll(list.subList(2, length + 2));
        }
        // Dispatch is on the first value; the variable named commandID holds the second value and
        // is only passed through to the event.
        switch (commandType) {
            case LockMSCommandID.CMD_ADMIN_PAIR: //主配对
            {
                // Needs 16 encrypted key bytes followed by a two-byte user count.
                if (length >= 18) {
                    Log.e("蓝牙数据", "主配对");
                    byte[] passKey = IntegerUtil.getBytesFromIntList(params.subList(0, 16));
                    try {
                        // Decrypts with deviceKey, which adminPair sets, so adminPair must run
                        // before this reply arrives. If decryption throws, adminKey keeps its old
                        // value and no event is posted.
                        LockMSCommandID.adminKey = AESCryptUtil.decrypt(LockMSCommandID.deviceKey, passKey);
                        // Little-endian count: params 16 = 5 and 17 = 1 give 5 + 256 = 261.
                        int userCount = params.get(16) + 256 * params.get(17);
                        EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress,commandType, commandID,userCount));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_SHARE_PAIR: //分享配对
            {
                if (length >= 18) {
                    Log.e("蓝牙数据", "分享配对");
                    // The share key is built as decimal text: each of the 16 values is written
                    // out, a value with exactly two digits is kept as is and any other gets a
                    // leading 0, so 7 becomes 07 and 45 stays 45.
                    String sharePassKey = "";
                    for (int i = 0; i < 16; i++) {
                        String pass = "" + params.get(i);
                        sharePassKey += pass.length() == 2 ? pass : "0" + pass;
                    }
                    // Little-endian: params 16 = 2 and 17 = 1 give 2 + 256 = 258.
                    int wrapID = params.get(16)+params.get(17)*256;
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress,commandType, commandID,sharePassKey,wrapID));
                } else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_REQUEST_AUTH: //请求认证
            {
                if (length >= 14) {
                    Log.e("蓝牙数据", "请求认证");
                    // The first 8 parameter bytes are the lock's code; only these are read
                    // although 14 are required.
                    byte[] authCode = IntegerUtil.getBytesFromIntList(params.subList(0, 8));
                    // Derives the session key from userKey, which requestAuth chose, and this
                    // code. From here on, getByteListFromData encrypts every outgoing frame with
                    // it.
                    LockMSCommandID.sessionKey = Md5util.genCkey(LockMSCommandID.userKey, authCode);
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID));
                }  else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;

            // These four replies post only the header ids; no length check is made because no
            // parameters are read.
            case LockMSCommandID.CMD_INDICATE_STATUS:
            case LockMSCommandID.CMD_UNBIND: //解绑
            case LockMSCommandID.CMD_UNLOCK: //开锁
            case LockMSCommandID.CMD_SET_OPTIONS: //设置设备功能
            {
                EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID));
            }
            break;
            case LockMSCommandID.CMD_CANCLE: //取消
            {
                if (length >= 14) {
                    Log.e("蓝牙数据", "取消");
                    // All 14 parameter values are turned into text by IntegerUtil and forwarded as
                    // is.
                    String cancelData = IntegerUtil.getStringFromIntList(params.subList(0, 14));
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, cancelData));
                } else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_GET_HISTORY: //日记管理
            {
                // A history reply holds up to two records of 7 values each: type, two-byte info
                // code, four-byte seconds. A first type of 0 means no record, and an event with
                // num 0 is posted.
                if (length >= 1) {
                    int recordType= params.get(0);
                    if (recordType == 0x00) {
                        MSDiaryRecordModel recordModel = new MSDiaryRecordModel();
                        recordModel.setNum(0);
                        EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress,commandType, commandID,recordModel));
                    } else {
                        MSDiaryRecordModel recordModel = new MSDiaryRecordModel();
                        recordModel.setNum(1);
                        if (length >= 7) {
                            int infoCode = params.get(1) + 256 * params.get(2);
                            // Four little-endian bytes of seconds built in long so the top byte
                            // cannot overflow int: bytes 3 to 6 = 0, 0, 0, 96 give 96 * 16777216 =
                            // 1610612736 s, stored as milliseconds below.
                            long time = 256L * 256 * 256 * (long)params.get(6) + 256L * 256 * (long)params.get(5) + 256L * (long)params.get(4) + (long)params.get(3);

                            recordModel.setUnlockType(params.get(0));
                            recordModel.setInfoCode(infoCode);
                            recordModel.setTime(time * 1000);

                            EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress,commandType, commandID,recordModel));
                        } else {
                            // A non-zero type with fewer than 7 values posts nothing and also
                            // skips the second record.
                            return;
                        }
                        // The second record uses the same layout shifted by 7. It is posted only
                        // when its type is non-zero and at least 14 values are present; a zero
                        // type builds recordModel1 but posts nothing.
                        if (length >= 8) {
                            int recordType1= params.get(7);
                            MSDiaryRecordModel recordModel1 = new MSDiaryRecordModel();
                            if (recordType1 == 0x00) {
                                recordModel1.setNum(0);
                            } else {
                                recordModel1.setNum(1);
                            }
                            if (recordType1 != 0x00) {
                                if (length >= 14) {
                                    int infoCode = params.get(8) + 256 * params.get(9) ;
                                    long time = 256L * 256 * 256 * (long) params.get(13) + 256L * 256 * (long) params.get(12) + 256L * (long) params.get(11) + (long) params.get(10) ;
                                    recordModel1.setUnlockType(recordType1);
                                    recordModel1.setInfoCode(infoCode);
                                    recordModel1.setTime(time * 1000);
                                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress,commandType, commandID,recordModel1));
                                }
                            }
                        }
                    }
                }
            }
            break;
            case LockMSCommandID.CMD_GET_CAPABILITY: //设备支持功能
            {
                if (length >= 14) {
                    Log.e("蓝牙数据", "设备支持功能");
                    // Only the first four of the 14 required values are read, one byte each.
                    int hasElectronicSecurityFunction = params.get(0);
                    int fingerprintNum= params.get(1);
                    int phoneUserNum= params.get(2);
                    int waitTime= params.get(3);
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID,hasElectronicSecurityFunction,fingerprintNum,phoneUserNum,waitTime));
                }  else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY: //校时
            {
                if (length >= 14) {
                    int clockLevel = params.get(0);
                    // Little-endian 16-bit wake time: params 1 = 16 and 2 = 1 give 272.
                    int clockWakeTime = params.get(1) +256*params.get(2);
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, clockLevel, clockWakeTime));
                }  else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_GET_VERSION: //模块型号和生产日期
            {
                if (length >= 14) {
                    // The first 7 values are the model text and the next 7 are the date text.
                    String model = IntegerUtil.getStringFromIntList(params.subList(0, 7));
                    String date = IntegerUtil.getStringFromIntList(params.subList(7, 14));
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, model, date));
                }  else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_GET_OPTIONS: //设备功能设置
            {
                if (length >= 14) {
                    Log.e("蓝牙数据", "设备功能设置");
                    // All four raw option bytes are kept on the model. Only options0 and options2
                    // are also split into separate flags below.
                    int options0 = params.get(0);
                    int options1= params.get(1);
                    int options2= params.get(2);
                    int options3= params.get(3);
                    LockMSSetModel lockSetModel = new LockMSSetModel();
                    lockSetModel.setOptions0(options0);
                    lockSetModel.setOptions1(options1);
                    lockSetModel.setOptions2(options2);
                    lockSetModel.setOptions3(options3);

                    // Each byte is split into an 8-entry bit list by IntegerUtil; the indices
                    // below follow that list's order.
                    List<Integer> bits1 =IntegerUtil.get2IntListFromInt(options0,8);
                    List<Integer> bits3 =IntegerUtil.get2IntListFromInt(options2,8);

                    lockSetModel.setElectronicSecurity(bits1.get(4));
                    lockSetModel.setNearFieldInduction(bits1.get(5));
                    lockSetModel.setAntiPryingAlarm(bits1.get(6));
                    lockSetModel.setAwaysOpen(bits1.get(7));

                    lockSetModel.setFingerAutoUpdate(bits3.get(0));
                    lockSetModel.setUnlockVoice(bits3.get(1));
                    // Volume is the 2-bit number formed by entries 2 and 3, with entry 2 as the
                    // high digit: entries 1 and 0 give binary 10 = 2.
                    lockSetModel.setVolumeSize(Integer.parseInt(bits3.get(2)+""+bits3.get(3),2));
                    // Language is the 4-bit number formed by entries 4 to 7 in that order: 0, 0,
                    // 1, 1 give 3.
                    lockSetModel.setLanguage( Integer.parseInt(bits3.get(4)+""+bits3.get(5)+""+bits3.get(6)+""+bits3.get(7),2));

                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, lockSetModel));
                }  else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_ENROLL_USER:  //用户录入
            case LockMSCommandID.CMD_MODIFY_USER:  //用户修改
            {
                // Enroll and modify replies need 12 values: a one-byte user id, then a two-byte
                // little-endian wrap id.
                if (length >= 12) {
                    int userID = params.get(0);
                    int wrapId = params.get(1) + 256 * params.get(2);
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, userID, wrapId));
                }  else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_CLEAR_USER: //清理用户
            {
                if (length >= 14) {
                    // Unlike the enroll reply, the user id here is two bytes, little-endian.
                    int userID = params.get(0) + 256 * params.get(1);
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, userID));
                } else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_GEN_RAND_TBL: //同步随机数分组
            {
                if (length >= 14) {
                    // Converts every parameter value after the header, not just 14, back into
                    // bytes for the event.
                    byte[] userBytes = IntegerUtil.getBytesFromIntList(params);
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, userBytes));
                } else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;

            case LockMSCommandID.CMD_GET_USER_STATISTICS: //用户数量统计
            {
                if (length >= 14) {
                    // Both counts are 16-bit little-endian, from params 0 and 1 and from params 2
                    // and 3.
                    int fingerprintNum = params.get(0) + 256 * params.get(1);
                    int phoneUserNum = params.get(2) + 256 * params.get(3);
                    EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress, commandType, commandID, fingerprintNum, phoneUserNum));
                } else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            break;
            case LockMSCommandID.CMD_SYNC_USER: //用户同步、强制同步
            case LockMSCommandID.CMD_FORCE_SYNC_USER: {
                if (length >= 1) {
                    // The first value is an entry count, and each entry takes three values
                    // starting at index 1. The loop also stops once 3 + 3i reaches length, so an
                    // oversized count cannot read past the payload: with length 7 and num 5, i = 0
                    // and i = 1 run and i = 2 stops at 9.
                    int num = params.get(0);
                    for (int i = 0; i < num && 3 + 3 * i < length; i++) {
                        int offset = 3 * i;
                        List<Integer> bits1 =IntegerUtil.get2IntListFromInt(params.get(1 + offset),8);
                        MSDiaryRecordModel recordModel = new MSDiaryRecordModel();
                        // Unlock type is the 4-bit number from bit entries 0 to 3; entry 7 is the
                        // role type and entry 6 the flag.
                        int unlockType = Integer.parseInt(""+bits1.get(0)+bits1.get(1)+bits1.get(2)+bits1.get(3),2);
                        recordModel.setUnlockType(unlockType);
                        recordModel.setInfoRoleType(bits1.get(7));
                        recordModel.setFlag(bits1.get(6));
                        // Little-endian info code taken from the entry's second and third values.
                        int infoCode = params.get(2 + offset) + 256 * params.get(3 + offset);
                        recordModel.setInfoCode(infoCode);
                        EventBus.getDefault().post(new BleLockMSCommandEvent(deviceAddress,commandType, commandID,recordModel));
                    }
                } else {
                    Log.e("蓝牙数据", "不符合协议规定");
                }
            }
            default:
                break;
        }
    }

}
