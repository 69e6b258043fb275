// Stand-in for Tencent TUIChat's TextMessageBean: a text message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        setText(v2TIMMessage.getTextElem().getText());
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        setExtra(text);
    }
}
