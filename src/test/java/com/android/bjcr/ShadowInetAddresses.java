package com.android.bjcr;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Tells a numeric address from a host name as a device does. Robolectric's libcore passes every host it can resolve
 * as numeric, so the OSS SDK would take the stand-in's OSS (reached by the name localhost) for an IP endpoint.
 */
@Implements(InetAddresses.class)
public class ShadowInetAddresses {

    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("\\d{1,3}(\\.\\d{1,3}){3}") || address.contains(":");
    }
}
