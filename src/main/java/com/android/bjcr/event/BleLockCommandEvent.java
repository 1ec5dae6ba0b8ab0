package com.android.bjcr.event;

import com.android.bjcr.ble.lock1s.LockCommandID;
import com.android.bjcr.model.lock1s.DiaryRecordModel;
import com.android.bjcr.model.lock1s.LockInfoModel;
import com.android.bjcr.model.lock1s.LockOpenTypesNumModel;
import com.android.bjcr.model.lock1s.LockSetModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;

//蓝牙智能门锁设备命令回调
public class BleLockCommandEvent {
    public String mac;
    public int id;
    public OpelLockInfoModel[] opelLockInfoModels;
    public DiaryRecordModel[] diaryRecordModels;
    public DiaryRecordModel diaryRecordModel;
    public int totalNum;
    public LockOpenTypesNumModel lockOpenTypesNumModel;
    public LockInfoModel lockInfoModel;
    public int result;
    public int secondId = -1;//如果是一个事件有两种动作，需要定义这个字段，来区分
    public int firmwareApp;
    public int updateReady;
    public int currentNum;// 当前发送数据包的编号
    public int updateResult;
    public int code = -1;//用来区分失败类型
    public LockSetModel lockSetModel;

    //数组形式的结果：9 -> 操作日志，11 -> 开锁信息
    public BleLockCommandEvent(int id, String mac, Object[] object) {
        this.mac = mac;
        this.id = id;
        // Any other id leaves both arrays null. object must be of the exact array type, or the
        // cast throws ClassCastException.
        switch (id) {
            case 9:
                diaryRecordModels = (DiaryRecordModel[]) object;
                break;
            case 11:
                opelLockInfoModels = (OpelLockInfoModel[]) object;
                break;
        }
    }

    public BleLockCommandEvent(String mac, int id, Object... object) {
        this.mac = mac;
        this.id = id;
        switch (id) {
            case 1:
                lockInfoModel = (LockInfoModel) object[0];
                break;
            case 2:
                result = (int) object[0];
                //订单号加一，左侧补零至10位
                String orderNumber = "" + (Long.parseLong(LockCommandID.lockInfoModel.getOrderNumber()) + 1L);
                int length = orderNumber.length();
                if (length < 10) {
                    for (int i = 0; i < 10 - length; i++) {
                        orderNumber = "0" + orderNumber;
                    }
                }
                LockCommandID.lockInfoModel.setOrderNumber(orderNumber);
                break;
            case 3:
            case 6:
            case 7:
            case 13:
            case 17:
            case 18:
                result = (int) object[0];
                break;
            case 4:
            case 5:
            case 19:
                result = (int) object[0];
                // code stays -1 when only the result is passed.
                if (object.length > 1) {
                    code = (int) object[1];
                }
                break;
            case 8:
                totalNum = (int) object[0];
                break;
            case 10:
                lockOpenTypesNumModel = (LockOpenTypesNumModel) object[0];
                break;
            case 12:
                // With one argument or none, result and secondId keep their defaults of 0 and -1.
                // object[0] == -1 marks a single-action event, with an optional record at
                // object[2]. Any other value is kept as secondId.
                if (object.length > 1) {
                    int firstId = (int) object[0];
                    if (firstId == -1) {
                        result = (int) object[1];
                        if (object.length > 2) {
                            diaryRecordModel = (DiaryRecordModel) object[2];
                        }
                    } else {
                        secondId = firstId;
                        result = (int) object[1];
                    }
                }
                break;
            case 14:
                lockSetModel = (LockSetModel) object[0];
                break;
            case 15:
                firmwareApp = (int) object[0];
                updateReady = (int) object[1];
                break;
            case 16:
                currentNum = (int) object[0];
                updateResult = (int) object[1];
                break;
        }
    }
}
