/*
 * Opens room 20001 as the visitor and chooses the more menu's minimize item. The room screen
 * finishes and the main tab starts, yet the backend still counts the visitor on the room socket
 * and in the room. The room activity is destroyed before those checks, so the membership outlives
 * the screen.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** The more menu's 最小化 collapses the room: the main tab opens and the user stays in the room (its socket logged in). */
@RunWith(RobolectricTestRunner.class)
public class RoomMenuMinimizeTest {

    /**
     * Starts the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void minimizeKeepsTheRoom() {
        // From here on, `Settings.canDrawOverlays` reports true for the app.
        ShadowSettings.setCanDrawOverlays(true);
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.openRoom("20001", "10002");
        AppTestSupport.tap(room.get().findViewById(R.id.iv_right));
        Dialog menu = RoomSteps.latestDialogWith(R.id.rv_func);
        AppTestSupport.tap(RoomSteps.row(menu, "最小化"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));     // the room collapses 50 ms later

        // After the 100 ms idle, the room screen has already been told to finish.
        assertTrue(room.get().isFinishing());
        // Fails unless the main tab's start is among the queued activity starts.
        AppTestSupport.waitForStart(MainTabActivity.class);
        // Destroys the room activity first, so the membership checks below hold without the
        // screen.
        room.pause().stop().destroy();
        assertTrue(BackendServer.store().socketUsers("20001").contains("10002"));
        assertTrue(BackendServer.store().usersIn("20001").contains("10002"));
    }
}
