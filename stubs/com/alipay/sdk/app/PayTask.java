// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask: there is no Alipay app or cashier here, so every payment
// answers unpaid - resultStatus 6001 (the user cancelled), as the SDK reports when the cashier is closed. Only a
// test may make one payment paid, through the test hook setNextPaymentForTest (used once, then cleared).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static java.util.function.Function<String, String> nextPayer;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Test hook: the user pays the next order. The payer gets the order text, does what Alipay's server does on a
     * payment (tells the merchant's server) and returns Alipay's signed result; the answer is resultStatus 9000.
     */
    public static synchronized void setNextPaymentForTest(java.util.function.Function<String, String> payer) {
        nextPayer = payer;
    }

    private static synchronized Map<String, String> answer(String orderInfo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", nextPayer != null ? "9000" : "6001");
        map.put("result", nextPayer != null ? nextPayer.apply(orderInfo) : "");
        map.put("memo", nextPayer != null ? "" : "用户中途取消");
        nextPayer = null;
        return map;
    }

    /**
     * Returns at once and ignores isShowPayLoading, while the Alipay SDK's payV2 blocks until its
     * cashier closes and, when the flag is true, first shows a loading indicator.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return answer(orderInfo);
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> map = answer(orderInfo);
        return "resultStatus={" + map.get("resultStatus") + "};memo={" + map.get("memo") + "};result={" + map.get("result") + "}";
    }
}
