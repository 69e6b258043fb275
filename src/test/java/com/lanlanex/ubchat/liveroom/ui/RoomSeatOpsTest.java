/*
 * Checks the owner's seat operations end to end. A second client socket for 小安 lets the test count
 * what the room pushes to that phone. The store seats 10002 on seat 1, OwnerPhone enters the room
 * as 10002 and records frames, and ownerLiveInRoom logs the owner in and takes the host seat. Each
 * action is a tap on position 0 of the seat list, and its wait checks three places together: the
 * backend store, the owner's own LiveRoomMicListView, and the frames 小安 heard. The
 * try-with-resources closes 小安's socket however the test ends.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The owner live on the host seat, with 小安 on seat 1: 下麦 on 小安's seat card frees the seat (小安's phone hears it), then
 * a tap on the empty seat opens its menu, whose 锁定麦位 locks that seat alone and 解锁麦位 unlocks it (the room hears both).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatOpsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void ownerTakesAUserOffASeatThenLocksAndUnlocksIt() throws Exception {
        // 小安 is seated in the store before either client connects, so the first room state both
        // clients load already has seat 1 taken.
        BackendServer.store().seatForTest("10002", "20001", 1);
        try (RoomSteps.OwnerPhone visitor = new RoomSteps.OwnerPhone("10002", "20001")) {
            View screen = RoomSteps.ownerLiveInRoom().get().getWindow().getDecorView();
            RecyclerView seats = screen.findViewById(R.id.rv_list);
            AppTestSupport.waitUntil("小安 on seat 1", 10000, () -> "小安".contentEquals(name(seats).getText()) && name(seats).isShown());

            // The seat tap has to clear both the wall-clock and the looper tap guards, or it is
            // dropped.
            RoomSteps.pastTapGuards();
            // Adapter position 0 of rv_list is seat 1, the place name() reads too.
            AppTestSupport.tap(seats.findViewHolderForAdapterPosition(0).itemView);
            Dialog card = RoomSteps.latestDialogWith(R.id.tv_down_mac);
            AppTestSupport.waitUntil("下麦 on the card", 10000, () -> card.findViewById(R.id.tv_down_mac).isShown());
            long shown = System.currentTimeMillis();
            AppTestSupport.waitUntil("a look at the card (taps within 1.5 s of the last are refused)", 5000, () -> System.currentTimeMillis() - shown > 1600);
            AppTestSupport.tap(card.findViewById(R.id.tv_down_mac));
            // A micSeat below zero means no seat in the store. heard(...) == 1 demands exactly one
            // matching frame, so a repeated push fails the wait as surely as a missing one.
            AppTestSupport.waitUntil("seat 1 freed here and on 小安's phone", 10000, () -> BackendServer.store().micSeat("10002", "20001") < 0
                    && !name(seats).isShown() && visitor.heard("\"msgid\":103") == 1);

            // the empty seat's menu locks it, and only it
            LiveRoomMicListView mics = RoomSteps.find(screen, LiveRoomMicListView.class);
            // seatMenu waits past the guards, opens the empty seat's menu and asserts its lock
            // label, so a menu offering the wrong action fails here before any tap.
            Dialog menu = seatMenu(seats, "锁定麦位");
            AppTestSupport.tap(menu.findViewById(R.id.tv_up_lock));
            // Index 0 of getmOnlineMicList is seat 1 on the owner's own screen, which must reflect
            // the lock as well as the store.
            AppTestSupport.waitUntil("seat 1 locked here and on 小安's phone", 10000, () -> BackendServer.store().seatLockedForTest("20001", 1)
                    && mics.getmOnlineMicList().get(0).isLock() && visitor.heard("\"lock_status\":1") == 1);
            // Seat 2 staying unlocked shows that the item locked one seat, not all of them.
            assertFalse(BackendServer.store().seatLockedForTest("20001", 2));

            AppTestSupport.tap(seatMenu(seats, "解锁麦位").findViewById(R.id.tv_up_lock));
            // heard counts every frame since the phone joined, so the expected 2 includes a frame
            // of that id heard before this unlock.
            AppTestSupport.waitUntil("seat 1 unlocked here and on 小安's phone", 10000, () -> !BackendServer.store().seatLockedForTest("20001", 1)
                    && !mics.getmOnlineMicList().get(0).isLock() && visitor.heard("\"msgid\":133") == 2);
        }
    }

    /** The owner taps seat 1, empty: its menu, offering the lock item's words. */
    private static Dialog seatMenu(RecyclerView seats, String lockItem) {
        // Called once per menu opening, so every seat tap first clears the tap guards.
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(seats.findViewHolderForAdapterPosition(0).itemView);
        Dialog menu = RoomSteps.latestDialogWith(R.id.tv_up_lock);
        // The label shows which action the menu offers now: 锁定麦位 for an unlocked seat, 解锁麦位 for a
        // locked one.
        assertEquals(lockItem, ((TextView) menu.findViewById(R.id.tv_up_lock)).getText().toString());
        return menu;
    }

    /** The name on seat 1 (the first place of the seat list). */
    private static TextView name(RecyclerView seats) {
        return seats.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nice_name);
    }
}
