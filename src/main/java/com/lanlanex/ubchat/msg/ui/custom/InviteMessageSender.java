/*
 * Wraps outgoing custom chat messages in a typed envelope and sends them. Each body is put inside
 * a CustomMsgEntity with a numeric type, serialised to JSON, encoded as UTF-8 bytes and sent as a
 * one-to-one custom message through the V2TIM SDK. The public send methods choose the type and a
 * fixed label that is passed as the message description. toTypeFourJson and toTypeFiveJson build
 * the same envelope without sending it.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.lanlanex.ubchat.common.data.model.custom.BaseCustomMsgBodyEntity;
import com.lanlanex.ubchat.common.data.model.custom.CustomMsgEntity;
import com.lanlanex.ubchat.common.data.model.custom.InvateMsgEntity;
import com.lanlanex.ubchat.common.data.model.custom.LikeMsgEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.JsonUtils;

import java.nio.charset.StandardCharsets;

public class InviteMessageSender {

    private static final String TAG = "IMSendMsgWrapper";



    /**
     * These values fill the envelope's type field; within this class only TYPE_4, TYPE_5 and
     * TYPE_6 are used for sending.
     */
    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_8 = 8;

    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;

    /**
     * Parses the invite JSON text into InvateMsgEntity, then serialises it again as the data of a
     * typed envelope.
     */
    private static String toInviteJson(String json, int type) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(type);
        InvateMsgEntity invate = JsonUtils.fromJson(json, InvateMsgEntity.class);
        msgEntity.setData(invate);
        return JsonUtils.toJson(msgEntity);
    }

    /**
     * Serves both likes and trikes: the string is stored as LikeMsgEntity content, so type 5
     * carries the like text and type 6 carries the selected id.
     */
    private static String toLikeJson(String content, int type) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(type);
        LikeMsgEntity like = new LikeMsgEntity();
        like.setContent(content);
        msgEntity.setData(like);
        return JsonUtils.toJson(msgEntity);
    }

    public static String toTypeFourJson(BaseCustomMsgBodyEntity data){
        CustomMsgEntity msgEntity=new CustomMsgEntity();
        msgEntity.setType(TYPE_4);
        msgEntity.setData(data);
        return JsonUtils.toJson(msgEntity);
    }

    public static String toTypeFiveJson(BaseCustomMsgBodyEntity data){
        CustomMsgEntity msgEntity=new CustomMsgEntity();
        msgEntity.setType(TYPE_5);
        msgEntity.setData(data);
        return JsonUtils.toJson(msgEntity);
    }

    /** Sends a room invite (the invite JSON) to userId as a type-4 custom message. */
    public static void sendInviteMessage(String userId, String json) {
        send(userId, toInviteJson(json, TYPE_4), "[邀请]");
    }

    /** Sends a "like" text to userId as a type-5 custom message. */
    public static void sendLikeMessage(String userId, String content) {
        send(userId, toLikeJson(content, TYPE_5), "[喜欢]");
    }

    /** Sends the chosen poke (its id) to userId as a type-6 custom message. */
    public static void sendTrikeMessage(String userId, String selectId) {
        send(userId, toLikeJson(selectId, TYPE_6), "[戳一戳]");
    }

    /**
     * With no group id, the message goes one-to-one to userId. Sending is asynchronous, so this
     * returns before either callback runs, and the outcome only reaches the log; callers get no
     * success or failure signal.
     */
    private static void send(String userId, String data, String description) {
        V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(
                data.getBytes(StandardCharsets.UTF_8), description, null);
        V2TIMManager.getMessageManager().sendMessage(message, userId, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                AppLogger.logError(TAG, "sent to " + userId);
            }

            @Override
            public void onError(int code, String desc) {
                AppLogger.logError(TAG, "send error " + code + " " + desc);
            }
        });
    }

    public static void onInviteAck(String msgId,String invalidData){
    }


    public static void onLikeAck(String msgId,String invalidData){
    }

    public static void onDecorateAck(String msgId,String invalidData){
    }

    public static void onPrivacyAck(String msgId,String invalidData){
    }
}
