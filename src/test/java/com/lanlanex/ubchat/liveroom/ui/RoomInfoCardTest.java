/*
 * Opens the room as visitor 10002 and taps the room head to open the info dialog, then the owner
 * row in it to open the card. Each dialog is found through RoomSteps.latestDialogWith by a view id
 * that only it has. The follow is checked twice, in the backend store and on the card's button
 * text. Finally the avatar tap leads to the owner's profile, where a post must show.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.ui.activity.UserDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A visitor opens the room info from the room's head, taps the owner for the user card (with her anchor badge) and
 * follows the owner; the card's avatar opens the owner's profile on her posts.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomInfoCardTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void roomInfoOwnerCardFollow() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        AppTestSupport.tap(room.get().findViewById(R.id.clHead));
        Dialog info = RoomSteps.latestDialogWith(R.id.tv_room_til);
        // The title is awaited because the dialog fills in after opening; the owner's name is read
        // only after the title is there.
        AppTestSupport.waitUntil("the room info", 10000, () -> "兰兰的语音房".equals(((TextView) info.findViewById(R.id.tv_room_til)).getText().toString()));
        assertEquals("兰兰", ((TextView) info.findViewById(R.id.tv_homeowners_name)).getText().toString());

        AppTestSupport.tap(info.findViewById(R.id.cl_click));
        Dialog card = RoomSteps.latestDialogWith(R.id.tv_follow);
        TextView follow = card.findViewById(R.id.tv_follow);
        AppTestSupport.waitUntil("the owner's card", 10000, () -> "兰兰".equals(((TextView) card.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("关注", follow.getText().toString());
        // the owner of the room is an anchor: her card shows the badge
        assertTrue(card.findViewById(R.id.iv_identity).isShown() && card.findViewById(R.id.iv_identity).getWidth() > 0);
        AppTestSupport.tap(follow);
        // The saved follow is awaited before the button text, so a label change alone cannot pass
        // the check.
        AppTestSupport.waitUntil("the follow saved", 10000, () -> BackendServer.store().followsForTest("10002", "10001"));
        AppTestSupport.waitUntil("the card showing it", 10000, () -> "已关注".equals(follow.getText().toString()));

        AppTestSupport.tap(card.findViewById(R.id.rv_head));
        // The intent the avatar tap starts is awaited and used to build UserDetailsActivity,
        // because Robolectric records started activities without creating them.
        Activity profile = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        AppTestSupport.waitUntil("her post", 10000, () -> AppTestSupport.texts(profile.getWindow().getDecorView()).contains("今天天气真好"));
    }
}
