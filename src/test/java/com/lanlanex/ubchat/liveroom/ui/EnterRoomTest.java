/*
 * Drives one long journey through a locked room against a backend started once for the class. The
 * main tab is built as the logged-in user, and RoomSwitcher or the hall tiles start the room.
 * RoomSteps then types the password, opens the started RoomActivity, minimizes it into the float
 * window, and reopens or leaves it. Each step relies on the UI state and the BackendServer.store()
 * state left by the one before, so the steps can't be reordered freely: the float window exists
 * only after a minimize, and a reopen needs the collapsed room. Checks read both the screens and
 * the store, so a pass means client and server agree.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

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
 * leaves the room. Minimized again, the float window's picture opens the room again, and so does the hall's tile of
 * that room (no password asked), where the user speaks and leaves with 退出. The seeded room 20001's float window shows
 * its picture, which opens it again.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    /**
     * The room used by both password attempts, the float window checks and the hall tile taps; the
     * seeded room 20001 appears only in the last step.
     */
    private static final String LOCKED_ROOM = "20002";

    @BeforeClass
    public static void backend() {
        // Runs once before the test; every step below reaches this backend through the app, and
        // inspects it through BackendServer.store().
        AppTestSupport.startBackend();
    }

    @Test
    public void entersLockedRoomWithPasswordAndLeaves() {
        // setup() takes the activity through create, start and resume with the intent from logIn;
        // this controller lives for the whole test and is passed to minimize and hallTile later.
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();

        // a wrong password: the backend refuses it, the dialog stays and no room opens
        RoomSwitcher.enterRoom(tab.get(), LOCKED_ROOM);
        Dialog lock = RoomSteps.typePassword("0000");
        // A refusal leaves no sign on screen, so the test lets two seconds pass after typing and
        // then checks that nothing changed; the condition turns true at 2 s, well inside the 10 s
        // limit.
        long typed = System.currentTimeMillis();
        AppTestSupport.waitUntil("the refusal", 10000, () -> System.currentTimeMillis() - typed > 2000);
        assertTrue(lock.isShowing());
        // Drains every activity started so far from the shadow application's queue, which
        // getNextStartedActivity empties as it goes; none may be RoomActivity, proving the wrong
        // password opened no room.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        }
        // Dismisses the refused dialog before the room is entered again with the right password.
        AppTestSupport.tap(lock.findViewById(R.id.tv_cancel));

        RoomSwitcher.enterRoom(tab.get(), LOCKED_ROOM);
        RoomSteps.typePassword("1234");
        // open is given the room id and the visitor's uid, and the returned RoomSteps holds the
        // RoomActivity controller used for every later check of this visit.
        RoomSteps entered = RoomSteps.open(LOCKED_ROOM, "10002");
        assertTrue(AppTestSupport.texts(entered.room.get().getWindow().getDecorView()).contains("小助手的密室"));
        // A non-empty transcoding list shows the room joined the RTC manager as well as drawing
        // its screen.
        assertFalse(AgoraRtcManager.getInstance().getTranscodingUsers().isEmpty());

        // back collapses the room: the main tab shows the float window and the room keeps its socket
        ShadowSettings.setCanDrawOverlays(true);
        View floatView = RoomSteps.minimize(entered, tab);
        assertEquals("小助手的密室", ((TextView) floatView.findViewById(R.id.tv_title)).getText().toString());
        // Uid 10002 is still on the room's socket after collapsing, so minimizing did not leave
        // the room.
        assertTrue(BackendServer.store().socketUsers(LOCKED_ROOM).contains("10002"));

        // closing the float window leaves the room: the service stops and the backend lets the user go
        AppTestSupport.tap(floatView.findViewById(R.id.iv_close));
        entered.left(LOCKED_ROOM, "10002");

        // in again from the hall's tile, and minimized: a finger on the float window's picture opens the room again
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "小助手的密室"));
        // Entering from the hall after leaving asks for the password again, unlike the minimized
        // case further down, where no dialog appears.
        RoomSteps.typePassword("1234");
        entered = RoomSteps.open(LOCKED_ROOM, "10002");
        AppTestSupport.tap(RoomSteps.minimize(entered, tab).findViewById(R.id.iv_float));
        // reopened gives a RoomSteps for the activity the tap started, so later checks follow the
        // new screen instead of the collapsed one.
        RoomSteps reopened = entered.reopened();
        AppTestSupport.waitUntil("the room shown again", 10000, () -> RoomSteps.shows(reopened.room.get(), "小助手的密室"));
        // No view left in the tab's window manager holds iv_float, so reopening removed the float
        // window.
        assertTrue(((ShadowWindowManagerImpl) Shadow.extract(tab.get().getWindowManager())).getViews().stream().noneMatch(v -> v.findViewById(R.id.iv_float) != null));

        // minimized again, the hall's tile of the same room shows it at once (no password asked), working: seats, words, leaving
        RoomSteps.minimize(reopened, tab);
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "小助手的密室"));
        RoomSteps again = reopened.reopened();
        // No showing dialog holds the password field R.id.et, so the tile reopened the minimized
        // room without the lock step.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.et) != null));
        // Eight seat rows confirm that the reopened room is working and not merely shown.
        AppTestSupport.waitUntil("the seats", 10000, () -> ((ViewGroup) again.room.get().findViewById(R.id.rv_list)).getChildCount() == 8);
        RoomSteps.say(again.room.get(), "又回来啦");
        AppTestSupport.waitUntil("the words on the public screen", 10000, () -> RoomSteps.shows(again.room.get(), "又回来啦"));
        again.exit(LOCKED_ROOM, "10002");

        // the seeded room 20001, from its tile: back shows its float window with the room's picture drawn, and a finger on it opens the room again
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "兰兰的语音房"));
        RoomSteps seeded = RoomSteps.open("20001", "10002");
        View seededFloat = RoomSteps.minimize(seeded, tab);
        assertEquals("兰兰的语音房", ((TextView) seededFloat.findViewById(R.id.tv_title)).getText().toString());
        ImageView picture = seededFloat.findViewById(R.id.iv_float);
        // The picture counts as loaded only when it is a bitmap not created from
        // bg_room_list_pklaceholder; checking the resource id is what tells the two apart.
        AppTestSupport.waitUntil("the room's picture", 10000, () -> picture.getDrawable() instanceof BitmapDrawable
                && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.mipmap.bg_room_list_pklaceholder);
        AppTestSupport.tap(picture);
        // The RoomSteps for the activity started by tapping the picture; its screen must show the
        // seeded room's name before leaving.
        RoomSteps seededAgain = seeded.reopened();
        AppTestSupport.waitUntil("the room shown again", 10000, () -> RoomSteps.shows(seededAgain.room.get(), "兰兰的语音房"));
        seededAgain.exit("20001", "10002");
    }
}
