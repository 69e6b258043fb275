/*
 * Logs in as the visitor (user 10002) through the main tab, opens room 20001, and collects the
 * room by tapping its follow button. The backend then kicks the visitor on the owner's behalf
 * (10001). The room screen and its service must close, and the socket must drop. The hall tile
 * kept in `tab` must then refuse re-entry with a toast and start no room screen. The class-wide
 * backend state is shared, so every check reads `BackendServer.store()` rather than local state.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A visitor collects the room (its head shows the collected mark), then the owner kicks them: their room closes its socket and service,
 * and the hall's tile of the room refuses them. */
@RunWith(RobolectricTestRunner.class)
public class RoomKickedTest {

    /**
     * Runs once for the class, so every test here shares one backend and its store.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void collectedMarkThenKickedOut() {
        // The main tab is built first and kept as `tab`, because the kicked visitor later returns
        // to its hall to tap the room's tile.
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();
        // Asks the app to open room 20001 from its JSON parameter. `RoomSteps.open` then builds
        // the room screen and service that this request started.
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomSteps steps = RoomSteps.open("20001", "10002");
        View follow = steps.room.get().findViewById(R.id.tvFollow);
        AppTestSupport.tap(follow);
        // The collect call goes through the backend, so the test polls until the follow button
        // hides instead of checking at once.
        AppTestSupport.waitUntil("the collect button giving way to the collected mark", 10000, () -> follow.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, steps.room.get().findViewById(R.id.ivCollected).getVisibility());
        // Confirms the collect reached the backend's store, not just the room head's view.
        assertTrue(BackendServer.store().collectedForTest("10002").contains("20001"));

        // The arguments are the owner, the room and the visitor. The call returns true once the
        // kick is accepted.
        assertTrue(BackendServer.store().kickForTest("10001", "20001", "10002"));
        AppTestSupport.waitUntil("the room screen closing", 10000, () -> steps.room.get().isFinishing());
        // `isStoppedBySelf` requires the service to stop itself in response to the kick, not to be
        // stopped from outside.
        AppTestSupport.waitUntil("the room service stopping", 10000, () -> shadowOf(steps.service.get()).isStoppedBySelf());
        // Robolectric does not destroy a stopped service by itself, so `onDestroy` is driven here
        // before the socket check that follows.
        steps.service.destroy();
        AppTestSupport.waitUntil("the kicked user's room socket closed", 10000, () -> !BackendServer.store().socketUsers("20001").contains("10002"));

        // back in the hall, the room's tile refuses the kicked user and opens no room
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "兰兰的语音房"));
        // Polls for the refusal toast, since the tile's check is asynchronous.
        AppTestSupport.waitUntil("the refusal", 10000, () -> RoomSteps.toastSays("您已被房主踢出房间"));
        // Drains every activity start queued so far; each `getNextStartedActivity` call removes
        // one. An empty queue passes without any assertion.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
