package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A visitor collects the room (its head shows the collected mark), then the owner kicks them: their room closes its socket and service. */
@RunWith(RobolectricTestRunner.class)
public class RoomKickedTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void collectedMarkThenKickedOut() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomSteps steps = RoomSteps.open("20001", "10002");
        View follow = steps.room.get().findViewById(R.id.tvFollow);
        AppTestSupport.tap(follow);
        AppTestSupport.waitUntil("the collect button giving way to the collected mark", 10000, () -> follow.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, steps.room.get().findViewById(R.id.ivCollected).getVisibility());
        assertTrue(BackendServer.store().collectedForTest("10002").contains("20001"));

        assertTrue(BackendServer.store().kickForTest("10001", "20001", "10002"));
        AppTestSupport.waitUntil("the room screen closing", 10000, () -> steps.room.get().isFinishing());
        AppTestSupport.waitUntil("the room service stopping", 10000, () -> shadowOf(steps.service.get()).isStoppedBySelf());
        steps.service.destroy();
        AppTestSupport.waitUntil("the kicked user's room socket closed", 10000, () -> !BackendServer.store().socketUsers("20001").contains("10002"));
    }
}
