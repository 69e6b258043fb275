/*
 * Seats the owner, opens her seat card as a visitor, and sends a rose from the gift panel that the
 * card's 送礼物 key opens. The final wait pairs the store's balance with the room's gift line, so
 * both the charge and the delivery must happen.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seated user's card offers 送礼物: the gift panel opens with that user chosen, and a rose goes to her. */
@RunWith(RobolectricTestRunner.class)
public class RoomCardGiftTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void giftFromTheSeatCard() {
        // The store's seat 1 shows at adapter position 0 in the seat list, the row the test taps.
        BackendServer.store().seatForTest("10001", "20001", 1);     // the owner sits on seat 1
        AppTestSupport.logIn("13800000002");                          // 20 coins
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomActivity room = RoomSteps.openRoom("20001", "10002").get();
        RecyclerView seats = room.findViewById(R.id.rv_list);
        // Eight rows mean the seat list is fully bound before position 0 is read.
        AppTestSupport.waitUntil("the owner on seat 1", 10000, () -> seats.getChildCount() == 8
                && RoomSteps.textView(seats.findViewHolderForAdapterPosition(0).itemView, "兰兰") != null);
        AppTestSupport.tap(seats.findViewHolderForAdapterPosition(0).itemView);
        Dialog card = RoomSteps.latestDialogWith(R.id.tv_send_gift);
        long shown = System.currentTimeMillis();
        // The card refuses taps within 1.5 s of the last one, which was the seat tap; waiting 1600
        // ms on the wall clock clears that with a margin.
        AppTestSupport.waitUntil("a look at the card (taps within 1.5 s of the last are refused)", 5000, () -> System.currentTimeMillis() - shown > 1600);
        AppTestSupport.tap(card.findViewById(R.id.tv_send_gift));

        Dialog panel = RoomSteps.latestDialogWith(R.id.tv_send_ok);
        AppTestSupport.tap(RoomSteps.row(panel, "玫瑰"));
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));
        // The rose costs 10, so the 20 coins become 10.
        AppTestSupport.waitUntil("the rose paid and given to her", 10000, () -> "10".equals(BackendServer.store().balanceForTest("10002", "money"))
                && RoomSteps.shows(room, "兰兰 玫瑰1"));
    }
}
