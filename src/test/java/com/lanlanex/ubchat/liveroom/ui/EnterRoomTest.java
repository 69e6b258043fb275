package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

/**
 * Enter a locked room from the main tab: a wrong password is refused (no room opens), the right one opens the room screen,
 * which joins the RTC stand-in and the room socket; collapsing keeps the room in the float window, closing it
 * leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    private static final String LOCKED_ROOM = "20002";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void entersLockedRoomWithPasswordAndLeaves() {
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();

        // a wrong password: the backend refuses it, the dialog stays and no room opens
        RoomSwitcher.enterRoom(tab.get(), LOCKED_ROOM);
        Dialog lock = typePassword("0000");
        long typed = System.currentTimeMillis();
        AppTestSupport.waitUntil("the refusal", 10000, () -> System.currentTimeMillis() - typed > 2000);
        assertTrue(lock.isShowing());
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        }
        AppTestSupport.tap(lock.findViewById(R.id.tv_cancel));

        RoomSwitcher.enterRoom(tab.get(), LOCKED_ROOM);
        typePassword("1234");
        RoomSteps entered = RoomSteps.open(LOCKED_ROOM, "10002");
        assertTrue(AppTestSupport.texts(entered.room.get().getWindow().getDecorView()).contains("小助手的密室"));
        assertFalse(AgoraRtcManager.getInstance().getTranscodingUsers().isEmpty());

        // back collapses the room: the main tab shows the float window and the room keeps its socket
        ShadowSettings.setCanDrawOverlays(true);
        entered.room.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(entered.room.get().isFinishing());
        entered.room.pause().stop().destroy();
        tab.pause().resume();
        View floatView = floatWindow(tab.get());
        assertEquals("小助手的密室", ((TextView) floatView.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(BackendServer.store().socketUsers(LOCKED_ROOM).contains("10002"));

        // closing the float window leaves the room: the service stops and the backend lets the user go
        AppTestSupport.tap(floatView.findViewById(R.id.iv_close));
        AppTestSupport.waitUntil("the room service to stop", 10000, () -> shadowOf(entered.service.get()).isStoppedBySelf());
        entered.service.destroy();
        AppTestSupport.waitUntil("the leave", 30000, () -> !BackendServer.store().usersIn(LOCKED_ROOM).contains("10002")
                && BackendServer.store().socketUsers(LOCKED_ROOM).isEmpty());
    }

    private static View floatWindow(Activity activity) {
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (view.findViewById(R.id.iv_float) != null) {
                return view;
            }
        }
        throw new AssertionError("no float window");
    }

    private static Dialog typePassword(String password) {
        Dialog[] lock = new Dialog[1];
        AppTestSupport.waitUntil("the password dialog", 10000, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.et) != null) {
                    lock[0] = dialog;
                }
            }
            return lock[0] != null;
        });
        AppTestSupport.type(lock[0].findViewById(R.id.et), password);
        AppTestSupport.tap(lock[0].findViewById(R.id.tv_certification));
        return lock[0];
    }
}
