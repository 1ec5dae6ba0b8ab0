/*
 * Contract for receiving a payment result, plus success and cancel codes.
 */
package com.android.bjcr.alipay;

public interface AliPayCallBack {

    /**
     * 9000订单支付成功
     * 6001用户中途取消
     */
    String paySuccess = "9000";
    String payCancel = "6001";

    void callback(AliPayResult aliPayResult);
}
