/*
 * Routes incoming calls by switching on the string from cc.c() and, in several cases, on a flag
 * string read with cc.c("kpm"). Depending on the pair it logs into or out of IM, sends invite,
 * like or trike messages, creates fragments and dialogs, opens activities, parses offline-push
 * intents or cancels a status notification. Fragments, dialogs and parsed push JSON are handed to
 * c.a together with cc.i() under a fixed key for each case. Call-error messages and the offline
 * push token are both handled from the "a_task" case. Unknown action names or flags do nothing
 * apart from logging.
 */
package com.lanlanex.ubchat.msg;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.billy.cc.core.component.c;
import com.billy.cc.core.component.e;
import com.billy.cc.core.component.l;
import com.billy.cc.core.component.p;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.msg.data.remote.TruthQuestionManager;
import com.lanlanex.ubchat.msg.dialog.ChatMsgDialog;
import com.lanlanex.ubchat.msg.dialog.ConversationDialog;
import com.lanlanex.ubchat.msg.third.config.TxImUikitWrapper;
import com.lanlanex.ubchat.msg.third.upush.intent.PushIntentParser;
import com.lanlanex.ubchat.msg.third.upush.intent.PushNotificationManager;
import com.lanlanex.ubchat.msg.ui.ActivityCenterActivity;
import com.lanlanex.ubchat.msg.ui.ImChatFragment;
import com.lanlanex.ubchat.msg.ui.MessageHomeFragment;
import com.lanlanex.ubchat.msg.ui.NoticeListActivity;
import com.lanlanex.ubchat.msg.ui.SocialFragment;
import com.lanlanex.ubchat.msg.ui.custom.InviteMessageSender;
import com.lanlanex.ubchat.msg.ui.dialog.WeChatDialog;
import com.lanlanex.ubchat.msg.ui.dialog.WeChatQrCodeDialog;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

@com.billy.cc.core.component.a.a_2
public class ImPushComponent implements l, p {

