/*
 * Shows a custom message by its description: onProcessMessage copies the custom element's
 * description into content, which is used for both the extra and the display string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class CustomFocusMessageBean extends TUIMessageBean {

    private String content;

    @Override
    public String onGetDisplayString() {
        return content;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        content = v2TIMMessage.getCustomElem().getDescription();
        setExtra(content);
    }
}
