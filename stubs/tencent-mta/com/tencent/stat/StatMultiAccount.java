// Stand-in for Tencent MTA analytics (com.tencent.stat), not served here: only the members the app calls.
package com.tencent.stat;

public class StatMultiAccount {
    private final AccountType accountType;
    private final String account;
    private long lastTimeSec;
    private long expireTimeSec;

    public StatMultiAccount(AccountType accountType, String account) {
        this.accountType = accountType;
        this.account = account;
    }

    public void setLastTimeSec(long lastTimeSec) {
        this.lastTimeSec = lastTimeSec;
    }

    public void setExpireTimeSec(long expireTimeSec) {
        this.expireTimeSec = expireTimeSec;
    }

    public enum AccountType {
        PHONE_NO
    }
}
