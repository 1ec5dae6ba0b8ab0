package com.android.bjcr.model;

/**
 * Answer envelope with a numeric code: {"code", "message", "data"}. 200 means success; 406 is
 * handled like the "A0116" code of CallBackModel.
 */
public class SimpleCallBackModel<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
