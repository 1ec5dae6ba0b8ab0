package com.android.bjcr.alipay;

import java.util.Map;

/**
 * The map returned by the Alipay SDK's PayTask.payV2: resultStatus ("9000" paid, "6001"
 * cancelled, see AliPayCallBack), result and memo.
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
