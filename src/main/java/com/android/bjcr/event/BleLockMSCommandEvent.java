/*
 * Decodes a 2.0 lock command reply into public fields selected by command id. The first argument
 * of every reply is the result code, read before the switch, so each call needs at least one boxed
 * Integer argument. Further positions depend on the id. Ids not listed carry only mac, id and
 * result.
 */
package com.android.bjcr.event;

import android.util.Log;

import com.android.bjcr.ble.lock1c.LockMSCommandID;
import com.android.bjcr.model.lock1c.LockMSSetModel;
import com.android.bjcr.model.lock1c.MSDiaryRecordModel;

//蓝牙智能门锁(2.0)设备命令回调
public class BleLockMSCommandEvent {

    public String mac;
    public int id;
    public int result;
    public int userID;
    public int bleUserId;
    public byte[] randSeed;
    public String shareKey;
    public String random;
    public int userAttr;
    public int allUserNum;
    public int noSyncUserNum;
    public int powerPercent;
    public int voltage;
    public int capability0;
    public int capability1;
    public int capability2;
    public int capability3;
    public String softwareVersion;
    public String hardwareVersion;

    public MSDiaryRecordModel diaryRecordModel;
    public LockMSSetModel lockMSSetModel;

    public BleLockMSCommandEvent(String mac, int id, Object... object) {
        this.mac = mac;
        this.id = id;
        // This runs for every id, so an empty argument list throws ArrayIndexOutOfBoundsException
        // even for ids that need nothing more.
        this.result = (int) object[0];
        switch (id) {
            case LockMSCommandID.CMD_ADMIN_PAIR:
                this.bleUserId = (int) object[1];
                break;
            // Unlike admin pairing, the key string comes second and the user id third.
            case LockMSCommandID.CMD_SHARE_PAIR:
                this.shareKey = (String) object[1];
                this.bleUserId = (int) object[2];
                break;
            //认证随机数
            case LockMSCommandID.CMD_CANCLE:
                this.random = (String) object[1];
                break;
            //获取seed随机值
            case LockMSCommandID.CMD_GEN_RAND_TBL:
                this.randSeed = (byte[]) object[1];
                break;
            // The four capability ints follow the result, at positions 1 to 4.
            case LockMSCommandID.CMD_GET_CAPABILITY:
                this.capability0 = (int) object[1];
                this.capability1 = (int) object[2];
                this.capability2 = (int) object[3];
                this.capability3 = (int) object[4];
                break;
            //读取电池信息
            case LockMSCommandID.CMD_SYNC_TIME_BATTERY:
                this.powerPercent = (int) object[1];
                this.voltage = (int) object[2];
                break;
            //读取软硬件版本号
            case LockMSCommandID.CMD_GET_VERSION:
                this.hardwareVersion = (String) object[1];
                this.softwareVersion = (String) object[2];
                break;
            //获取锁设置属性
            case LockMSCommandID.CMD_GET_OPTIONS:
                this.lockMSSetModel = (LockMSSetModel) object[1];
                break;
            // For both enroll and modify, the attribute comes before the user id.
            case LockMSCommandID.CMD_ENROLL_USER:
            case LockMSCommandID.CMD_MODIFY_USER:
                this.userAttr = (int) object[1];
                this.userID = (int) object[2];
                break;
            case LockMSCommandID.CMD_CLEAR_USER:
                this.userID = (int) object[1];
                break;
            case LockMSCommandID.CMD_GET_USER_STATISTICS:
                this.allUserNum = (int) object[1];
                this.noSyncUserNum = (int) object[2];
                break;
            //操作日志记录
            case LockMSCommandID.CMD_SYNC_USER:
            case LockMSCommandID.CMD_FORCE_SYNC_USER:
            case LockMSCommandID.CMD_GET_HISTORY:
                this.diaryRecordModel = (MSDiaryRecordModel) object[1];
                // Only id 65 logs the record time, and only when it is nonzero. diaryRecordModel
                // must be non-null here, or getTime throws NullPointerException.
                if (id == 65) {
                    if (0 != diaryRecordModel.getTime()) {
                        Log.e("蓝牙记录时间", "" + diaryRecordModel.getTime());
                    }
                }
                break;
        }
    }
}
