/*
 * Reports a lock command result as a command id, a device id, and flags for authentication success
 * and unlock.
 */
package com.android.bjcr.event;

public class BleLock1xCommandEvent {
    public int id;
    public String devId;
    public boolean isAuthSuc;
    public boolean isUnlock;

    public BleLock1xCommandEvent(int id, String devId, boolean isAuthSuc, boolean isUnlock) {
        this.id = id;
        this.devId = devId;
        this.isAuthSuc = isAuthSuc;
        this.isUnlock = isUnlock;
    }
}
