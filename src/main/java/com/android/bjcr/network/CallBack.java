/*
 * Abstract listener for network results. Subclasses must implement onSuccess, while both onFailure
 * overloads and onCode do nothing unless overridden.
 */
package com.android.bjcr.network;

import java.util.HashMap;

/**
 * 类描述：网络回调，需传递实体
 * 名称：CallBack
 */
public abstract class CallBack<T> {

    private HashMap<String, Object> map;

    public abstract void onSuccess(T result, String message);

    public void onFailure(String message, String code) {

    }

    /**
     * @param code 错误code码
     */
    public void onCode(String code) {

    }

    public void onFailure(T result, String message, String code) {

    }
}
