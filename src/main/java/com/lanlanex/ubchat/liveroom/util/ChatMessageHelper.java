/*
 * Builds system notice messages, checks incoming messages for a head and a body, and gates
 * outgoing chat. canSendChat reads the logged-in user from AppMemContext and applies a rate limit
 * based on wealth level, a 100-character cap for some users and the host mute flag. Each failed
 * check shows a toast and returns false. Only a call that passes every check stores the content
 * and stamps lastSendTime, so the interval always counts from the last accepted send. All state is
 * static and shared app-wide.
 */
package com.lanlanex.ubchat.liveroom.util;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.MsgHeadEntiry;
import com.lanlanex.ubchat.liveroom.data.model.chat.SystemMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;

/**
 * IM 聊天相关工具方法集合，封装消息构造与发送前校验逻辑。
 */
public class ChatMessageHelper {

    /**
     * Time of the last accepted send, in ms. It starts at 0, so the first attempt always clears
     * the interval check.
     */
    private static long lastSendTime;
    private static long sendIntervalMillis;
    private static String pendingContent;

    /**
     * 构建系统提示消息。
     */
    public static ChatMsgEntity buildSystemMsg(int msgId, String content) {
        ChatMsgEntity chatMsgEntity = new ChatMsgEntity();
        // The head carries only the message id, and the body is a SystemMsgBodyEntity holding the
        // text.
        MsgHeadEntiry msgheadEntiry = new MsgHeadEntiry();
        msgheadEntiry.setMsgid(msgId);
        SystemMsgBodyEntity systemMsgBodyEntity = new SystemMsgBodyEntity();
        systemMsgBodyEntity.setContent(content);
        chatMsgEntity.msghead = msgheadEntiry;
        chatMsgEntity.msgbody = systemMsgBodyEntity;
        return chatMsgEntity;
    }

    /**
     * 校验接收到的聊天消息是否合法。
     */
    public static boolean isValidChatMsg(ChatMsgEntity chatMsg) {
        AppLogger.logError("chatMsg");
        // Returns true only when the message, its head and its body are all non-null. The log call
        // runs on every check, valid or not.
        return chatMsg != null && chatMsg.msghead != null && chatMsg.msgbody != null;
    }

    /**
     * 前置校验聊天发送条件。
     *
     * @param content 用户输入的消息内容
     * @return true 才能继续发送
     */
    public static boolean canSendChat(String content) {
        UserEntity userEntity = AppMemContext.userEntity;
        if (userEntity == null) {
            ToastHelper.showText("当前账号未登录！");
            return false;
        }

        long currentTime = System.currentTimeMillis();
        // The send interval depends on wealth level: 3000 ms at level 0, 2000 ms at levels 1 to 8,
        // and 1000 ms above that. Sending is blocked until that interval has passed since lastSendTime.
        if (userEntity.getWealth_level() == 0) {
            sendIntervalMillis = 3000L;
        } else if (userEntity.getWealth_level() >= 1 && userEntity.getWealth_level() <= 8) {
            sendIntervalMillis = 2000L;
        } else {
            sendIntervalMillis = 1000L;
        }
        // For example, at wealth level 5 the interval is 2000 ms. With the last send at 10,000 and
        // now at 11,500, the gap is 1500 < 2000, so the send is blocked.
        if (currentTime - lastSendTime < sendIntervalMillis) {
            ToastHelper.showText("发言太频繁，请稍后再试");
            return false;
        }
        // The 100-character cap applies only to non-anchors at wealth level 3 or above. In that
        // case content must be non-null, because length() is called on it.
        if (userEntity.getIs_anchor() == 0 && userEntity.getWealth_level() >= 3) {
            if (content.length() > 100) {
                ToastHelper.showText("聊天最多输入100个字");
                return false;
            }
        }

        // The mute check runs after the rate and length checks, so a muted user sees whichever of
        // those toasts fires first.
        if (MicStatusManager.getInstance().getHostStatus().isForbidden()) {
            ToastHelper.showText("您已经被禁言");
            return false;
        }

        pendingContent = content;
        // The stamp is taken only after every check passes, so rejected attempts do not extend the
        // waiting window.
        lastSendTime = System.currentTimeMillis();
        return true;
    }
}
