/*
 * Takes one visitor through a seat's life in room 20001. The owner is seated in the store and the
 * record permission is granted; the owner's and another user's actions go to the backend through
 * RoomSteps.asOwner and asUser, while the visitor's screen is polled for the result. NATIVE
 * graphics mode lays out and draws real views, so the checks of positions, colors and visible
 * rectangles hold meaning. The seat list's adapter order differs from seat numbers, so the helpers
 * map a list place to a seat view and its name and number texts. pastTapGuards runs before taps
 * that follow a recent tap, since the room throttles taps.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.AnchorViewWidget;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Mic seats: with the owner live on the host seat (her name white on the dark room, her avatar no bigger than a seat's, so
 * the lower seat row and the start of the chat are on screen as the room opens), a visitor sees the owner lock the
 * free seats and unlock them, taps a free seat and sits there, speaks from the seat, closes and opens their mic (another user sitting down in between), moves to
 * a seat of the lower row (their name and the row's numbers seen whole) and leaves it from their own card.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class MicSeatTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class; the store seeding and checks go to this backend.
        AppTestSupport.startBackend();
    }

    @Test
    public void takesMutesChangesAndLeavesASeat() throws Exception {
        // the owner went live on the host seat from their own phone
        BackendServer.store().seatForTest("10001", "20001", 0);
        // Granted before the room opens, so the shadow application reports the microphone
        // permission as held when the visitor takes a seat.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;
        RecyclerView seats = room.get().findViewById(R.id.rv_list);
        AppTestSupport.waitUntil("the anchor on the host seat", 10000,
                () -> AppTestSupport.texts(room.get().getWindow().getDecorView()).contains("兰兰") && seats.getChildCount() == 8);
        TextView host = RoomSteps.find(room.get().getWindow().getDecorView(), AnchorViewWidget.class).findViewById(R.id.tv_tip);
        assertEquals("兰兰", host.getText().toString());
        assertEquals(Color.WHITE, host.getCurrentTextColor());      // the host's name reads on the dark room
        // her served avatar is drawn at a seat's size: the lower row's numbers (seats 3, 4, 7, 8) and the chat's start stay on screen
        ImageView avatar = RoomSteps.find(room.get().getWindow().getDecorView(), AnchorViewWidget.class).findViewById(R.id.civ_head);
        AppTestSupport.waitUntil("her avatar", 10000, () -> avatar.getDrawable() != null);
        // The window is drawn before positions are read, so the locations and sizes below come
        // from a real layout.
        AppTestSupport.drawFrames(room.get().getWindow().getDecorView());
        // List places 4 to 7 are seats 3, 4, 7 and 8 by the seat() mapping; each number must lie
        // inside the window without any scrolling.
        for (int index = 4; index < 8; index++) {
            assertTrue("seat " + number(seats, index).getText() + "'s number on screen", withinWindow(number(seats, index)));
        }
        int[] chat = new int[2];
        // getLocationOnScreen fills x then y; a chat top above the window's bottom edge means at
        // least its start is visible.
        RoomSteps.chatList(room.get().getWindow().getDecorView()).getLocationOnScreen(chat);
        assertTrue("the chat starts on screen", chat[1] < room.get().getWindow().getDecorView().getHeight());

        // the owner locks the free seats from their phone (一键锁麦): the visitor's seats show it at once, a tap is refused
        LiveRoomMicListView mics = RoomSteps.find(room.get().getWindow().getDecorView(), LiveRoomMicListView.class);
        RoomSteps.asOwner("usermic/voiceMic/lockAllMic?rid=20001");
        // Place 0 is seat 1; its lock flag in the view's list turning true shows the owner's lock
        // reached this screen.
        AppTestSupport.waitUntil("the seats shown locked", 10000, () -> mics.getmOnlineMicList().get(0).isLock());
        AppTestSupport.tap(seat(seats, 0));
        AppTestSupport.waitUntil("the refusal", 5000, () -> RoomSteps.toastSays("该麦位被锁定"));
        // -1 is micSeat's value for a user on no seat, so the refused tap changed nothing.
        assertEquals(-1, BackendServer.store().micSeat("10002", "20001"));
        // and unlocks them (一键解锁): the visitor, who entered before, is let on
        RoomSteps.asOwner("usermic/voiceMic/unlockAllMic?rid=20001");
        AppTestSupport.waitUntil("the seats shown unlocked", 10000, () -> !mics.getmOnlineMicList().get(0).isLock());

        // seat 1: the visitor sits there, sees themself and becomes a broadcaster
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(seat(seats, 0));
        // Store seat numbers are 1-based and list places 0-based: place 0 is seat 1.
        AppTestSupport.waitUntil("the seat taken", 10000, () -> BackendServer.store().micSeat("10002", "20001") == 1
                && "小安".contentEquals(name(seats, 0).getText()));
        // The preference flag confirms the client itself counts the user as on mic, as well as the
        // backend.
        assertTrue(PrefsManager.getInstance().isOnMic());
        // words said from the seat show on the public screen
        RoomSteps.say(room.get(), "我上麦啦");
        AppTestSupport.waitUntil("the seated user's words on the public screen", 10000, () -> RoomSteps.shows(room.get(), "我上麦啦"));

        // closing the mic from the footer (the host head has a mute icon of the same id): the backend keeps it and the seat shows it
        RoomSteps.pastTapGuards();
        // Looked up inside RoomFooterLayout, because a window-wide findViewById could return the
        // host head's view with the same id first.
        AppTestSupport.tap(RoomSteps.find(room.get().getWindow().getDecorView(), RoomFooterLayout.class).findViewById(R.id.iv_mute));
        // The seat counts as muted only when its icon is both shown and has a drawable, so an
        // empty visible icon doesn't pass.
        AppTestSupport.waitUntil("the mic closed", 10000, () -> BackendServer.store().micMutedForTest("10002", "20001")
                && seat(seats, 0).findViewById(R.id.iv_mic_mute_true).isShown()
                && ((ImageView) seat(seats, 0).findViewById(R.id.iv_mic_mute_true)).getDrawable() != null);
        // another user sits on seat 2 with an open mic: the visitor's own mic stays closed to her footer
        RoomSteps.asUser("10000", "usermic/voiceMic/applyMic?rid=20001&num=2");
        AppTestSupport.waitUntil("the other user seated", 10000, () -> "小助手".contentEquals(name(seats, 1).getText()));
        // and opening it again (the footer takes one tap per 0.5 s)
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(RoomSteps.find(room.get().getWindow().getDecorView(), RoomFooterLayout.class).findViewById(R.id.iv_mute));
        // Opening is checked in the store and by the seat's mute icon no longer being visible.
        AppTestSupport.waitUntil("the mic open", 10000, () -> !BackendServer.store().micMutedForTest("10002", "20001")
                && seat(seats, 0).findViewById(R.id.iv_mic_mute_true).getVisibility() != View.VISIBLE);

        // a tap on free seat 3, in the lower row, moves the visitor there: their name and the row's numbers show whole, white on the dark room
        AppTestSupport.tap(seat(seats, 4));
        AppTestSupport.waitUntil("the seat changed", 10000, () -> BackendServer.store().micSeat("10002", "20001") == 3
                && "小安".contentEquals(name(seats, 4).getText()) && name(seats, 0).getVisibility() != View.VISIBLE);
        // The moved user's name and all four lower-row numbers must each be drawn whole and in
        // white.
        for (TextView text : new TextView[] {name(seats, 4), number(seats, 4), number(seats, 5), number(seats, 6), number(seats, 7)}) {
            AppTestSupport.waitUntil("the lower row's texts seen whole", 5000, () -> seenWhole(text));
            assertEquals(Color.WHITE, text.getCurrentTextColor());
        }

        // their own seat opens their card, where they leave the seat
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(seat(seats, 4));
        AppTestSupport.waitUntil("the card", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_down_mac) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_down_mac).getVisibility() == View.VISIBLE);
        Dialog card = ShadowDialog.getLatestDialog();
        // The card refuses taps within 1.5 s of the last one, so the test waits just over that,
        // 1.6 s, before tapping leave.
        long shown = System.currentTimeMillis();
        AppTestSupport.waitUntil("a look at the card (taps within 1.5 s of the last are refused)", 5000, () -> System.currentTimeMillis() - shown > 1600);
        AppTestSupport.tap(card.findViewById(R.id.tv_down_mac));
        // Leaving brings micSeat back to -1 and hides the name at the place the visitor had.
        AppTestSupport.waitUntil("the seat left", 10000, () -> BackendServer.store().micSeat("10002", "20001") == -1
                && name(seats, 4).getVisibility() != View.VISIBLE);
    }

    private static TextView name(RecyclerView seats, int index) {
        // The nickname text inside the seat view at that list place.
        return seat(seats, index).findViewById(R.id.tv_nice_name);
    }

    private static TextView number(RecyclerView seats, int index) {
        // The seat-number text inside the seat view at that list place.
        return seat(seats, index).findViewById(R.id.tvMicNum);
    }

    /** Whether all of the view is drawn on screen (nothing of it cut off by the seat list or the chat below it). */
    private static boolean seenWhole(View view) {
        // Asks the parents to scroll the whole view into sight first. The view's visible rectangle
        // must then equal its full width and height, so any clipping fails. For example, a 40 px
        // tall name with its bottom 10 px under the chat gives a 30 px tall rectangle and returns
        // false.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect drawn = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(drawn) && drawn.width() == view.getWidth() && drawn.height() == view.getHeight();
    }

    /** Whether all of the view lies within the window as the room shows it (nothing scrolled). */
    private static boolean withinWindow(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // at[1] is the view's top on screen; the view fits when that top is at least 0 and top
        // plus height is no more than the root's height. A zero height fails, so a view not yet
        // laid out can't pass.
        return view.isShown() && view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= view.getRootView().getHeight();
    }

    /** The seat shown at a place of the seat list (0..7: seats 1, 2, 5, 6, 3, 4, 7, 8). */
    private static View seat(RecyclerView seats, int index) {
        // findViewHolderForAdapterPosition returns null for a place that isn't bound, which is why
        // the test first waits for all eight rows.
        return seats.findViewHolderForAdapterPosition(index).itemView;
    }
}
