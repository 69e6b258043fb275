// Stand-in for the Alipay SDK com.alipay.sdk.app.PayTask: there is no Alipay app or cashier here, so every payment
// answers unpaid - resultStatus 6001 (the user cancelled), as the SDK reports when the cashier is closed. Only a
// test may make one payment answer otherwise, through the test hook setNextResultForTest (used once, then cleared).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String nextStatus;
    private static String nextResult;
    private static String nextMemo;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the next payment answers this resultStatus (e.g. "9000"), result and memo. */
    public static synchronized void setNextResultForTest(String resultStatus, String result, String memo) {
        nextStatus = resultStatus;
        nextResult = result;
        nextMemo = memo;
    }

    private static synchronized Map<String, String> answer() {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", nextStatus != null ? nextStatus : "6001");
        map.put("result", nextStatus != null && nextResult != null ? nextResult : "");
        map.put("memo", nextStatus != null ? (nextMemo != null ? nextMemo : "") : "用户中途取消");
        nextStatus = null;
        nextResult = null;
        nextMemo = null;
        return map;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        return answer();
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> map = answer();
        return "resultStatus={" + map.get("resultStatus") + "};memo={" + map.get("memo") + "};result={" + map.get("result") + "}";
    }
}
