// Stand-in for Tencent TUIChat's ChatMessageBuilder: creates unsent messages through the V2TIM stand-in.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

/**
 * Text messages skip ChatMessageParser; the others go through it. Audio duration is cut to whole
 * seconds: 2500 ms gives 2.
 */
public class ChatMessageBuilder {
    public static TextMessageBean buildTextMessage(String text) {
        TextMessageBean messageBean = new TextMessageBean();
        messageBean.setV2TIMMessage(V2TIMManager.getMessageManager().createTextMessage(text));
        return messageBean;
    }

    /** The stand-in keeps the picked image's uri as its path. */
    public static TUIMessageBean buildImageMessage(Uri uri) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createImageMessage(uri.toString()));
    }

    /** duration in milliseconds; the message keeps seconds. */
    public static TUIMessageBean buildAudioMessage(String recordPath, int duration) {
        return ChatMessageParser.parseMessage(V2TIMManager.getMessageManager().createSoundMessage(recordPath, duration / 1000));
    }

    /** data is the app's JSON payload; the bean type follows its "type" (see ChatMessageParser). */
    public static TUIMessageBean buildCustomMessage(String data, String description, byte[] extension) {
        return ChatMessageParser.parseMessage(
                V2TIMManager.getMessageManager().createCustomMessage(data.getBytes(), description, extension));
    }
}
