/*
 * Opens the room as a visitor while the seats are empty. It then seats the owner and user 10000
 * through backend requests made as them, so the seat changes reach a room that is already showing.
 * An owner's rose to the visitor comes next. After that the visitor opens the gift panel from the
 * footer, picks the rose, switches to all seats and sends it. The store's balances confirm the
 * charge, and a child in the seat animation container confirms that the rose flew.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Users who take the seats after a visitor's room has loaded are in that visitor's gift panel: a rose to all seats reaches both,
 *  and flies to them after an earlier rose to the visitor, who is on no seat. */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftLateSeatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void usersSeatedLaterReceiveTheGift() throws Exception {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10002").room.get().getWindow().getDecorView();
        RecyclerView seats = screen.findViewById(R.id.rv_list);
        // Eight seat rows mean the grid is bound before anyone sits, so the seating that follows
        // is a change to a room that has already loaded.
        AppTestSupport.waitUntil("the empty seats", 10000, () -> seats.getChildCount() == 8);

        // from their own phones: the owner takes the host seat, 小助手 seat 1
        RoomSteps.asOwner("usermic/voiceMic/applyMic?rid=20001&num=0");
        RoomSteps.asUser("10000", "usermic/voiceMic/applyMic?rid=20001&num=1");
        AppTestSupport.waitUntil("both seated on the visitor's phone", 10000, () -> AppTestSupport.texts(screen).containsAll(Arrays.asList("兰兰", "小助手")));
        // the owner's rose to the visitor, who is on no seat: it has no seat to fly to
        RoomSteps.asOwner("gift/sendGift/send?rid=20001&dstuid=10002&gid=1&count=1");
        // Waiting for the owner's rose on the screen orders it before the visitor's send. The
        // final animation check is then about a rose that follows one with no seat to fly to.
        AppTestSupport.waitUntil("the owner's rose on the public screen", 10000, () -> AppTestSupport.texts(screen).stream().anyMatch(t -> t.contains("玫瑰1")));

        AppTestSupport.tap(RoomSteps.find(screen, RoomFooterLayout.class).findViewById(R.id.iv_gift));
        Dialog panel = RoomSteps.latestDialogWith(R.id.tv_send_ok);
        RecyclerView receivers = panel.findViewById(R.id.micUserList);
        AppTestSupport.waitUntil("the host and seat 1 in the panel", 10000, () -> AppTestSupport.texts(receivers).containsAll(Arrays.asList("主持", "1麦")));
        AppTestSupport.waitUntil("the rose", 10000, () -> RoomSteps.textView(panel.getWindow().getDecorView(), "玫瑰") != null);
        AppTestSupport.tap(gift(RoomSteps.textView(panel.getWindow().getDecorView(), "玫瑰")));
        AppTestSupport.tap(panel.findViewById(R.id.allMicSwitch));
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));

        // The sender's money reaching 0 marks the send as handled. Only after that are the two
        // receivers' tokencoin values read.
        AppTestSupport.waitUntil("the charge", 10000, () -> "0".equals(BackendServer.store().balanceForTest("10002", "money")));
        assertEquals("60", BackendServer.store().balanceForTest("10001", "tokencoin"));
        assertEquals("10", BackendServer.store().balanceForTest("10000", "tokencoin"));
        // the visitor's rose still flies to the seats after the owner's one that flew nowhere
        ViewGroup flying = screen.findViewById(R.id.fl_mic_pos_anim_container);
        AppTestSupport.waitUntil("the rose flying to the seats", 10000, () -> flying.getChildCount() > 0);
    }

    /** The gift cell (the grid's row) holding the gift's name. */
    private static View gift(View name) {
        // Climbs from the name's view until the parent is a RecyclerView, so the tap goes to the
        // grid's item view rather than to the label. The name must lie inside a RecyclerView: at
        // the top of the tree getParent stops returning a View and the cast throws.
        View v = name;
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
