/*
 * Logs a visitor into room 20001 against the test backend and posts a public-screen line. Once the
 * line shows, it taps the sender's name text on that line. It then waits for a dialog that holds
 * the private-chat view and whose name field shows that same name.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.app.Dialog;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A name tapped on a public-screen line opens that user's card. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatNameCardTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void nameOnALineOpensTheCard() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomActivity room = RoomSteps.openRoom("20001", "10002").get();
        RoomSteps.say(room, "大家好");
        AppTestSupport.waitUntil("the line on the public screen", 10000, () -> RoomSteps.shows(room, "大家好"));

        // The name is looked up by text under the whole content view, so the tap only lands after
        // the wait above has seen the line on the screen.
        AppTestSupport.tap(RoomSteps.textView(room.findViewById(android.R.id.content), "小安"));
        Dialog card = RoomSteps.latestDialogWith(R.id.tv_private_chat);
        AppTestSupport.waitUntil("the user's card", 10000, () -> "小安".contentEquals(((TextView) card.findViewById(R.id.tv_name)).getText()));
    }
}
