/*
 * Drives the room owner's rights over a visitor through the real screens under Robolectric. The
 * store first puts 10002 in room 20001 and the owner on seat 0, then the owner logs in and opens
 * the room. From there the test walks the online list, the visitor's card, the ban, the card
 * again, the kick and its confirmation. Each step waits on the backend's store or on the shown
 * dialogs, so the order matters: the ranks dialog must be found before its online page, and the
 * card must close before it is reopened. rowOf searches the dialog's child fragments for a bound
 * row by nickname.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The owner on the host seat opens a visitor's card from the online list, bans them from speaking (the card then offers
 * to lift the ban), then kicks them out (the card closes, saying so). */
@RunWith(RobolectricTestRunner.class)
public class RoomRightsTest {

    /**
     * Runs once for the class, so every request the app makes in the test reaches the same
     * BackendServer store.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void ownerBansThenKicks() throws InterruptedException {
        // The visitor is in the room's store before the owner logs in, so the online list can show
        // them when the owner opens it.
        BackendServer.store().enterRoomForTest("10002", "20001");
        AppTestSupport.logIn("13800000001");
        // Seat 0 is the host seat; the owner is seated there in the store before the screen opens.
        BackendServer.store().seatForTest("10001", "20001", 0);
        CcProxy.startRoomActivity("{\"rid\":20001}");
        // open builds the RoomActivity that the start call queued, and returns only once the room
        // socket of 10001 has logged in to 20001.
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10001").room;
        // the owner sits on the host seat (taking it through the socket's up-mic message is the live room's mic job)
        MicStatusManager.getInstance().getHostStatus().setSelfOnHostMic(true);

        AppTestSupport.tap(room.get().findViewById(R.id.rl_online));
        // The ranks dialog is found by its fragment tag; the wait covers the dialog being shown
        // after the tap.
        AppTestSupport.waitUntil("the ranks dialog", 10000, () -> room.get().getSupportFragmentManager().findFragmentByTag("show dialog") != null);
        DialogFragment ranks = (DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("show dialog");
        // the dialog slides to the online tab 100 ms after it shows, over the frames that a phone draws
        AppTestSupport.drawFrames(ranks.getDialog().getWindow().getDecorView());
        // rowOf stays null until the online page has a view and its RecyclerView has bound a row
        // with that nickname, so this wait also covers the list loading.
        AppTestSupport.waitUntil("the online list", 10000, () -> rowOf(ranks, "小安") != null);
        AppTestSupport.tap(rowOf(ranks, "小安").findViewById(R.id.cl));

        // The card counts as ready only when its tv_mute is visible; the latest dialog may still
        // be one without it, or one with it hidden.
        AppTestSupport.waitUntil("the visitor's card", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_mute) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_mute).getVisibility() == View.VISIBLE);
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("禁言", ((TextView) card.findViewById(R.id.tv_mute)).getText().toString());
        AppTestSupport.tap(card.findViewById(R.id.tv_mute));
        // The ban is checked in the backend store rather than on screen, and the card must close
        // before it is tapped open again.
        AppTestSupport.waitUntil("the ban", 10000, () -> BackendServer.store().roomRightForTest("ban", "20001", "10002"));
        AppTestSupport.waitUntil("the card closing", 10000, () -> !card.isShowing());
        // opened again, the card offers to lift the ban
        AppTestSupport.tap(rowOf(ranks, "小安").findViewById(R.id.cl));
        AppTestSupport.waitUntil("the card again", 10000, () -> ShadowDialog.getLatestDialog().isShowing()
                && "解除禁言".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_mute)).getText()));
        Dialog again = ShadowDialog.getLatestDialog();

        Thread.sleep(1600); // the card takes one tap per 1.5 s (wall clock)
        AppTestSupport.tap(again.findViewById(R.id.tv_click_out));
        // Comparing against again keeps the card itself from passing the wait; only a newer dialog
        // holding tv_certification is the confirmation.
        AppTestSupport.waitUntil("the confirmation", 5000, () -> ShadowDialog.getLatestDialog() != again && ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification) != null);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));
        AppTestSupport.waitUntil("the kick", 10000, () -> BackendServer.store().roomRightForTest("kick", "20001", "10002"));
        // RoomSteps.toastSays accepts the words either as the toast's own text or as a text inside
        // its custom view.
        AppTestSupport.waitUntil("the card closing with the answer", 10000, () -> !again.isShowing() && RoomSteps.toastSays("已踢出房间"));
        // Beyond the kick flag, the visitor must also be gone from the room's user set.
        assertFalse(BackendServer.store().usersIn("20001").contains("10002"));
    }

    /** The online tab's row showing the nickname, once bound. */
    private static View rowOf(DialogFragment ranks, String nickname) {
        // Only RoomListUserFragment pages whose view exists are searched; other tabs, and pages
        // not yet created, are skipped.
        for (Fragment page : ranks.getChildFragmentManager().getFragments()) {
            if (page instanceof RoomListUserFragment && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.recy);
                // Only attached children are scanned, so a row that is not bound or is scrolled
                // off gives null and the caller keeps waiting.
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (nickname.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_nike_name)).getText())) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }
}
