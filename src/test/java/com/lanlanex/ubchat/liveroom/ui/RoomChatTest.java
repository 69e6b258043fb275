/*
 * The speaking ban is checked end to end. The visitor's words are checked in two places: at the
 * backend, through the socket messages its store recorded, and on the room's screen. Ban and unban
 * are requested on the owner's behalf through RoomSteps.asOwner. Each state change is awaited
 * through MicStatusManager's host status before the next send. The input dialog returned by the
 * refused say is kept, so the retry can be made from it.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * Chat in a room: a public screen message goes out through the room socket and shows on the screen; once the owner
 * bans the user from speaking, the user's words are refused and nothing goes out, and after the ban is lifted they go
 * out again.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void publicMessageReachesTheRoomAndShows() throws Exception {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        RoomSteps.say(room.get(), "大家好呀");
        AppTestSupport.waitUntil("the message on the room socket", 10000, () -> sent("大家好呀"));
        AppTestSupport.waitUntil("the message on the public screen", 10000, () -> RoomSteps.shows(room.get(), "大家好呀"));

        // the owner bans the user from speaking (from the owner's phone): the words are refused and nothing goes out
        assertTrue(RoomSteps.asOwner("room/roomRight/banSpeak?rid=20001&dstuid=10002&type=1").contains("\"code\":200"));
        AppTestSupport.waitUntil("the ban heard", 10000, () -> MicStatusManager.getInstance().getHostStatus().isForbidden());
        Dialog input = RoomSteps.say(room.get(), "我被禁言了吗");
        AppTestSupport.waitUntil("the refusal", 5000, () -> RoomSteps.toastSays("您已经被禁言"));
        // The toast only proves the app stopped the send. Waiting one more second before the two
        // negative checks gives any message still in flight time to reach the store, so the
        // assertFalse lines are not passing merely because they ran too early.
        long refused = System.currentTimeMillis();
        AppTestSupport.waitUntil("a moment", 5000, () -> System.currentTimeMillis() - refused > 1000);
        assertFalse(sent("我被禁言了吗"));
        assertFalse(RoomSteps.shows(room.get(), "我被禁言了吗"));

        // the ban lifted: the same words, sent again from the panel, go out
        assertTrue(RoomSteps.asOwner("room/roomRight/banSpeak?rid=20001&dstuid=10002&type=2").contains("\"code\":200"));
        AppTestSupport.waitUntil("the ban lifted", 10000, () -> !MicStatusManager.getInstance().getHostStatus().isForbidden());
        RoomSteps.pastSendInterval();
        RoomSteps.pastTapGuards();
        // The refused words must still be in the kept dialog, because tapping its send view is
        // expected to put exactly that text on the socket.
        AppTestSupport.tap(input.findViewById(R.id.tv_send_msg));
        AppTestSupport.waitUntil("the message on the room socket", 10000, () -> sent("我被禁言了吗"));
        AppTestSupport.waitUntil("the message on the public screen", 10000, () -> RoomSteps.shows(room.get(), "我被禁言了吗"));
    }

    /**
     * Scans every message the backend store recorded from the room socket for one whose msgbody is
     * a map with a content equal to the given text. Entries without a map body are skipped instead
     * of failing the cast.
     */
    private static boolean sent(String content) {
        return BackendServer.store().socketMessages().stream()
                .anyMatch(m -> m.get("msgbody") instanceof Map && content.equals(((Map<?, ?>) m.get("msgbody")).get("content")));
    }
}