    /**
     * Runs the chosen action synchronously on the calling thread and always returns false. Each
     * case ends with break, so only one action runs per call. Values fetched with cc.c(key) are
     * cast directly, so a value of another type throws ClassCastException here.
     */
    @Override
    public boolean a(c cc) {
        AppLogger.logError("call id = " + cc.i() + " - act name = " + cc.c() + "cp name = " + cc.r());
        // TextUtils.equals treats two nulls as equal and one null as unequal, so a call without a
        // "kpm" value matches none of the flag branches below.
        String flag = (String) cc.c("kpm");
        AppLogger.logError("ComponetImPush", "onCall: 2020/2/6=====>" + flag);
        // Switching on a null String throws NullPointerException, so cc.c() must give a non-null
        // name.
        switch (cc.c()) {
            case "a_init": {
                AppLogger.logError("ComponetImPush", "--------init----ComponetImPush---");
                TruthQuestionManager.getInstance().preload(cc.b());
                break;
            }


            // Tasks chosen by flag. None of them hands anything to c.a, and an unmatched flag does
            // nothing.
            case "a_task": {
                if (TextUtils.equals(flag, "login_im")) {
                    AppLogger.logError("---FLAG_LOGIN_IM---");
                    TxImUikitWrapper.getInstance().loginIfReady();

                } else if (TextUtils.equals(flag, "logout_im")) {
                    AppLogger.logError("---FLAG_LOGOUT_IM---");
                    TxImUikitWrapper.getInstance().logout();
                } else if (TextUtils.equals(flag, "um_start_push")) {
                    AppLogger.logError("---FLAG_UM_STAR_PUSH_TASK---");

                } else if (TextUtils.equals(flag, "on_enter_main_tab")) {
                    AppLogger.logError("---FLAG_ON_ENTER_MIAN_TAB_TASK---");
                    AppLogger.logError("MessageCenterFragment", "FLAG_ON_ENTER_MIAN_TAB_TASK --------------- ");
                    TxImUikitWrapper.getInstance().refreshTotalUnread();
                } else if (TextUtils.equals(flag, "send_invate_msg")) {
                    // For the three message kinds, "kpm2" holds the target user id and
                    // "custom_invate_json" holds the second argument, which the like message calls
                    // callType and the trike message calls selectId.
                    String userId = (String) cc.c("kpm2");
                    String callType = (String) cc.c("custom_invate_json");
                    InviteMessageSender.sendInviteMessage(userId, callType);
                } else if(TextUtils.equals(flag, "send_like_msg")){  //发送喜欢消息
                    String userId = (String) cc.c("kpm2");
                    String callType = (String) cc.c("custom_invate_json");
                    InviteMessageSender.sendLikeMessage(userId, callType);
                } else if(TextUtils.equals(flag, "send_trike_msg")){
                    String userId = (String) cc.c("kpm2");
                    String selectId = (String) cc.c("custom_invate_json");
                    InviteMessageSender.sendTrikeMessage(userId, selectId);
                } else if (TextUtils.equals(flag, "task_call_error")) {
                    sendCallErrorMessages(cc);
                } else if (TextUtils.equals(flag, "v2TIMOfflinePushConfig")) {
                    updateOfflinePushConfig(cc);
                }
                break;
            }

            // Each matching flag creates a new instance on every call. "msg" and "msg_center"
            // share the key "dt_msg_fg", so only the flag that was sent tells the two fragments
            // apart.
            case "a_get_fg": {
                if (TextUtils.equals(flag, "msg")) {
                    c.a(cc.i(), e.b("dt_msg_fg", new MessageHomeFragment()));
                } else if (TextUtils.equals(flag, "msg_center")) {
                    c.a(cc.i(), e.b("dt_msg_fg", new SocialFragment()));
                } else if (TextUtils.equals(flag, "flag_conversation_list")) {
                    c.a(cc.i(), e.b("flag_conversation_list", new ConversationDialog()));
                } else if (TextUtils.equals(flag, "flag_msg_list")) {
                    c.a(cc.i(), e.b("flag_msg_list", new ChatMsgDialog()));

                }
                break;
            }
            case "a_start_act": {

                if (TextUtils.equals(flag, "chat_with")) {
                    // A null value under "key_chat_user" makes getUid throw NullPointerException
                    // before any activity starts.
                    UserEntity userEntity = (UserEntity) cc.c("key_chat_user");
                    ChatInfo chatInfo = new ChatInfo();
                    chatInfo.setId(userEntity.getUid());
                    chatInfo.setChatName(userEntity.getNickname());
                    chatInfo.setType(V2TIMConversation.V2TIM_C2C);
                    // This is a one-time preselected message: when the type is 1, its text goes
                    // into ChatInfo and the type is reset to 0 on the same entity. Reusing that
                    // object for another "chat_with" call therefore takes the else branch and
                    // opens the chat without it.
                    if (userEntity.getToImselectType() == 1) {
                        chatInfo.setToSelectMsg(true);
                        chatInfo.setToSelectMsgString(userEntity.getToImselectMsg());
                        userEntity.setToImselectType(0);
                    } else {
                        chatInfo.setToSelectMsg(false);
                    }
                    // ImChatFragment is hosted by SubPageActivity and receives the ChatInfo under
                    // "chatInfo", the same key NotificationHelper uses for chat notification taps.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("chatInfo", chatInfo);
                    SubPageActivity.startSubPageActivity(cc.b(), ImChatFragment.class, bundle);
                    AppMemContext.isMusicPlaying = true;
                } else if (TextUtils.equals(flag, "notice_list")) { //跳转启事列表页
                    openNoticeList(cc);
                } else if (TextUtils.equals(flag, "key_to_activity_center")) {
                    openActivityCenter(cc);
                }
                break;
            }

            case "get_im_offline_data": {
                // When PushIntentParser returns null, nothing is passed to c.a for this call id.
                String json = PushIntentParser.parseExtras((Intent) cc.c("key_im_offline_intent"));
                if (json != null) {
                    AppLogger.logError("offline", json);
                    c.a(cc.i(), e.b("key_im_offline_data", json));
                }
                break;
            }

            case "action_get_dialog": {
                if (TextUtils.equals(flag, "flag_show_wx_code")) {
                    UserEntity entity = (UserEntity) cc.c("user_entity");
                    // Both dialogs are built on AppMemContext.resumedActivity rather than cc.b(),
                    // so that field must hold a usable activity at call time.
                    WeChatQrCodeDialog ds = new WeChatQrCodeDialog(AppMemContext.resumedActivity, entity);
                    ds.show();
                } else if (TextUtils.equals(flag, "flag_up_intimacy")) {
                    WeChatDialog ds = new WeChatDialog(AppMemContext.resumedActivity);
                    ds.show();
                }
                break;
            }
            case "action_cancel_zhibo_notify": {
                PushNotificationManager.getInstance().cancelStatusNotification(cc.b());
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Ignores both arguments and returns null.
     */
    @Override
    public Boolean a(String s, c cc) {
        return null;
    }

    @Override
    public String a() {
        return "cp_push";
    }

    /**
     * Writes one or two custom messages into local storage for the C2C conversation with the uid
     * under "key_callerror_uid", with the current user's uid from AppMemContext as sender. Only
     * codes 403 and 401 write anything. The int casts unbox, so a null type or code throws
     * NullPointerException before the switch, outside both try blocks.
     */
    private void sendCallErrorMessages(c cc) {
        String conversationId = (String) cc.c("key_callerror_uid");
        int callType = (int) cc.c("key_callerror_type");
        int errorCode = (int) cc.c("key_callerror_code");
        switch (errorCode) {
            case 403: {
                try {
                    // The 403 payload is type callType with data sub_type 7 and an empty duration.
                    // For example, callType 2 gives type 2 with sub_type 7. It has an empty
                    // description and empty extension bytes.
                    JSONObject object = new JSONObject();
                    object.put("type", callType);

                    JSONObject dataObj = new JSONObject();
                    dataObj.put("sub_type", 7);
                    dataObj.put("duration", "");
                    object.put("data", dataObj);
                    TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(
                            object.toString(),
                            "",
                            "".getBytes(StandardCharsets.UTF_8));

                    // The callbacks are empty and the catch below swallows any build exception, so
                    // a failed insert leaves no trace and the method returns normally.
                    V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                            messageInfo.getV2TIMMessage(), conversationId,
                            AppMemContext.getUserEntity().getUid(), new V2TIMValueCallback<V2TIMMessage>() {
                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                } catch (Exception e) {

                }
                break;
            }
            case 401: {
                try {
                    // The 401 payload has the same shape with sub_type 8. Unlike the 403 message,
                    // it carries the bracketed text as description and its UTF-8 bytes as
                    // extension.
                    JSONObject boject = new JSONObject();
                    boject.put("type", callType);

                    JSONObject data = new JSONObject();
                    data.put("sub_type", 8);
                    data.put("duration", "");
                    boject.put("data", data);

                    TUIMessageBean messageInfo = ChatMessageBuilder.buildCustomMessage(
                            boject.toString(),
                            "[对方开启了免打扰]",
                            "[对方开启了免打扰]".getBytes(StandardCharsets.UTF_8));

                    V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                            messageInfo.getV2TIMMessage(), conversationId,
                            AppMemContext.getUserEntity().getUid(), new V2TIMValueCallback<V2TIMMessage>() {
                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });

                    // A second message follows in the same conversation. Its type is the literal 8
                    // rather than callType, its sub_type is 2, and its content_list has two items:
                    // jump_type 0 with a prompt text, and jump_type -1 with empty text.
                    JSONObject bService = new JSONObject();
                    bService.put("type", 8);

                    JSONObject bServiceData = new JSONObject();
                    bServiceData.put("sub_type", 2);
                    bServiceData.put("duration", "");

                    JSONArray itemArray = new JSONArray();

                    JSONObject itemObject1 = new JSONObject();
                    itemObject1.put("jump_type", 0);
                    itemObject1.put("text", "对方设置了不接受呼叫，先送个礼物逗逗TA吧~");
                    itemArray.put(itemObject1);

                    JSONObject itemObject2 = new JSONObject();
                    itemObject2.put("jump_type", -1);
                    itemObject2.put("text", "");

                    itemArray.put(itemObject2);


                    bServiceData.put("content_list", itemArray);

                    bService.put("data", bServiceData);

                    TUIMessageBean messageInfoB = ChatMessageBuilder.buildCustomMessage(
                            bService.toString(),
                            "[对方开启了免打扰]",
                            "[对方开启了免打扰]".getBytes(StandardCharsets.UTF_8));

                    // Issued right after the first insert without waiting for its callback. If
                    // building this second payload throws, the first insert has already been
                    // issued.
                    V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(
                            messageInfoB.getV2TIMMessage(), conversationId,
                            AppMemContext.getUserEntity().getUid(), new V2TIMValueCallback<V2TIMMessage>() {
                                @Override
                                public void onSuccess(V2TIMMessage v2TIMMessage) {

                                }

                                @Override
                                public void onError(int code, String desc) {

                                }
                            });
                } catch (Exception e) {

                }
                break;
            }
            default:
        }
    }

    // 打开启事列表界面
    private void openNoticeList(c cc) {
        Intent intent = new Intent(cc.b(), NoticeListActivity.class);
        CommUtils.startActivity(cc.b(), intent);
    }

    // 打开活动中心
    private void openActivityCenter(c cc) {
        ActivityCenterActivity.Companion.startAct(cc.b());
    }

    /**
     * Registers the token under "k_tpns_token" with 0L as the config's first argument. Success and
     * error are both ignored, so nothing reports whether registration took effect.
     */
    private void updateOfflinePushConfig(c cc) {
        String appToken = (String) cc.c("k_tpns_token");
        V2TIMOfflinePushConfig config = new V2TIMOfflinePushConfig(0L, appToken);
        V2TIMManager.getOfflinePushManager().setOfflinePushConfig(config, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
