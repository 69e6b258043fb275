/*
 * Checks a red packet grab end to end. After the visitor is in, the store sends a packet of 100 in
 * 5 shares from uid 10001 into room 20001, and grabFromChatLine reaches its open dialog from the
 * chat line through the room's packet list. The amount shown is parsed and checked against the
 * wallet, the detail dialog and the records page. A second grab by the same path must show the
 * same amount and leave the wallet unchanged.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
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

/**
 * Another user sends a red packet into the room: its chat line lists the room's packets, this user grabs one share
 * (paid into the coins, only once), sees who grabbed what, and finds the grab in the red-packet records.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketGrabTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void grabRedPacketOnceAndSeeRecords() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;
        // Sent after the room is open, so the room is already showing when the packet's chat line
        // is awaited; true confirms the store accepted it.
        assertTrue(BackendServer.store().sendRedPackForTest("10001", "20001", 100, 5));

        Dialog rob = grabFromChatLine(room);
        AppTestSupport.tap(rob.findViewById(R.id.iv_open_red_envelope));
        AppTestSupport.waitUntil("the amount got", 10000, () -> rob.findViewById(R.id.tv_open_have_num).isShown());
        String got = ((TextView) rob.findViewById(R.id.tv_open_have_num)).getText().toString();
        // The text must be digits followed by 钻石; share is that number, and the wallet must equal
        // the 20 from log-in plus it, e.g. 20 + 17 = 37.
        assertTrue(got, got.matches("[0-9]+钻石"));
        long share = Long.parseLong(got.replace("钻石", ""));
        assertEquals("恭喜你获得", ((TextView) rob.findViewById(R.id.tv_open_have)).getText().toString());
        assertEquals(String.valueOf(20 + share), BackendServer.store().balanceForTest("10002", "money"));

        AppTestSupport.tap(rob.findViewById(R.id.ll_open_more));
        Dialog detail = RoomSteps.latestDialogWith(R.id.rv_red_envelope_rob_detail);
        assertEquals("兰兰的红包", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // One of the five shares taken, by this user.
        assertEquals("1/5", ((TextView) detail.findViewById(R.id.tv_num)).getText().toString());
        AppTestSupport.waitUntil("who grabbed what", 10000, () -> AppTestSupport.texts(detail.getWindow().getDecorView()).containsAll(List.of("小安", got)));

        // one grab per user: the packet opens as grabbed already and pays nothing more
        Dialog again = grabFromChatLine(room);
        // The second open goes through the same chat line and list, but the dialog reports an
        // earlier grab and the same amount.
        assertEquals("你已抢过该红包", ((TextView) again.findViewById(R.id.tv_open_have)).getText().toString());
        assertEquals(got, ((TextView) again.findViewById(R.id.tv_open_have_num)).getText().toString());
        // Same balance as after the first grab, so the second open paid nothing.
        assertEquals(String.valueOf(20 + share), BackendServer.store().balanceForTest("10002", "money"));

        // the records: the send dialog's records icon, its "收到的" page
        AppTestSupport.tap(room.get().findViewById(R.id.iv_game));
        Dialog panel = RoomSteps.latestDialogWith(R.id.more_rv_platform);
        AppTestSupport.waitUntil("the play entries", 5000, () -> ((RecyclerView) panel.findViewById(R.id.more_rv_platform)).getChildCount() > 0);
        // Climbs from the entry's text to the RecyclerView's child, the item that takes the tap.
        View entry = withText(panel.getWindow().getDecorView(), "发红包");
        while (!(entry.getParent() instanceof RecyclerView)) {
            entry = (View) entry.getParent();
        }
        AppTestSupport.tap(entry);
        AppTestSupport.tap(RoomSteps.latestDialogWith(R.id.ll_send).findViewById(R.id.img_records));
        // The records page is a DialogFragment added under the tag "show dialog"; its view exists
        // only once the fragment is created, hence the wait before requireView.
        AppTestSupport.waitUntil("the records", 5000, () -> room.get().getSupportFragmentManager().findFragmentByTag("show dialog") != null);
        View records = ((DialogFragment) room.get().getSupportFragmentManager().findFragmentByTag("show dialog")).requireView();
        AppTestSupport.tap(withText(records, "收到的"));
        // The grab must show on the received page with its amount and the room's name.
        AppTestSupport.waitUntil("the grab in the records", 10000, () -> AppTestSupport.texts(records).containsAll(List.of(got, "兰兰的语音房")));
    }

    /** Taps the packet's chat line, then the grab button of the room's packet list: the packet's dialog. */
    private static Dialog grabFromChatLine(ActivityController<RoomActivity> room) {
        // Waited for, then looked up again, because the condition's result isn't kept.
        AppTestSupport.waitUntil("the red packet's chat line", 10000, () -> withText(room.get().getWindow().getDecorView(), "来抢红包啦") != null);
        TextView line = (TextView) withText(room.get().getWindow().getDecorView(), "来抢红包啦");
        // Taps at the phrase's character offset within the line, so the tap lands on the phrase
        // itself and not just anywhere on the line.
        AppTestSupport.tapText(line, line.getText().toString().indexOf("来抢红包啦"));
        Dialog list = RoomSteps.latestDialogWith(R.id.rvARedEnvelope);
        // The grab button is polled until it exists and is shown, since the list fills from the
        // backend.
        AppTestSupport.waitUntil("the room's packets", 10000, () -> list.findViewById(R.id.ivRobRedEnvelop) != null && list.findViewById(R.id.ivRobRedEnvelop).isShown());
        AppTestSupport.tap(list.findViewById(R.id.ivRobRedEnvelop));
        return RoomSteps.latestDialogWith(R.id.iv_open_red_envelope);
    }

    /** The first shown view whose text contains the given text. */
    private static View withText(View root, String text) {
        // Only shown views match, and by contains, so a chat line holding the phrase among other
        // text is found; the search is depth-first and the first match wins.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
