/*
 * Carries a single int type code, stored as the constructor receives it.
 */
package com.android.bjcr.event;

public class RefreshEvent {
    public int type;

    public RefreshEvent(int type) {
        this.type = type;
    }
}
