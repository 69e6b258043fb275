/*
 * Checks that the first tap on each of three entry points works in a second room. In the first
 * room none of them are used before exiting. In room 20002 the test opens the chat input and
 * closes it, then opens the owner card's @TA input and closes it, and finally opens the gift
 * panel. Each dialog is closed with back before the next one opens, so latestDialogWith always
 * finds the dialog the last tap opened.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A second room, after leaving a first one where none of them was used: one tap on 聊点什么吧… opens the input, one tap on
 * the owner card's @TA opens it with the owner's name, one tap on the footer's gift key opens the gift panel.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondRoomTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void firstTapsWorkInASecondRoom() {
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "兰兰的语音房"));
        RoomSteps first = RoomSteps.open("20001", "10002");
        // The first room is left right after opening, so no input, card or gift panel was ever
        // built there.
        first.exit("20001", "10002");

        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "小助手的密室"));
        RoomSteps.typePassword("1234");
        RoomActivity room = RoomSteps.open("20002", "10002").room.get();
        // Called before the first tap series here and again before the gift tap, once the input
        // dialogs have closed.
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(room.findViewById(R.id.tv_speak));
        // The dialog is closed so the @TA tap below opens a fresh input, and the lookup that
        // follows finds that one.
        RoomSteps.latestDialogWith(R.id.et_input_chat_msg).onBackPressed();

        Dialog card = RoomSteps.ownerCard(room, "小助手");
        AppTestSupport.tap(card.findViewById(R.id.tv_at));
        Dialog input = RoomSteps.latestDialogWith(R.id.et_input_chat_msg);
        assertEquals("@小助手 ", ((EditText) input.findViewById(R.id.et_input_chat_msg)).getText().toString());
        input.onBackPressed();

        RoomSteps.pastTapGuards();
        // The gift key is looked up inside the RoomFooterLayout rather than across the whole
        // window.
        AppTestSupport.tap(RoomSteps.find(room.getWindow().getDecorView(), RoomFooterLayout.class).findViewById(R.id.iv_gift));
        // Reaching a dialog holding tv_send_ok is the check that the gift panel opened.
        RoomSteps.latestDialogWith(R.id.tv_send_ok);
    }
}
