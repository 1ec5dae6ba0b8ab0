/*
 * Carries a WeChat result made of a type code, a status code and the returned user code string.
 */
package com.android.bjcr.event;

public class WechatEvent {
    public int type;
    public int statusCode;
    public String wechatUserCode;

    public WechatEvent(int type, int statusCode, String wechatUserCode) {
        this.type = type;
        this.statusCode = statusCode;
        this.wechatUserCode = wechatUserCode;
    }
}
