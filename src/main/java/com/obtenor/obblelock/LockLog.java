package com.obtenor.obblelock;

/**
 * One lock log entry: type is the LockLogType number, time the real time (seconds since
 * 2020-01-01 UTC), id the key id.
 */
public class LockLog {
    public int type;
    public int time;
    public int id;

    public LockLog(int type, int time, int id) {
        this.type = type;
        this.time = time;
        this.id = id;
    }
}
