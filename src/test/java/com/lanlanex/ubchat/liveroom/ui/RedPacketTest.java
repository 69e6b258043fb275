/*
 * Drives a visitor through sending a red packet in a room and checks the result in the backend's
 * store. The test grants coins, logs in and opens the room, taps the footer's play button, and
 * picks the red-packet row from the play panel's list with itemWithText. It then sends from the
 * packet dialog. The final checks read the store rather than the screen, because the packet and
 * the balance live there.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.util.List;
import java.util.Map;

/** A visitor sends a red packet from the footer's play panel: the coins are paid and the packet holds them in its shares. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void sendRedPacket() {
        // Coins are granted before login and room entry, so the balance is in place when the send
        // is charged.
        BackendServer.store().grantForTest("10002", "money", 1000);
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        // isShown needs the view and every ancestor visible, so the tap waits until the button is
        // really on screen, not just laid out.
        AppTestSupport.waitUntil("the play button", 10000, () -> room.get().findViewById(R.id.iv_game).isShown());
        AppTestSupport.tap(room.get().findViewById(R.id.iv_game));
        Dialog panel = RoomSteps.latestDialogWith(R.id.more_rv_platform);
        // The panel's list fills asynchronously; searching it before any row is bound would find
        // no matching text.
        AppTestSupport.waitUntil("the play entries", 5000, () -> ((RecyclerView) panel.findViewById(R.id.more_rv_platform)).getChildCount() > 0);
        AppTestSupport.tap(itemWithText(panel.getWindow().getDecorView(), "发红包"));

        Dialog send = RoomSteps.latestDialogWith(R.id.ll_send);
        // The dialog opens with 100 as its amount, the total the shares below must add up to.
        assertEquals("100", ((TextView) send.findViewById(R.id.tv_amount_name)).getText().toString());
        AppTestSupport.tap(send.findViewById(R.id.ll_one));
        AppTestSupport.tap(send.findViewById(R.id.ll_send));
        // The packet is checked in the store first and the dialog closing second, so a dialog that
        // closes without sending still fails here.
        AppTestSupport.waitUntil("the packet sent", 10000, () -> BackendServer.store().redPacksForTest("20001").size() == 1);
        AppTestSupport.waitUntil("the send dialog closing", 10000, () -> !send.isShowing());

        Map<String, Object> pack = BackendServer.store().redPacksForTest("20001").get(0);
        List<?> shares = (List<?>) pack.get("shares");
        // Five shares totalling 100 with none zero: 30, 25, 20, 15, 10 passes, while 40, 30, 30,
        // 0, 0 fails on the zero shares. Each share is cast to Long, so a share held as Integer
        // would fail the cast.
        assertEquals(5, shares.size());
        assertEquals(100L, shares.stream().mapToLong(s -> (Long) s).sum());
        assertFalse(shares.contains(0L));
        assertEquals("920", BackendServer.store().balanceForTest("10002", "money"));
    }

    /** The list row (the RecyclerView's child) holding a text. */
    private static View itemWithText(View root, String text) {
        // Searches depth-first with children in index order and returns the first match.
        // contentEquals compares characters, so styled text from getText still matches where
        // String.equals would not.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            // The climb assumes the matched text sits inside a RecyclerView row. It stops at the
            // list's direct child, the row that takes the tap.
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = itemWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view under root has the text.
        return null;
    }
}
