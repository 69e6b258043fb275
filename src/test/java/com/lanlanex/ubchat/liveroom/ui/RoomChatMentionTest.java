/*
 * Sends a public message that begins with an @name through RoomSteps.say. It then waits up to ten
 * seconds for the whole text, mention and words together, to appear on the room screen. Only the
 * text is checked, not its colouring.
 */
package com.lanlanex.ubchat.liveroom.ui;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A public message that starts with an @name shows on the public screen (its name part coloured). */
@RunWith(RobolectricTestRunner.class)
public class RoomChatMentionTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void mentionShowsOnThePublicScreen() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        RoomSteps.say(room.get(), "@兰兰 晚上好");
        AppTestSupport.waitUntil("the message on the public screen", 10000, () -> RoomSteps.shows(room.get(), "@兰兰 晚上好"));
    }
}
