/*
 * Holds a single int type code given at construction.
 */
package com.android.bjcr.event;

public class CertifiedEvent {
    public int type;

    public CertifiedEvent(int type) {
        this.type = type;
    }
}
