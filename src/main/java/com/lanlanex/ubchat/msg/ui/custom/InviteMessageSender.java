package com.lanlanex.ubchat.msg.ui.custom;

import com.lanlanex.ubchat.common.data.model.custom.BaseCustomMsgBodyEntity;
import com.lanlanex.ubchat.common.data.model.custom.CustomMsgEntity;
import com.lanlanex.ubchat.common.data.model.custom.InvateMsgEntity;
import com.lanlanex.ubchat.common.data.model.custom.LikeMsgEntity;
import com.lanlanex.ubchat.common.utils.JsonUtils;

/**
 * Wraps custom message bodies as CustomMsgEntity JSON. The type field tells receivers which drawer
 * should render the message.
 */
public class InviteMessageSender {

    private static final String TAG = "IMSendMsgWrapper";



    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_8 = 8;

    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;

    /**
     * Parses the invite JSON and then re-serialises it inside the envelope. Fields that
     * InvateMsgEntity does not declare are dropped.
     */
    private static String toInviteJson(String json, int type) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(type);
        InvateMsgEntity invate = JsonUtils.fromJson(json, InvateMsgEntity.class);
        msgEntity.setData(invate);
        return JsonUtils.toJson(msgEntity);
    }

    /**
     * Wraps plain text as a LikeMsgEntity body under the given type.
     */
    private static String toLikeJson(String content, int type) {
        CustomMsgEntity msgEntity = new CustomMsgEntity();
        msgEntity.setType(type);
        LikeMsgEntity like = new LikeMsgEntity();
        like.setContent(content);
        msgEntity.setData(like);
        return JsonUtils.toJson(msgEntity);
    }

    /**
     * The body is serialised as it is. Only the type field is fixed, here to 4.
     */
    public static String toTypeFourJson(BaseCustomMsgBodyEntity data){
        CustomMsgEntity msgEntity=new CustomMsgEntity();
        msgEntity.setType(TYPE_4);
        msgEntity.setData(data);
        return JsonUtils.toJson(msgEntity);
    }

    /**
     * Same as toTypeFourJson except the type is 5.
     */
    public static String toTypeFiveJson(BaseCustomMsgBodyEntity data){
        CustomMsgEntity msgEntity=new CustomMsgEntity();
        msgEntity.setType(TYPE_5);
        msgEntity.setData(data);
        return JsonUtils.toJson(msgEntity);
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
