package com.android.bjcr.ble.lock1x;

import com.obtenor.obblelock.LockChannel;

/**
 * Static wrappers around Lock1xHelper's channel. With no channel, each method reports a failure
 * through its callback or returns a default instead of throwing.
 */
public class Lock1xCommand {

    /**
     * 激活(未连接时回调onErr(0))
     * @param pinCode 激活码
     * @param activateCb 激活结果回调
     */
    public static void activateAuth(int pinCode, LockChannel.ActivateCb activateCb){
        // No channel is reported as onErr(0), so callers get the same callback path as a lock-side
        // error.
        if(Lock1xHelper.getChannel() == null){
            activateCb.onErr(0);
            return;
        }
        Lock1xHelper.getChannel().activate(pinCode,activateCb);
    }

    /**
     * 认证(结果通过CommonCb回调)
     * @param authProcessPin pin码
     * @param rssiIgnoreControl 未使用,固定传false
     */
    public static void auth(int authProcessPin, boolean rssiIgnoreControl){
        // Nothing is reported when there is no channel. A result only ever arrives through
        // CommonCb.authResult, which posts a BleLock1xCommandEvent.
        if(Lock1xHelper.getChannel() == null){
            return;
        }
        // The first argument is always the fixed 1234 also passed by unlock, and the flag is
        // always false. rssiIgnoreControl is never read.
        Lock1xHelper.getChannel().auth(1234,authProcessPin,false);
    }


    /**
     * 解锁
     * @param unlockCb 回调
     */
    public static void unlock(LockChannel.UnlockCb unlockCb){
        if(Lock1xHelper.getChannel() == null){
            unlockCb.unLockResult(false);
            return;
        }
        Lock1xHelper.getChannel().unlock(1234, unlockCb);
    }


    /**
     * 添加密码钥匙
     * @param pwd 密码
     * @param cb 结果回调
     */
    public static void addPasswordKey(String pwd, LockChannel.KeyInputCb cb){
        // With no channel, every key-entry method reports timeOut, the same as an entry that was
        // never completed.
        if(Lock1xHelper.getChannel() == null){
            cb.timeOut();
            return;
        }
        Lock1xHelper.getChannel().keyInputPwd(pwd,cb);
    }

    /**
     * 添加指纹钥匙
     * @param cb 结果回调
     */
    public static void addFingerKey(LockChannel.KeyInputCb cb){
        if(Lock1xHelper.getChannel() == null){
            cb.timeOut();
            return;
        }
        Lock1xHelper.getChannel().keyInputFinger(cb);
    }

    /**
     * 添加卡钥匙
     * @param cb 结果回调
     */
    public static void addCardKey(LockChannel.KeyInputCb cb){
        if(Lock1xHelper.getChannel() == null){
            cb.timeOut();
            return;
        }
        Lock1xHelper.getChannel().keyInputCard(cb);
    }

    /**
     * 取消钥匙录入
     * @param  keyType 钥匙类型
     */
    public static void cancelCardKey(int keyType, LockChannel.KeyStopCb cb) throws Exception {
        // With no channel, this reports stopSuc, so callers treat the entry as stopped rather than
        // failed.
        if(Lock1xHelper.getChannel() == null){
            cb.stopSuc();
            return;
        }
        Lock1xHelper.getChannel().keyStopInput(keyType,cb);
    }


    /**
     * 注册锁上钥匙
     * @param keyId 钥匙id
     * @param stampStartTime 开始时间
     * @param stampEndTime 结束时间
     * @param cb 回调
     */
    public static void lockKeyReg(int keyId, int stampStartTime, int stampEndTime, LockChannel.LockKeyRegCb cb) {
        if(Lock1xHelper.getChannel() == null){
            cb.keyRegResult(false);
            return;
        }
        Lock1xHelper.getChannel().lockKeyReg(keyId, stampStartTime, stampEndTime,cb);
    }

    /**
     * 修改指定钥匙使用期限
     *
     * @param keyId 钥匙id
     * @param startTime  开始时间
     * @param endTime  结束时间
     * @param cb             回调
     */
    public static void modifyKeyPeriod(int keyId, int startTime, int endTime, LockChannel.LockKeyPeriodCb cb){
        if(Lock1xHelper.getChannel() == null){
            cb.modifyPeriodResult(false);
            return;
        }
        Lock1xHelper.getChannel().modifyKeyPeriod(keyId, startTime, endTime,cb);
    }

    /**
     * 设置锁钥匙激活
     * @param keyId 钥匙id
     * @param active 是否激活
     * @param cb 回调
     */
    public static void setKeyActive(int keyId, boolean active, LockChannel.SetKeyActiveCb cb){
        if(Lock1xHelper.getChannel() == null){
            cb.activeResult(false);
            return;
        }
        Lock1xHelper.getChannel().setKeyActive(keyId,active,cb);
    }
    /**
     * 删除锁钥匙
     * @param keyId 钥匙id
     * @param cb 回调
     */
    public static void delKey(int keyId,LockChannel.DeleteKeyCb cb){
        if(Lock1xHelper.getChannel() == null){
            cb.deleteResult(false);
            return;
        }
        Lock1xHelper.getChannel().deleteKey(keyId,cb);
    }

    /**
     * 获取锁操作日志
     *
     * @param cb 回调(未连接时回调onNoLog())
     */
    public static void getLockLog(LockChannel.LockLogCtlCb cb) {
        if(Lock1xHelper.getChannel() == null){
            cb.onNoLog();
            return;
        }
        Lock1xHelper.getChannel().lockLogQuery(cb);
    }


    /**
     * 设置日志查询起始时间(未连接时不做处理)
     * @param stampSinceMillis 起始时间
     * @param cb 回调
     */
    public static void setLogStartTime(int stampSinceMillis, LockChannel.SetLogStartTimeCb cb) {
        // With no channel the callback is never invoked, so a caller waiting on cb gets nothing.
        if (Lock1xHelper.getChannel() == null) {
            return;
        }
        Lock1xHelper.getChannel().setLogStartTime(stampSinceMillis, cb);
    }


    /**
     * 生成临时密码
     *
     * @param keyId         钥匙id
     * @param stampSinceMillis 生效时间
     * @param stampEndMillis   结束时间
     * @param psdLength        位数
     * @return long 临时密码(未连接时返回0)
     */
    public static long getTempPwd(long keyId, int stampSinceMillis, int stampEndMillis, int psdLength) {
        // The password comes back synchronously. 0 is the no-channel result.
        if (Lock1xHelper.getChannel() == null) {
            return 0;
        }
        return Lock1xHelper.getChannel().getTempPwd(keyId, stampSinceMillis, stampEndMillis, psdLength);
    }

    /**
     * 获取序列号
     *
     * @return String(未连接时返回null)
     */
    public static String getSerial() {
        // null means there is no channel.
        if (Lock1xHelper.getChannel() == null) {
            return null;
        }
        return Lock1xHelper.getChannel().getSerial();
    }
}
