/*
 * Seats the owner, opens the room as a visitor, and uses the footer's gift panel. The test checks
 * the lock mark on the fans-only gift, switches to the backpack tab, and sends the backpack's
 * sports car to everyone seated. It then checks the stock, both balances and the count label. cell
 * and text find grid cells and tabs by their visible labels.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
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


/**
 * The gift panel's fans-group and backpack pages: the fans gift shows (locked for a non-member), and a gift sent from the
 * backpack is taken from it (not paid for) and the backpack shows one fewer.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBackpackGiftTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void fansPageShowsAndABackpackGiftIsUsedUp() {
        // The owner is seated in the store before the visitor enters, so the room's seat list
        // includes the owner from its first load.
        BackendServer.store().seatForTest("10001", "20001", 0);     // the owner is live on the host seat
        AppTestSupport.logIn("13800000002");                          // 小安 holds two sports cars in the backpack and 20 coins
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10002").room.get().getWindow().getDecorView();
        LiveRoomMicListView seats = RoomSteps.find(screen, LiveRoomMicListView.class);
        // The send below goes to whoever is on the seats, so the owner must be listed there first.
        AppTestSupport.waitUntil("the owner on the host seat", 10000,
                () -> seats.getAllMicList().stream().anyMatch(m -> "10001".equals(m.getUid())));

        AppTestSupport.tap(RoomSteps.find(screen, RoomFooterLayout.class).findViewById(R.id.iv_gift));
        AppTestSupport.waitUntil("the panel's fans gift and backpack", 10000, () -> ShadowDialog.getLatestDialog() != null
                && AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("粉丝专享", "x2")));
        Dialog panel = ShadowDialog.getLatestDialog();
        // img_duck showing on the fans gift's cell is the lock a non-member sees.
        assertEquals(View.VISIBLE, cell(panel.getWindow().getDecorView(), "粉丝专享").findViewById(R.id.img_duck).getVisibility());

        // The backpack cell found now is kept so the reloaded page can be told apart from it.
        View loaded = cell(panel.getWindow().getDecorView(), "x2");
        // A TabLayout tab's text sits inside its tab view, so tapping the text's parent selects
        // the tab.
        AppTestSupport.tap(((View) text(RoomSteps.find(panel.getWindow().getDecorView(), TabLayout.class), "背包").getParent()));
        // Frames are drawn so the newly selected page lays out its cells.
        AppTestSupport.drawFrames(panel.getWindow().getDecorView());
        // A different view for the x2 cell shows the backpack page was bound again when its tab
        // opened.
        AppTestSupport.waitUntil("the backpack reloaded as its tab opens", 10000, () -> cell(panel.getWindow().getDecorView(), "x2") != loaded);
        AppTestSupport.tap(cell(panel.getWindow().getDecorView(), "x2"));
        // allMicSwitch chooses everyone on the seats, and only the owner sits there.
        AppTestSupport.tap(panel.findViewById(R.id.allMicSwitch));        // the one on the seats: the owner
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));

        // The stock of gift 4 drops from 2 to 1, and the label follows from x2 to x1.
        AppTestSupport.waitUntil("one car left in the backpack", 10000, () -> BackendServer.store().giftStockForTest("10002", "4") == 1
                && AppTestSupport.texts(panel.getWindow().getDecorView()).contains("x1"));
        // The balance stays at 20, the coins the visitor began with, because a backpack gift is
        // not paid for.
        assertEquals("20", BackendServer.store().balanceForTest("10002", "money"));
        assertEquals("1364", BackendServer.store().balanceForTest("10001", "tokencoin"));
        assertTrue(!AppTestSupport.texts(panel.getWindow().getDecorView()).contains("x2"));
    }

    /** The gift cell (the grid's row) holding a text. */
    private static View cell(View root, String label) {
        // Climbs from the label to the RecyclerView's direct child, the cell that takes taps; the
        // label must be inside a list.
        View v = text(root, label);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static TextView text(View root, String label) {
        // TextUtils.equals compares CharSequences by content, so styled text matches.
        if (root instanceof TextView && TextUtils.equals(label, ((TextView) root).getText())) {
            return (TextView) root;
        }
        // The ViewGroup test in the loop condition ends the search at leaf views. The search is
        // depth-first, the first match wins, and it returns null if nothing matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
