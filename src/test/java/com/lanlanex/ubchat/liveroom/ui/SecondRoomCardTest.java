/*
 * Goes from the hall into room 20001, opens and closes the owner's card there, and exits. It then
 * enters the password room 20002 and checks that the owner card in that second room still works.
 * The order matters: the first card and room are left first, so any state they leave behind is
 * carried into the second room.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A user card opened in one room, then a second room entered after 退出: the room info's owner row opens the second
 * room's owner's card, and its @TA opens the second room's input with her name.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondRoomCardTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void cardOpensInTheSecondRoom() {
        // logIn returns the start intent for the main tab; building the activity from that intent
        // gives the hall whose tiles the test taps.
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "兰兰的语音房"));
        RoomSteps first = RoomSteps.open("20001", "10002");
        Dialog firstCard = RoomSteps.ownerCard(first.room.get(), "兰兰");
        // The first card is closed with back before exiting, so the room is left with nothing
        // open.
        firstCard.onBackPressed();
        first.exit("20001", "10002");

        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "小助手的密室"));
        // 小助手的密室 asks for a password before it can be entered, so "1234" is typed before opening
        // room 20002.
        RoomSteps.typePassword("1234");
        RoomActivity room = RoomSteps.open("20002", "10002").room.get();
        Dialog card = RoomSteps.ownerCard(room, "小助手");
        AppTestSupport.tap(card.findViewById(R.id.tv_at));
        Dialog input = RoomSteps.latestDialogWith(R.id.et_input_chat_msg);
        // The input is filled with "@", the owner's name and a trailing space, ready for the
        // message text.
        assertEquals("@小助手 ", ((EditText) input.findViewById(R.id.et_input_chat_msg)).getText().toString());
    }
}
