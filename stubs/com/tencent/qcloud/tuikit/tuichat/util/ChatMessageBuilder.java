// Stand-in for Tencent TUIChat's ChatMessageBuilder: creates unsent messages through the V2TIM stand-in.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

public class ChatMessageBuilder {
    public static TextMessageBean buildTextMessage(String text) {
        TextMessageBean messageBean = new TextMessageBean();
        messageBean.setV2TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text));
        return messageBean;
    }

    /** data is the app's JSON payload; the bean type follows its "type" (see ChatMessageParser). */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return ChatMessageParser.parseMessage(
                V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), description, extension));
    }
}
