// Stand-in for the Alipay SDK's obfuscated name com.alipay.sdk.app.d for PayTask (a(...) = pay(...)); answers
// unpaid like PayTask.
package com.alipay.sdk.app;

import android.app.Activity;

public class d extends PayTask {
    public d(Activity activity) {
        super(activity);
    }

    public String a(String orderInfo, boolean isShowPayLoading) {
        return pay(orderInfo, isShowPayLoading);
    }
}
