/*
 * Holds one int type code; the constructor always replaces the -1 default.
 */
package com.android.bjcr.event;

public class Authentication2UserInfoEvent {
    public int type = -1;

    public Authentication2UserInfoEvent(int type) {
        this.type = type;
    }
}
