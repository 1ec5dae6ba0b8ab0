/*
 * Turns a door-lock BLE command reply into public fields keyed by command id and device MAC. One
 * constructor takes a whole typed array for list replies (diary records, open-lock info). The
 * other takes varargs whose positions mean different things for each id. For the net-verification
 * reply, the varargs constructor also changes shared state by incrementing the order number held
 * in LockCommandID.lockInfoModel. Every construction with that id therefore bumps the number
 * again.
 */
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
        // The parameter order is (id, mac), the reverse of the varargs constructor's (mac, id),
        // and that order decides which overload is chosen.
        switch (id) {
            case LockCommandID.CMD_GET_DIARY_RECORD:
                // The array's runtime type must be DiaryRecordModel[]. A plain Object[] holding
                // diary records would throw ClassCastException.
                diaryRecordModels = (DiaryRecordModel[]) object;
                break;
            case LockCommandID.CMD_GET_OPEL_LOCK_INFO:
                opelLockInfoModels = (OpelLockInfoModel[]) object;
                break;
        }
    }

    public BleLockCommandEvent(String mac, int id, Object... object) {
        this.mac = mac;
        this.id = id;
        switch (id) {
            case LockCommandID.CMD_GET_DEVICE_INFO:
                lockInfoModel = (LockInfoModel) object[0];
                break;
            case LockCommandID.CMD_VERIF_NET:
                result = (int) object[0];
                //订单号加一，左侧补零至10位
                String orderNumber = "" + (Long.parseLong(LockCommandID.lockInfoModel.getOrderNumber()) + 1L);
                int length = orderNumber.length();
                // Numbers that already have 10 or more digits are kept as they are and never
                // truncated.
                if (length < 10) {
                    // The bound uses length captured before the loop, because orderNumber grows on
                    // each pass and would otherwise shift the limit.
                    for (int i = 0; i < 10 - length; i++) {
                        orderNumber = "0" + orderNumber;
                    }
                }
                LockCommandID.lockInfoModel.setOrderNumber(orderNumber);
                break;
            case LockCommandID.CMD_RECOVERY:
            case LockCommandID.CMD_DELE_INFO:
            case LockCommandID.CMD_CHANGE_INFO:
            case LockCommandID.CMD_LOCK_SETUP:
            case LockCommandID.CMD_SET_ELE_KEY:
            case LockCommandID.CMD_NET_ELE_OPEN_LOCK:
                result = (int) object[0];
                break;
            case LockCommandID.CMD_REGISTER_INFO:
            case LockCommandID.CMD_REGISTER_ADMIN_INFO:
            case LockCommandID.CMD_NET_REGISTER_SOF_INFO:
                result = (int) object[0];
                // The failure code is optional; without a second argument, code stays at -1.
                if (object.length > 1) {
                    code = (int) object[1];
                }
                break;
            case LockCommandID.CMD_GET_DIARY_RECORD_NUMBER:
                totalNum = (int) object[0];
                break;
            case LockCommandID.CMD_GET_OPEL_LOCK_INFO_NUMBER:
                lockOpenTypesNumModel = (LockOpenTypesNumModel) object[0];
                break;
            case LockCommandID.CMD_STATE_NOTICE:
                // There are two argument shapes. If the first value is -1, the reply is a plain
                // result, optionally followed by a diary record as the third argument. Any other
                // first value is a sub-action id, which is stored in secondId. With fewer than two
                // arguments, only mac and id are set.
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
            case LockCommandID.CMD_GET_LOCK_SETUP:
                lockSetModel = (LockSetModel) object[0];
                break;
            case LockCommandID.CMD_FIRMWARE_UPDATE:
                // Both values are required, so fewer than two arguments throw
                // ArrayIndexOutOfBoundsException.
                firmwareApp = (int) object[0];
                updateReady = (int) object[1];
                break;
            case LockCommandID.CMD_FIRMWARE_UPDATE_DATA:
                currentNum = (int) object[0];
                updateResult = (int) object[1];
                break;
        }
    }
}
