/*
 * Watches seat changes from a visitor's screen while the owner and 小助手 act only through HTTP calls
 * made with their tokens. The store puts the owner on the host seat and 10000 on seat 1, then
 * visitor 10002 logs in and opens room 20001. The waits read three things: the seat list, the
 * LiveRoomMicListView's model, and the texts under AnchorViewWidget. The steps must run in order:
 * lock-all, a refused seat request, a kick, and finally the owner leaving.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.AnchorViewWidget;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A visitor watches the seats while others act from their own phones: a locked seat is refused to 小助手, the owner kicks
 * 小助手 out and his seat empties, then the owner leaves the room and the host seat empties.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatsFreedTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void kickedAndLeavingUsersFreeTheirSeats() throws Exception {
        // Both users are entered and seated in the store before the visitor opens the room, so the
        // first seat state the visitor loads already shows them.
        BackendServer.store().enterRoomForTest("10001", "20001");
        BackendServer.store().seatForTest("10001", "20001", 0);     // the owner is live on the host seat
        BackendServer.store().enterRoomForTest("10000", "20001");
        BackendServer.store().seatForTest("10000", "20001", 1);     // and 小助手 on seat 1
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10002").room.get().getWindow().getDecorView();
        RecyclerView seats = screen.findViewById(R.id.rv_list);
        View host = RoomSteps.find(screen, AnchorViewWidget.class);
        // Eight children means every place of the seat list is bound. The owner's name is looked
        // for among all texts under the host widget.
        AppTestSupport.waitUntil("the owner and 小助手 seated", 10000, () -> seats.getChildCount() == 8
                && "小助手".contentEquals(name(seats, 0).getText()) && AppTestSupport.texts(host).contains("兰兰"));

        // the owner locks the free seats; 小助手's phone, which had not heard it yet, asks for seat 2 and is refused
        LiveRoomMicListView mics = RoomSteps.find(screen, LiveRoomMicListView.class);
        // The request goes straight to the backend under the owner's token; the visitor's screen
        // can learn of it only from what the room pushes.
        RoomSteps.asOwner("usermic/voiceMic/lockAllMic?rid=20001");
        AppTestSupport.waitUntil("seat 2 shown locked", 10000, () -> mics.getmOnlineMicList().get(1).isLock());
        // The refusal is matched by its message in the raw response body, and the store confirms
        // that 10000 kept seat 1.
        assertTrue(RoomSteps.asUser("10000", "usermic/voiceMic/applyMic?rid=20001&num=2").contains("该麦位被锁定"));
        assertEquals(1, BackendServer.store().micSeat("10000", "20001"));

        // the owner kicks 小助手 out: his seat is empty on the visitor's phone
        RoomSteps.asOwner("room/roomRight/kickUser?rid=20001&dstuid=10000");
        // Seat 1's name view no longer being visible marks the seat as empty on the visitor's
        // screen.
        AppTestSupport.waitUntil("seat 1 freed", 10000, () -> name(seats, 0).getVisibility() != View.VISIBLE);

        // the owner leaves the room: the host seat is empty
        RoomSteps.asOwner("room/roomLive/leaveRoom?rid=20001");
        // The host seat counts as empty once no text under AnchorViewWidget contains the owner's
        // name.
        AppTestSupport.waitUntil("the host seat freed", 10000, () -> !AppTestSupport.texts(host).contains("兰兰"));
    }

    /** The name on the seat shown at a place of the seat list (0..7: seats 1, 2, 5, 6, 3, 4, 7, 8). */
    private static TextView name(RecyclerView seats, int index) {
        return seats.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tv_nice_name);
    }
}
