/*
 * Walks the host's settings menu from entering the room through the hall to removing a room
 * password, in one test whose steps depend on each other. The store first gives room 20001 a gift
 * and seats 10002 on seat 2. The owner then enters from MainTabActivity's hall tile and goes live,
 * and each menu row is tapped and checked in the backend store and on screen. The menu takes one
 * tap per half second by the wall clock, so sleeps and pastTapGuards sit between the taps. The
 * password set midway changes the later entry and the row labels the menu offers.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The owner live on the host seat taps the footer's tool button: the settings menu locks the free seats (the seats show
 * it, and the menu opened again offers to unlock them) and unlocks them, clears the charm, closes the seats' mics, sets a
 * room password, leaves and enters again from the hall's tile without being asked for it, and removes it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void ownerLocksSeatsClearsCharmAndSetsPassword() throws InterruptedException {
        // Gives the room a charm record, so the later wait on roomCharmForTest being empty has
        // something to clear.
        BackendServer.store().roomGiftForTest("20001", "10002", "10001", 100);
        // A user on seat 2 gives 全员闭麦 a seated mic that the store can report closed.
        BackendServer.store().seatForTest("10002", "20001", 2);
        // The record-audio permission is granted up front, so going live on the host seat does not
        // depend on a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // logIn returns the intent that MainTabActivity is built from; tab stays alive for the
        // whole test because the room is entered twice from its hall.
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000001")).setup();
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "兰兰的语音房"));
        RoomSteps entered = RoomSteps.open("20001", "10001");
        ActivityController<RoomActivity> room = entered.room;
        // Waits for all eight seats, then taps the host head to go live.
        RoomSteps.goLiveOnHostSeat(room.get().getWindow().getDecorView());
        View tool = room.get().findViewById(R.id.iv_util);
        // The tool button is shown only to the owner on the host seat, so this wait also confirms
        // that going live worked.
        AppTestSupport.waitUntil("the tool button of the owner on the host seat", 10000, () -> tool.getVisibility() == View.VISIBLE);

        AppTestSupport.tap(tool);
        // The menu counts as open once its rv_func list has a 房间上锁 row, the row offered while the
        // room has no password.
        AppTestSupport.waitUntil("the settings menu", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_func) != null
                && RoomSteps.row(ShadowDialog.getLatestDialog(), "房间上锁") != null);
        Dialog first = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(RoomSteps.row(first, "一键锁麦"));
        AppTestSupport.waitUntil("the free seats locked", 10000, () -> BackendServer.store().seatLockedForTest("20001", 1));
        // The same open dialog relabels its row to 一键解锁 after the lock, without being reopened.
        AppTestSupport.waitUntil("the unlock-all item", 10000, () -> RoomSteps.row(first, "一键解锁") != null);
        // the owner's own seats show the locks, and the menu opened again builds its label from the seats as they are
        LiveRoomMicListView mics = RoomSteps.find(room.get().getWindow().getDecorView(), LiveRoomMicListView.class);
        AppTestSupport.waitUntil("the seats shown locked", 10000, () -> mics.getmOnlineMicList().get(0).isLock());
        // Closing with back and opening again makes the menu build its labels anew, which the
        // assertNotNull below relies on.
        first.onBackPressed();
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(tool);
        // The != first check keeps the old dialog from satisfying the wait.
        AppTestSupport.waitUntil("the menu again", 10000, () -> ShadowDialog.getLatestDialog() != first && RoomSteps.row(ShadowDialog.getLatestDialog(), "房间上锁") != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull(RoomSteps.row(menu, "一键解锁"));
        Thread.sleep(600); // the menu takes one tap per 0.5 s (wall clock)
        AppTestSupport.tap(RoomSteps.row(menu, "一键解锁"));
        AppTestSupport.waitUntil("the free seats unlocked", 10000, () -> !BackendServer.store().seatLockedForTest("20001", 1)
                && !mics.getmOnlineMicList().get(0).isLock());
        Thread.sleep(600);
        AppTestSupport.tap(RoomSteps.row(menu, "麦上清分"));
        AppTestSupport.waitUntil("the charm cleared", 10000, () -> BackendServer.store().roomCharmForTest("20001").isEmpty());
        Thread.sleep(600);
        AppTestSupport.tap(RoomSteps.row(menu, "全员闭麦"));
        // 10002 on seat 2 is the user whose mic the store must show closed.
        AppTestSupport.waitUntil("the seats' mics closed", 10000, () -> BackendServer.store().micMutedForTest("10002", "20001"));
        Thread.sleep(600);
        AppTestSupport.tap(RoomSteps.row(menu, "房间上锁"));

        // The lock dialog is recognised by its et_code view; the password goes into the et field
        // nested inside it.
        AppTestSupport.waitUntil("the lock dialog", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog lock = ShadowDialog.getLatestDialog();
        AppTestSupport.type(lock.findViewById(R.id.et_code).findViewById(R.id.et), "1357");
        AppTestSupport.tap(lock.findViewById(R.id.tv_bind));
        AppTestSupport.waitUntil("the password saved", 10000, () -> "1357".equals(BackendServer.store().roomFieldForTest("20001", "lock_pwd")));
        // The password must be saved in the store before the dialog closes; both are awaited.
        AppTestSupport.waitUntil("the lock dialog closing", 10000, () -> !lock.isShowing());
        // another user who has not given the password is kept out
        BackendServer.store().enterRoomForTest("10002", "20001");
        assertFalse(BackendServer.store().usersIn("20001").contains("10002"));

        // the owner leaves, and her room's tile in the hall opens it again without asking her for its password
        entered.exit("20001", "10001");
        AppTestSupport.tap(RoomSteps.hallTile(tab.get(), "兰兰的语音房"));
        RoomSteps again = RoomSteps.open("20001", "10001");
        // No password dialog (one holding R.id.et) may be showing after the room reopens from the
        // tile.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(R.id.et) != null));
        RoomSteps.goLiveOnHostSeat(again.room.get().getWindow().getDecorView());
        View tool2 = again.room.get().findViewById(R.id.iv_util);
        AppTestSupport.waitUntil("the tool button in the room again", 10000, () -> tool2.getVisibility() == View.VISIBLE);

        // the owner removes the password; the tool button still opens the menu
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(tool2);
        // A locked room's menu offers 房间开锁 in place of 房间上锁.
        AppTestSupport.waitUntil("the menu of the locked room", 10000, () -> RoomSteps.row(ShadowDialog.getLatestDialog(), "房间开锁") != null);
        AppTestSupport.tap(RoomSteps.row(ShadowDialog.getLatestDialog(), "房间开锁"));
        AppTestSupport.waitUntil("the unlock button", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.img_unbind) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.img_unbind).getVisibility() == View.VISIBLE);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_unbind));
        // null in the store means the room has no password.
        AppTestSupport.waitUntil("the password removed", 10000, () -> BackendServer.store().roomFieldForTest("20001", "lock_pwd") == null);
        // Moves the main looper past the footer's half-second guard before the tool button is
        // tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.tap(tool2);
        // With the password removed, the menu offers 房间上锁 again.
        AppTestSupport.waitUntil("the menu again", 10000, () -> RoomSteps.row(ShadowDialog.getLatestDialog(), "房间上锁") != null);
    }
}
