/*
 * String constants for the result codes that the server puts in response bodies, for comparing
 * against a response's code. HttpResultHandleUtil in this document compares against the literal
 * "A0116" rather than any of these.
 */
package com.android.bjcr.network;

public class HttpErrorCode {

    //请求正常
    public final static String CODE_OK = "00000";
    public final static String CODE_PARAMETER_FORMAT = "A0103";
    public final static String CODE_INTERFACE_NOT_EXIST = "C0100";
    public final static String CODE_MSG_SERVER_ERROR = "C0101";
    public final static String CODE_REGISTER_ERROR = "A0100";
    public final static String CODE_USER_ERROR = "A0101";//用户信息错误
    public final static String CODE_USER_EXIST = "A0102";

    public final static String CODE_SYSTEM_TIMEOUT = "B0100";//系统超时错误码
    public final static String CODE_SYSTEM_ERROR = "B0101";//服务器错误码
}
