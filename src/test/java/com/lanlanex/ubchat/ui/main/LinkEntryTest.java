/*
 * Starts the main tab with the msgtype_tpns and rid_tpns extras that a room link produces, then
 * checks that it starts RoomActivity for room 20001 once its timers have run. It then runs the
 * main tab through pause, stop, restart and resume to check that the same link does not open the
 * room a second time. `startedWithClock` polls the started-activity queue while advancing the main
 * looper clock.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A room link (uid/msgtype/rid parameters): the splash hands them to the main tab as the *_tpns
 * extras, and the main tab opens the room once its start checks are done.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkEntryTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void roomLinkOpensTheRoomOnTheMainTab() {
        // what the splash forwards from a link ...?msgtype=2&rid=20001 (SplashActivity.goMainTab)
        Intent mainTab = AppTestSupport.logIn("13800000001").putExtra("msgtype_tpns", "2").putExtra("rid_tpns", "20001");
        ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class, mainTab).setup();
        // Uses the clock-advancing wait because the room only starts after the main tab's delayed
        // start checks.
        Intent room = startedWithClock(RoomActivity.class, 15000);
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());

        // she leaves the room: the main tab resumes and its start checks run again, opening no room
        main.pause().stop().restart().resume();
        boolean reopened;
        try {
            // A timeout from waitUntil surfaces as AssertionError, which here means no room
            // started within 5 s and counts as the expected result.
            reopened = startedWithClock(RoomActivity.class, 5000) != null;
        } catch (AssertionError timedOut) {
            reopened = false;
        }
        assertFalse("the link's room opened again", reopened);
    }

    /** Like AppTestSupport.waitForStart, letting the app's timers run meanwhile. */
    private static Intent startedWithClock(Class<?> screen, long timeoutMillis) {
        // A one-slot array carries the matching intent out of the polling lambda.
        Intent[] found = new Intent[1];
        AppTestSupport.waitUntil(screen.getSimpleName(), timeoutMillis, () -> {
            // Each poll moves the main looper clock 200 ms, so a 15000 ms wait can run about 75
            // steps of the app's timers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next;
            // Drains every started intent on each poll and keeps the last one for the wanted
            // class; other screens' intents are consumed and are no longer available to later
            // waits.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
