/*
 * Carries one int network status code supplied at construction.
 */
package com.android.bjcr.event;

public class NetConnectEvent {
    public int netStatus;

    public NetConnectEvent(int netStatus) {
        this.netStatus = netStatus;
    }
}
