package com.android.bjcr.event;

import android.util.Log;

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
        // Every id needs the result at object[0], so an empty call throws before the switch. Ids
        // not listed below keep only mac, id and result.
        this.result = (int) object[0];
        switch (id) {
            case 17:
                this.bleUserId = (int) object[1];
                break;
            case 18:
                this.shareKey = (String) object[1];
                this.bleUserId = (int) object[2];
                break;
            //认证随机数
            case 30:
                this.random = (String) object[1];
                break;
            //获取seed随机值
            case 40:
                this.randSeed = (byte[]) object[1];
                break;
            // The four capability values arrive in order at object[1] through object[4].
            case 33:
                this.capability0 = (int) object[1];
                this.capability1 = (int) object[2];
                this.capability2 = (int) object[3];
                this.capability3 = (int) object[4];
                break;
            //读取电池信息
            case 34:
                this.powerPercent = (int) object[1];
                this.voltage = (int) object[2];
                break;
            //读取软硬件版本号
            case 37:
                // The hardware version comes first, then the software version.
                this.hardwareVersion = (String) object[1];
                this.softwareVersion = (String) object[2];
                break;
            //获取锁设置属性
            case 38:
                this.lockMSSetModel = (LockMSSetModel) object[1];
                break;
            // Both ids carry userAttr, then userID.
            case 49:
            case 50:
                this.userAttr = (int) object[1];
                this.userID = (int) object[2];
                break;
            case 51:
                this.userID = (int) object[1];
                break;
            case 52:
                this.allUserNum = (int) object[1];
                this.noSyncUserNum = (int) object[2];
                break;
            //操作日志记录
            case 53:
            case 54:
            case 65:
                this.diaryRecordModel = (MSDiaryRecordModel) object[1];
                // Only id 65 logs the record time, and only when it is non-zero. A null record at
                // object[1] throws NullPointerException here.
                if (id == 65) {
                    if (0 != diaryRecordModel.getTime()) {
                        Log.e("蓝牙记录时间", "" + diaryRecordModel.getTime());
                    }
                }
                break;
        }
    }
}
