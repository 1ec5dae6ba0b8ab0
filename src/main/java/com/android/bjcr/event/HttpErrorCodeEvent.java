/*
 * Carries an HTTP error's code and message, both stored as strings.
 */
package com.android.bjcr.event;

public class HttpErrorCodeEvent {
    public String code;
    public String message;

    public HttpErrorCodeEvent(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
