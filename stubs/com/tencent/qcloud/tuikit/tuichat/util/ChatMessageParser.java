// Stand-in for Tencent TUIChat's ChatMessageParser: picks the bean class of a V2TIMMessage. Custom messages go by
// the "type" of their JSON payload: 8 system tip, 13-15 gift, 20 video call, 21 voice call (the numbers the app
// sends); a data.localPath marks a burn-after-reading photo; other payloads with data.content_list are assistant messages, the rest show their description.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomAideMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomFocusMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiftMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageBurnMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomVideoCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomVoiceCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Anything other than text, image or sound is read as custom. type is read as a double and
 * truncated, so 13.0 counts as a gift; data that is not JSON gives -1 and falls to the default
 * branch.
 */
public class ChatMessageParser {
    public static List<TUIMessageBean> parseMessageList(List<V2TIMMessage> messages) {
        List<TUIMessageBean> result = new ArrayList<>();
        if (messages != null) {
            for (V2TIMMessage message : messages) {
                result.add(parseMessage(message));
            }
        }
        return result;
    }

    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        TUIMessageBean bean;
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                bean = new TextMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                bean = new ImageMessageBean();
                break;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                bean = new SoundMessageBean();
                break;
            default:
                bean = customBean(message.getCustomElem().getData());
                break;
        }
        bean.setV2TIMMessage(message);
        return bean;
    }

    private static TUIMessageBean customBean(byte[] data) {
        int type = -1;
        JSONObject body = null;
        try {
            JSONObject json = new JSONObject(new String(data));
            type = (int) json.optDouble("type", -1);
            body = json.optJSONObject("data");
        } catch (Exception e) {
            // not JSON: shown by its description
        }
        switch (type) {
            case 8:
                return new CustomTipMessageBean();
            case 13:
            case 14:
            case 15:
                return new CustomGiftMessageBean();
            case 20:
                return new CustomVideoCallMessageBean();
            case 21:
                return new CustomVoiceCallMessageBean();
            default:
                if (body != null && body.has("localPath")) return new CustomImageBurnMessageBean();
                return body != null && body.has("content_list") ? new CustomAideMessageBean() : new CustomFocusMessageBean();
        }
    }
}
