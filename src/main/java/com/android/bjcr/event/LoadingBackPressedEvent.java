/*
 * Holds a single int type code, set only through the constructor.
 */
package com.android.bjcr.event;

public class LoadingBackPressedEvent {
    public int type;

    public LoadingBackPressedEvent(int type) {
        this.type = type;
    }
}
