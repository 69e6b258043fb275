/*
 * Wraps the map returned by the Alipay SDK's payV2 and exposes its three fields through getters.
 */
package com.lanlanex.ubchat.user.utils.payment;

import java.util.Map;

/**
 * The answer map of the Alipay SDK's payV2: resultStatus (9000 paid, 6001 cancelled ...), result
 * (the signed trade text) and memo.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // With a null map the constructor returns early and all three getters return null; a
        // missing key likewise leaves only that field null.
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
