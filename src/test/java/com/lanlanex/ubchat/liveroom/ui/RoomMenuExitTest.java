package com.lanlanex.ubchat.liveroom.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.RoomContentManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The more menu's 退出房间 closes the room and the user leaves it (the service stops, the backend lets the user go, the room's host widget is let go, the room socket's threads end). */
@RunWith(RobolectricTestRunner.class)
public class RoomMenuExitTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void exitLeavesTheRoom() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomSteps steps = RoomSteps.open("20001", "10002");
        AppTestSupport.tap(steps.room.get().findViewById(R.id.iv_right));
        Dialog menu = RoomSteps.latestDialogWith(R.id.rv_func);
        AppTestSupport.tap(RoomSteps.row(menu, "退出房间"));

        AppTestSupport.waitUntil("the room closing", 10000, () -> steps.room.get().isFinishing());
        steps.room.pause().stop().destroy();
        try { // the closed room's host widget is no longer held for the volume callbacks
            java.lang.reflect.Field head = RoomContentManager.class.getDeclaredField("headViewListener");
            head.setAccessible(true);
            org.junit.Assert.assertNull(head.get(RoomContentManager.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AppTestSupport.waitUntil("the room service to stop", 10000, () -> shadowOf(steps.service.get()).isStoppedBySelf());
        steps.service.destroy();
        AppTestSupport.waitUntil("the leave", 30000, () -> !BackendServer.store().usersIn("20001").contains("10002")
                && !BackendServer.store().socketUsers("20001").contains("10002"));
        // the room socket's threads end with the room
        AppTestSupport.waitUntil("the chat threads to end", 10000, () -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(thread -> thread.getName().startsWith("nioEventLoopGroup")));
    }
}
