/*
 * Logs in as the owner 10001 and seats three users directly in the backend store before opening
 * the room. The heart game's stages are then moved from the store with moveHeartGameForTest,
 * acting as the host 10000. Stage 1 is checked through the stage text in the seat view. A rose
 * from the gift panel to all seats must then bring a shown Lv.1 label into the seat list. Stage 2
 * opens a pick dialog, and the store's picks map must then link the owner to the chosen user.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The hat game (the heart game's rounds), run by the host on the host seat: in its first stage (shown over the seats) the owner, a
 *  guest on seat 1, sends a rose to the seats and a row's hat (Lv.1) goes on a seat; in the pick stage the owner picks a heart on the
 *  other row (the guest on seat 5). */
@RunWith(RobolectricTestRunner.class)
public class RoomHatGameTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void aGiftPutsAHatOnASeatThenTheOwnerPicksAHeart() {
        AppTestSupport.logIn("13800000001");
        // Seats are set before the room opens, so the seat list loads with all three users; seat 0
        // is the host seat.
        BackendServer.store().seatForTest("10000", "20001", 0);
        BackendServer.store().seatForTest("10001", "20001", 1);
        BackendServer.store().seatForTest("10002", "20001", 5);
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10001").room.get().getWindow().getDecorView();
        LiveRoomMicListView seats = RoomSteps.find(screen, LiveRoomMicListView.class);
        AppTestSupport.waitUntil("the host and the two guests on the seats", 10000,
                () -> seats.getAllMicList().stream().filter(m -> !android.text.TextUtils.isEmpty(m.getUid())).count() == 3);

        // the host (小助手, on the host seat) starts the game from their phone
        assertTrue(BackendServer.store().moveHeartGameForTest("10000", "20001", 1));
        TextView stage = seats.findViewById(R.id.tv_state);
        AppTestSupport.waitUntil("the first stage over the seats", 10000, () -> "1.嘉宾交流".contentEquals(stage.getText()));

        AppTestSupport.tap(RoomSteps.find(screen, RoomFooterLayout.class).findViewById(R.id.iv_gift));
        AppTestSupport.waitUntil("the gift panel", 10000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_ok) != null
                && RoomSteps.row(ShadowDialog.getLatestDialog(), "玫瑰") != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(RoomSteps.row(panel, "玫瑰"));
        AppTestSupport.tap(panel.findViewById(R.id.allMicSwitch));
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));

        View seatList = seats.findViewById(R.id.rv_list);
        // The label must be both present and shown; a Lv.1 view that exists but is hidden does not
        // count.
        AppTestSupport.waitUntil("a hat on a seat", 10000, () -> RoomSteps.textView(seatList, "Lv.1") != null && RoomSteps.textView(seatList, "Lv.1").isShown());

        // the host moves the game to the pick stage: the owner, on seat 1, picks a heart on the other row (the guest on seat 5)
        assertTrue(BackendServer.store().moveHeartGameForTest("10000", "20001", 2));
        Dialog pick = RoomSteps.latestDialogWith(R.id.recycler_view);
        AppTestSupport.waitUntil("the guest on the other row", 10000, () -> RoomSteps.row(pick, "小安") != null);
        AppTestSupport.tap(RoomSteps.row(pick, "小安"));
        AppTestSupport.tap(pick.findViewById(R.id.tv_start));
        // heartPicksForTest maps the picker's uid to the picked uid, so the owner 10001 must map
        // to 10002.
        AppTestSupport.waitUntil("the pick at the server", 10000, () -> "10002".equals(BackendServer.store().heartPicksForTest("20001").get("10001")));
    }
}
