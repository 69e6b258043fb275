/*
 * Handles a long press on a chat row. After checking for a logged-in user, a sender id and a
 * repeated click, it sets the shared debugMode flag so that the next span click is swallowed. It
 * then reads the sender's uid and nickname from the message and posts them on LiveBus under
 * USER_LONG_CLICK. setMessage must be called with the row's data before any press, because
 * chatMessage is read without a null check.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.text.TextUtils;
import android.view.View;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

public class UserLongClickListener implements View.OnLongClickListener {

    private String senderId;
    private ChatMsgEntity chatMessage;
    /**
     * Created lazily and reused across presses; the same object is filled and posted each time, so
     * a listener that keeps it will see later values.
     */
    private UserInfoEntity userInfo;

    public void setMessage(String senderId, ChatMsgEntity chatMessage) {
        this.senderId = senderId;
        this.chatMessage = chatMessage;
    }

    @Override
    public boolean onLongClick(View v) {
        if (AppMemContext.userEntity == null) {
            // Every path returns true, which consumes the long press.
            return true;
        }
        if (TextUtils.isEmpty(senderId) || UiUtils.isRepeatedClick()) {
            return true;
        }
        // The flag is set before the message type is checked, so a press on a message of any other
        // kind still arms the skip in ClickableTextSpan.
        RoomChatRecyclerAdapter1.debugMode = true;
        if (userInfo == null) {
            userInfo = new UserInfoEntity();
        }
        AppLogger.logError("MyOnLongClickListener", "onLongClick: 2021/8/18=======" + chatMessage.getMsghead().getMsgid());
        // The casts rely on msgid: 3 carries a SpeakMsgBodyEntity with a sender, and 1001 carries
        // an EnterMsgBodyEntity with nested user info. Any other id posts nothing.
        if (chatMessage.getMsghead().getMsgid() == 3) {
            SpeakMsgBodyEntity speakMsgBody = (SpeakMsgBodyEntity) chatMessage.msgbody;
            LiveBus.getInstance().postValue(LiveEventKeys.USER_LONG_CLICK, buildUserInfo(speakMsgBody.getSender().getUid(), speakMsgBody.getSender().getNickname()));
        } else if (chatMessage.getMsghead().getMsgid() == 1001) {
            EnterMsgBodyEntity enterMsgBody = (EnterMsgBodyEntity) chatMessage.msgbody;
            LiveBus.getInstance().postValue(LiveEventKeys.USER_LONG_CLICK, buildUserInfo(enterMsgBody.getUserinfo().getUser().getUid(), enterMsgBody.getUserinfo().getUser().getNickname()));
        }
        return true;
    }

    /**
     * Overwrites the nickname and uid on the one cached instance and returns that instance.
     */
    private UserInfoEntity buildUserInfo(String uid, String nickname) {
        userInfo.setNickname(nickname);
        userInfo.setUid(uid);
        return userInfo;
    }
}
