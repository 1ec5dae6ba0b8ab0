/*
 * Rebuilds complete lock frames from the byte chunks each BLE device sends, keyed by device
 * address, then checks each frame and decodes its payload by command ID. The byte[] overload
 * buffers a partial frame in a shared static map until its declared length is reached, then passes
 * it to the List overload. That overload checks size, checksum and status, cuts out the payload,
 * and turns each known command into a code, count or model. Each result is posted on the default
 * EventBus as a BleLockCommandEvent, and device info replies are also stored in
 * LockCommandID.lockInfoModel.
 */
package com.android.bjcr.ble.lock1s;

import android.util.Log;

import com.android.bjcr.event.BleLockCommandEvent;
import com.android.bjcr.model.lock1s.DiaryRecordModel;
import com.android.bjcr.model.lock1s.LockInfoModel;
import com.android.bjcr.model.lock1s.LockOpenTypesNumModel;
import com.android.bjcr.model.lock1s.LockSetModel;
import com.android.bjcr.model.lock1s.OpelLockInfoModel;
import com.android.bjcr.util.IntegerUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BleLockBackData {
    /**
     * Partial frames still waiting for chunks, at most one per device address. An entry exists
     * only between a frame's first chunk and its completing chunk, and all callers share this one
     * static map.
     */
    private static Map<String,List<Integer>> mapLastData = new HashMap<>();
    /**
     * Rebuilds the map if the field has been set to null, so callers always get a usable map.
     */
    private static Map<String,List<Integer>> getLastDataMap(){
        if (mapLastData==null){
            mapLastData = new HashMap<>();
        }
        return mapLastData;
    }

    /**
     * 处理接收到的数据
     * @param address 接收到命令的设备地址
     * @param data 接收到的数据
     */
    public static void handleMessage(String address, byte[] data) {
        // An empty chunk changes nothing, and any buffered partial frame for this address is kept
        // as it is.
        List<Integer> received = IntegerUtil.getIntListFromBytes(data);
        if(received.size() == 0) {
            return;
        }
        List<Integer> last = getLastDataMap().get(address);
        int len = received.size();
        // A chunk starting with the two header bytes opens a new frame only when nothing is
        // buffered for this address. While a frame is buffered, every chunk is appended to it,
        // header or not, and a chunk with neither a header nor a buffer is dropped.
        if (len >= 2 && received.get(0) == LockCommandID.HEAD[0] && received.get(1) == LockCommandID.HEAD[1] && last == null) {
            // A frame is its data length plus 7 bytes: header 2, ID, status, length 2, checksum.
            // Up to 13 data bytes the frame is at most 20 bytes and is decoded at once; a longer
            // length, or a chunk too short to hold the length bytes, is buffered. For example,
            // length bytes 0x00,0x0F give 15, which is over 13, so the chunk is buffered.
            if (len < 7 || (received.get(4) * 256 + received.get(5) > 13)) {
                getLastDataMap().put(address,received);
            } else {
                handleMessage(address,received);
                getLastDataMap().remove(address);
            }
        } else if (last != null) {
            last.addAll(received);
            // The frame is complete when the buffered size equals the declared length plus 7, and
            // size >= 6 keeps indexes 4 and 5 in range. For example, a declared length of 15
            // completes at 22 bytes.
            if (last.size() >= 6 && last.get(4) * 256 + last.get(5) + 7 == last.size()) {//是否是最后一个数据包
                Log.e("蓝牙合包数据",last.toString());
                handleMessage(address,last);
                getLastDataMap().remove(address);
            } else {
                getLastDataMap().put(address,last);
            }
        }
    }

    /**
     * 处理接收到的数据
     * @param address 发送数据命令的蓝牙设备地址
     * @param frame 接收到的数据
     */
    public static void handleMessage(String address, List<Integer> frame) {
        // Fewer than 7 bytes cannot hold header, ID, status, length and checksum.
        if(frame.size() < 7) {
            return;
        }
        // ID
        int id = frame.get(2);
        // Status
        int status = frame.get(3);
        // DataLength
        int dataLength = frame.get(4) * 256 + frame.get(5);
        // A frame with no data is dropped before the checksum check, and no event is posted.
        if(dataLength == 0) {
            Log.e("蓝牙数据","无额外数据");
            return;
        }
        List<Integer> checkData = new ArrayList<>();
        for(int i = 0; i < frame.size() - 1; i++) {
            checkData.add(frame.get(i));
        }
        // The checksum test runs over the whole frame through IntegerUtil.checkDataSum; on failure
        // the frame is logged and dropped.
        if(!IntegerUtil.checkDataSum(frame)) {
            Log.e("蓝牙数据","ID=" + id +",协议校验失败");
            return;
        }

        // Keeps the subList call below in range when the frame is shorter than its declared
        // length.
        if(dataLength + 6 > frame.size()) {
            return;
        }
        // The payload is the bytes from index 6 up to 6 plus the length, so the checksum byte is
        // left out. Because the length is at least 1 here, the payload always has at least one
        // element, so nowData.get(0) in the cases below stays in range.
        List<Integer> nowData = frame.subList(6, dataLength + 6);
        // Frames with status 2 pass all checks but are then dropped without posting anything.
        if(status == 2) {
            return;
        }

        // The -1 defaults are passed in state notice events when the payload has no such field.
        int operateCode = -1;
        int personNum = -1;
        DiaryRecordModel diaryRecordModel = null;
        switch (id) {
            // 设备信息
            case LockCommandID.CMD_GET_DEVICE_INFO:
                // The fields below read indexes 0 to 21, so a shorter payload posts nothing.
                if(nowData.size() < 22) {
                    break;
                }
                // 设备类型
                String deviceType = IntegerUtil.getHexStrFromIntList(nowData.subList(0, 6));
                // 设备连接方式
                int deviceConnectType = nowData.get(6);
                // 固件型号及类型
                int firmwareModel = nowData.get(7);
                // 恢复工厂设置标志
                int recoveryStatus = nowData.get(8);
                // 电源状态
                int powerStatus = nowData.get(9);
                // 主固件版本号
                String mainFirmwareVersion = nowData.get(10)+"."+IntegerUtil.getStringFromInt(nowData.get(11),2);
                // 协议固件版本号
                String agreementFirmwareVersion = nowData.get(12)+"."+IntegerUtil.getStringFromInt(nowData.get(13),2);
                // 固件app
                int firmwareApp = nowData.get(14);
                // 设备标识
                int deviceSign = nowData.get(15);
                // 产品订单号
                String orderNumber = (nowData.get(16) * 256L * 256L * 256L + nowData.get(17) * 256L * 256L + nowData.get(18) * 256L + nowData.get(19)) + "";
                // The four order bytes form an unsigned big-endian 32-bit number, built in long so
                // values above the int maximum do not wrap. It is left-padded with zeros to ten
                // digits, the width of 4294967295; for example 0,0,1,0 gives 256 and then
                // "0000000256".
                int orderLength = orderNumber.length();
                for (int i = 0; i < 10 - orderLength; i++) {
                    orderNumber = "0" + orderNumber;
                }
                // 重置次数
                String resetNum = IntegerUtil.get2HexStrFromInt(nowData.get(20)) + IntegerUtil.get2HexStrFromInt(nowData.get(21));
                LockInfoModel lockInfoModel = new LockInfoModel();
                lockInfoModel.setDeviceType(deviceType);
                lockInfoModel.setDeviceConnectType(deviceConnectType);
                lockInfoModel.setFirmwareModel(firmwareModel);
                lockInfoModel.setRecoveryStatus(recoveryStatus);
                // The raw power byte is stored multiplied by 20, so a byte of 5 is stored as 100.
                lockInfoModel.setPowerStatus(powerStatus*20);
                lockInfoModel.setMainFirmwareVersion(mainFirmwareVersion);
                lockInfoModel.setAgreementFirmwareVersion(agreementFirmwareVersion);
                lockInfoModel.setFirmwareApp(firmwareApp);
                lockInfoModel.setDeviceSign(deviceSign);
                lockInfoModel.setOrderNumber(orderNumber);
                lockInfoModel.setResetNum(resetNum);
                // Keeps the latest device info in a static field, so other code can read it
                // without subscribing to the event.
                LockCommandID.lockInfoModel = lockInfoModel;
                EventBus.getDefault().post(new BleLockCommandEvent(address, id, lockInfoModel));
                break;
            case LockCommandID.CMD_VERIF_NET:
            case LockCommandID.CMD_RECOVERY:
            case LockCommandID.CMD_DELE_INFO:
            case LockCommandID.CMD_CHANGE_INFO:
            case LockCommandID.CMD_LOCK_SETUP:
            case LockCommandID.CMD_SET_ELE_KEY:
            case LockCommandID.CMD_NET_ELE_OPEN_LOCK:
                // Replies to these commands are decoded as a single result code taken from the
                // first payload byte.
                operateCode = nowData.get(0);
                EventBus.getDefault().post(new BleLockCommandEvent(address, id, operateCode));
                break;

            case LockCommandID.CMD_REGISTER_INFO:
            case LockCommandID.CMD_REGISTER_ADMIN_INFO:
            case LockCommandID.CMD_NET_REGISTER_SOF_INFO: {
                operateCode = nowData.get(0);
                // With at least 3 bytes, bytes 1 and 2 form a big-endian 16-bit number posted
                // along with the code; otherwise only the code is posted.
                if (nowData.size()>=3) {
                    int num = nowData.get(1)*256+nowData.get(2);
                    EventBus.getDefault().post(new BleLockCommandEvent(address, id, operateCode, num));
                    break;
                }
                EventBus.getDefault().post(new BleLockCommandEvent(address, id, operateCode));
                break;
            }

            case LockCommandID.CMD_GET_DIARY_RECORD_NUMBER:
                if (nowData.size()>=2) {
                    int num = nowData.get(0)*256+nowData.get(1);
                    EventBus.getDefault().post(new BleLockCommandEvent(address, id, num));
                }
                break;

            // 记录列表，每条记录10个字节
            case LockCommandID.CMD_GET_DIARY_RECORD:
                // Integer division drops trailing bytes that do not fill a whole record; for
                // example 25 bytes give 2 records.
                int size = nowData.size()/10;
                if (size>0){
                    DiaryRecordModel[] diaryRecordModels = new DiaryRecordModel[size];
                    for (int i =0;i<size;i++){
                        int offset = i*10;
                        DiaryRecordModel diaryRecordModel2 = new DiaryRecordModel();
                        // Record layout: number (2 bytes), type, role, info code (2 bytes), then
                        // time as 4 big-endian bytes of seconds.
                        int num2 = nowData.get(offset)*256+nowData.get(offset+1);
                        int infoType = nowData.get(offset+2);
                        int infoRoleType = nowData.get(offset+3);
                        int infoCode = nowData.get(offset+4)*256+nowData.get(offset+5);
                        long time = nowData.get(offset+6)*16777216L+nowData.get(offset+7)*65536L+nowData.get(offset+8)*256L+nowData.get(offset+9);
                        diaryRecordModel2.setNum(num2);
                        diaryRecordModel2.setInfoType(infoType);
                        diaryRecordModel2.setInfoRoleType(infoRoleType);
                        diaryRecordModel2.setInfoCode(infoCode);
                        // Seconds become a millisecond string, so a time of 1 is stored as "1000".
                        diaryRecordModel2.setTime("" + time*1000L);
                        diaryRecordModels[i]=diaryRecordModel2;
                    }
                    // Array events use the constructor overload that takes the ID before the
                    // address.
                    EventBus.getDefault().post(new BleLockCommandEvent(id,address,diaryRecordModels));
                }
                break;

            // 开锁方式数量
            case LockCommandID.CMD_GET_OPEL_LOCK_INFO_NUMBER:
                // Eight big-endian 16-bit values, each a current count followed by its maximum,
                // for fingerprint, password, card and band.
                if (nowData.size()>=16){
                    int finger = nowData.get(0)*256+nowData.get(1);
                    int fingerMax = nowData.get(2)*256+nowData.get(3);
                    int password = nowData.get(4)*256+nowData.get(5);
                    int passwordMax = nowData.get(6)*256+nowData.get(7);
                    int card = nowData.get(8)*256+nowData.get(9);
                    int cardMax = nowData.get(10)*256+nowData.get(11);
                    int band = nowData.get(12)*256+nowData.get(13);
                    int bandMax = nowData.get(14)*256+nowData.get(15);
                    LockOpenTypesNumModel lockOpenTypesNumModel = new LockOpenTypesNumModel();
                    lockOpenTypesNumModel.setFingerNum(finger);
                    lockOpenTypesNumModel.setFingerMaxNum(fingerMax);
                    lockOpenTypesNumModel.setPasswordNum(password);
                    lockOpenTypesNumModel.setPasswordMaxNum(passwordMax);
                    lockOpenTypesNumModel.setCardNum(card);
                    lockOpenTypesNumModel.setCardMaxNum(cardMax);
                    lockOpenTypesNumModel.setBandNum(band);
                    lockOpenTypesNumModel.setBandMaxNum(bandMax);
                    EventBus.getDefault().post(new BleLockCommandEvent(address,id,lockOpenTypesNumModel));
                }
                break;
            // 查看开锁用户信息
            case LockCommandID.CMD_GET_OPEL_LOCK_INFO: {
                if (nowData.size()>=2) {
                    int fingerNum = nowData.get(0) * 256 + nowData.get(1);
                    // Entries are 13 bytes each after the 2-byte count, and the count is capped at
                    // the number that fit. For example, a declared count of 5 with 28 bytes gives
                    // (28 - 2) / 13 = 2 entries.
                    fingerNum = Math.min(fingerNum, (nowData.size() - 2) / 13);
                    if (fingerNum > 0&&nowData.size()>=15){
                        OpelLockInfoModel[] models=new OpelLockInfoModel[fingerNum];
                        for (int i = 0; i < fingerNum; i++) {
                            OpelLockInfoModel opelLockInfoModel = new OpelLockInfoModel();
                            // Entry layout: info code (2 bytes), type, role, frozen flag, start
                            // time (4 bytes), end time (4 bytes), with times in seconds.
                            opelLockInfoModel.setInfoCode(nowData.get(2+i*13) * 256 + nowData.get(3+i*13));
                            opelLockInfoModel.setInfoType(nowData.get(4+i*13));
                            opelLockInfoModel.setInfoRoleType(nowData.get(5+i*13));
                            opelLockInfoModel.setFrozen(nowData.get(6+i*13));
                            // 开始时间和结束时间都是0xff的时候是无时效密码，有具体时间是有时效密码
                            if (nowData.get(7+i*13)==255&&nowData.get(8+i*13)==255&&nowData.get(9+i*13)==255&&nowData.get(10+i*13)==255) {
                                // Entries with no time limit get the current time as both start
                                // and end, and password type 0.
                                opelLockInfoModel.setStartTime(System.currentTimeMillis());
                                opelLockInfoModel.setEndTime(System.currentTimeMillis());
                                opelLockInfoModel.setPasswordType(0);
                            }else{
                                opelLockInfoModel.setStartTime((nowData.get(7+i*13) * 16777216L + nowData.get(8+i*13) * 65536L + nowData.get(9+i*13) * 256L + nowData.get(10+i*13))*1000L);
                                opelLockInfoModel.setEndTime((nowData.get(11+i*13) * 16777216L + nowData.get(12+i*13) * 65536L + nowData.get(13+i*13) * 256L + nowData.get(14+i*13))*1000L);
                                opelLockInfoModel.setPasswordType(1);
                            }
                            models[i] = opelLockInfoModel;
                        }
                        EventBus.getDefault().post(new BleLockCommandEvent(id, address, models));
                    }
                }
                // 继续按 case 12 的格式解析
            }
            // Reached both by state notices and, since the case above has no break, after the
            // open-lock info case, whose payload then also meets these size rules. For example, a
            // 15-byte payload there also matches the >= 9 branch and posts a record.
            case LockCommandID.CMD_STATE_NOTICE:
                // A one-byte notice posts its code, with -1 in the slot that comes before it.
                if (nowData.size()==1){
                    operateCode = nowData.get(0);
                    EventBus.getDefault().post(new BleLockCommandEvent(address,id,-1,operateCode));
                }else if (nowData.size()==2) {
                    // A two-byte payload is posted only when its first byte is WIFI_INFO_NOTICE;
                    // other two-byte payloads, and payloads of 3 to 8 bytes, post nothing.
                    if (nowData.get(0) == LockCommandID.WIFI_INFO_NOTICE) {
                        operateCode = nowData.get(0);
                        personNum = nowData.get(1);
                        EventBus.getDefault().post(new BleLockCommandEvent(address, id, operateCode, personNum));
                    }
                }else if (nowData.size()>=9) {
                    // Layout: person number, type, role, info code (2 bytes), then time (4 bytes
                    // of seconds, turned into milliseconds); any bytes after the ninth are
                    // ignored.
                    personNum = nowData.get(0);
                    int infoType = nowData.get(1);
                    int infoRoleType = nowData.get(2);
                    int infoCode = nowData.get(3)*256+nowData.get(4);
                    long time = nowData.get(5)*16777216L+nowData.get(6)*65536L+nowData.get(7)*256L+nowData.get(8);
                    diaryRecordModel = new DiaryRecordModel();
                    diaryRecordModel.setInfoType(infoType);
                    diaryRecordModel.setInfoRoleType(infoRoleType);
                    diaryRecordModel.setInfoCode(infoCode);
                    diaryRecordModel.setTime("" + time*1000L);
                    EventBus.getDefault().post(new BleLockCommandEvent(address,id,-1,personNum,diaryRecordModel));
                }
                break;
            // 获取设置
            case LockCommandID.CMD_GET_LOCK_SETUP:
                if (nowData.size()>=7){
                    int voiceOnOff = nowData.get(0);
                    int isOftenOpenDoor = nowData.get(1);
                    int electronicKeyOnOff = nowData.get(2);
                    int bleNoticeOnOff = nowData.get(3);
                    int isLeasingMode = nowData.get(4);
                    int volumeSize = nowData.get(5);
                    int electronicAntiOnOff = nowData.get(6);
                    // The key volume falls back to the volume byte when the payload has no eighth
                    // byte.
                    int keyVolume = nowData.get(5);
                    if (nowData.size()>=8){
                        keyVolume = nowData.get(7);
                    }
                    LockSetModel lockSetModel = new LockSetModel();
                    lockSetModel.setVoiceOnOff(voiceOnOff);
                    lockSetModel.setIsOftenOpenDoor(isOftenOpenDoor);
                    lockSetModel.setElectronicKeyOnOff(electronicKeyOnOff);
                    lockSetModel.setBleNoticeOnOff(bleNoticeOnOff);
                    lockSetModel.setIsLeasingMode(isLeasingMode);
                    lockSetModel.setVolumeSize(volumeSize);
                    lockSetModel.setElectronicAntiOnOff(electronicAntiOnOff);
                    lockSetModel.setKeyVolume(keyVolume);
                    EventBus.getDefault().post(new BleLockCommandEvent(address,id,lockSetModel));
                }
                break;
            case LockCommandID.CMD_FIRMWARE_UPDATE:
                if (nowData.size()>=2){
                    int updateLockSetCode = nowData.get(0);
                    int updateLockCodeType = nowData.get(1);
                    EventBus.getDefault().post(new BleLockCommandEvent(address,id,updateLockSetCode,updateLockCodeType));
                }
                break;
            case LockCommandID.CMD_FIRMWARE_UPDATE_DATA:
                if (nowData.size()>=3){
                    // A big-endian 16-bit value followed by a one-byte code.
                    int key = nowData.get(0)*256+nowData.get(1);
                    int offKeyCode = nowData.get(2);
                    EventBus.getDefault().post(new BleLockCommandEvent(address,id,key,offKeyCode));
                }
                break;
            default:
                break;
        }
    }
}
