/*
 * Checks that the gift panel reads the wallet from the backend instead of keeping the balance from
 * log-in. The balance is raised in the store after logging in, and the panel must show the new sum
 * when opened and the lowered sum after sending. The two private helpers find a gift by walking
 * the view tree for an exact text, then climbing to the RecyclerView's row that takes the tap.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The gift panel shows the wallet's balance as it opens, and the new balance after a gift is sent. */
@RunWith(RobolectricTestRunner.class)
public class GiftBalanceTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void panelBalanceFollowsTheWallet() {
        // The owner is seated first, and the seat list must show her before the panel opens, so
        // the all-mic switch below has a seated user.
        BackendServer.store().seatForTest("10001", "20001", 0);     // the owner is live on the host seat
        AppTestSupport.logIn("13800000002");                          // 20 coins
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10002").room.get().getWindow().getDecorView();
        LiveRoomMicListView seats = RoomSteps.find(screen, LiveRoomMicListView.class);
        AppTestSupport.waitUntil("the owner on the host seat", 10000,
                () -> seats.getAllMicList().stream().anyMatch(m -> "10001".equals(m.getUid())));
        // 30 added to the 20 from log-in makes the 50 the panel must show; a panel showing 20
        // would be using the balance from log-in.
        BackendServer.store().grantForTest("10002", "money", 30);    // a top-up made elsewhere since the log-in

        AppTestSupport.tap(RoomSteps.find(screen, RoomFooterLayout.class).findViewById(R.id.iv_gift));
        AppTestSupport.waitUntil("the panel with the wallet's balance", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_balance) != null
                && "50".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_balance)).getText()));
        Dialog panel = ShadowDialog.getLatestDialog();
        // Picks the gift by its label, turns on the all-mic switch, then sends.
        AppTestSupport.tap(cell(panel.getWindow().getDecorView(), "玫瑰"));
        AppTestSupport.tap(panel.findViewById(R.id.allMicSwitch));
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));

        // 50 minus the gift leaves 40, checked both in the store and in the panel's text, so the
        // gift costs 10 here.
        AppTestSupport.waitUntil("the balance after the gift", 10000, () -> "40".equals(BackendServer.store().balanceForTest("10002", "money"))
                && "40".contentEquals(((TextView) panel.findViewById(R.id.tv_balance)).getText()));
    }

    /** The gift cell (the grid's row) holding a text. */
    private static View cell(View root, String label) {
        // Climbs from the matched text to the RecyclerView's direct child, the row that takes the
        // tap.
        View v = text(root, label);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView text(View root, String label) {
        // Depth-first search on an exact text match with TextUtils.equals, not a contains match;
        // it returns null when no view in the tree has the label.
        if (root instanceof TextView && TextUtils.equals(label, ((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
