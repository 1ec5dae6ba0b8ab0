package com.android.bjcr.event;

public class HttpErrorCodeEvent {
    /**
     * code is kept as a String and is not parsed into a number.
     */
    public String code;
    public String str;

    public HttpErrorCodeEvent(String code, String str) {
        this.code = code;
        this.str = str;
    }
}
