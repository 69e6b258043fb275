/*
 * Opens the owner's card as a visitor, taps its private-chat key, and reads the chat target from
 * the intent that starts SubPageActivity. The ChatInfo travels as a Serializable under chatInfo,
 * inside the bundle extra named bundle. Its id must be the owner's uid.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A visitor taps the owner's card in the room and its private chat key opens the chat with the owner. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void cardPrivateChatOpensChat() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomActivity room = RoomSteps.open("20001", "10002").room.get();
        Dialog card = RoomSteps.ownerCard(room, "兰兰");

        AppTestSupport.tap(card.findViewById(R.id.tv_private_chat));
        // waitForStart hands back the intent, so the check reads the extras without building the
        // chat page.
        ChatInfo chat = (ChatInfo) AppTestSupport.waitForStart(SubPageActivity.class).getBundleExtra("bundle").getSerializable("chatInfo");
        assertEquals("10001", chat.getId());
    }
}
