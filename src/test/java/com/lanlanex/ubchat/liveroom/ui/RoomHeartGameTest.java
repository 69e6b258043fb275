/*
 * Starts with the owner live on the host seat, through RoomSteps.ownerLiveInRoom, and opens the
 * manager menu's 心动 item twice. The first time it opens the intro dialog and starts the game,
 * which the backend store must record as stage 1. The second time it opens the scene dialog and
 * moves the game to stage 2. settle runs between the two opens.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The host starts the heart-pick game from the manager menu's "心动" and moves it from the chat stage to the pick stage. */
@RunWith(RobolectricTestRunner.class)
public class RoomHeartGameTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void hostStartsAndMovesTheHeartGame() {
        // the owner taps the host seat and goes live there: the footer shows the tool button
        View screen = RoomSteps.ownerLiveInRoom().get().getWindow().getDecorView();

        AppTestSupport.tap(RoomSteps.menuItem(screen, "心动"));
        Dialog intro = RoomSteps.latestDialogWith(R.id.tv_start);
        assertEquals("立即开启", ((TextView) intro.findViewById(R.id.tv_start)).getText().toString());
        AppTestSupport.tap(intro.findViewById(R.id.tv_start));
        // The intro closing signals that the backend answered, so the stage is only read from the
        // store after it.
        AppTestSupport.waitUntil("the intro closing on the answer", 10000, () -> !intro.isShowing());
        assertEquals(1, BackendServer.store().heartStageForTest("20001"));
        settle();

        AppTestSupport.tap(RoomSteps.menuItem(screen, "心动"));
        Dialog scene = RoomSteps.latestDialogWith(R.id.iv_heart);
        // A selected chat icon shows the scene opened on stage 1. After tv_next, the heart icon's
        // selection shows the scene followed the move to stage 2.
        assertTrue(scene.findViewById(R.id.iv_chat).isSelected());
        AppTestSupport.tap(scene.findViewById(R.id.tv_next));
        AppTestSupport.waitUntil("the pick stage", 10000, () -> BackendServer.store().heartStageForTest("20001") == 2);
        AppTestSupport.waitUntil("the scene showing the pick stage", 10000, () -> scene.findViewById(R.id.iv_heart).isSelected());
    }

    /** Lets the room's looper run for a while (the closed dialogs' windows go away before the menu opens again). */
    private static void settle() {
        // Idles the main looper over and over for three seconds of wall time, rather than once, so
        // tasks posted while earlier ones run are drained too.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
    }
}
