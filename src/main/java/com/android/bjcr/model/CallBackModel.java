package com.android.bjcr.model;

/**
 * Envelope of every answer of the app's server: {"code", "message", "status", "data"}.
 * status true means success. code is text; HttpResultHandleUtil treats "A0116" on its own.
 */
public class CallBackModel<T> {

    private String code;
    private String message;
    private boolean status;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
