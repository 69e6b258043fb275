/*
 * Holds a text field that it returns as the display string; onProcessMessage has an empty body.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomIntimacyMessageBean extends TUIMessageBean {

    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
    }
}
