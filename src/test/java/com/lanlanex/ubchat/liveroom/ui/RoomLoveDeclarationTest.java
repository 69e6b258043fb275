/*
 * Logs in as the visitor, seats the owner on the host seat, and grants exactly enough coins for
 * the sports car. The car is sent to the seated host from the gift panel. Sending it opens an
 * editor prefilled with a default declaration; confirming it shows a card naming both users. The
 * backend records the declaration's receiver.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A love declaration: a sports car (1314 coins) to the host invites the sender to declare; the sent words show to the room as the
 *  declaration's card with both names. */
@RunWith(RobolectricTestRunner.class)
public class RoomLoveDeclarationTest {

    /**
     * Starts the backend once for this class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void aBigGiftLeadsToADeclaration() {
        AppTestSupport.logIn("13800000002");
        // Puts the owner on seat 0, the host seat that the seat switch targets.
        BackendServer.store().seatForTest("10001", "20001", 0);
        // Exactly 1314 coins, the car's price, so the gift is affordable with nothing left over.
        BackendServer.store().grantForTest("10002", "money", 1314);
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10002").room.get().getWindow().getDecorView();

        AppTestSupport.tap(RoomSteps.find(screen, RoomFooterLayout.class).findViewById(R.id.iv_gift));
        // The panel's gift list loads asynchronously, so the wait holds until the car's row
        // exists, not just the dialog.
        AppTestSupport.waitUntil("the gift panel", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_send_ok) != null && RoomSteps.row(ShadowDialog.getLatestDialog(), "跑车") != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        AppTestSupport.tap(RoomSteps.row(panel, "跑车"));
        AppTestSupport.tap(panel.findViewById(R.id.allMicSwitch));       // the host, the one on the seats
        AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));

        // The declaration editor is the dialog with the content field; it opens only after the big
        // gift is sent.
        Dialog edit = RoomSteps.latestDialogWith(R.id.et_content);
        // The field starts with the default declaration text, which is sent unchanged.
        assertEquals("遇见你是我最大的幸运", ((TextView) edit.findViewById(R.id.et_content)).getText().toString());
        AppTestSupport.tap(edit.findViewById(R.id.iv_enter));

        Dialog card = RoomSteps.latestDialogWith(R.id.tv_declaration_content);
        assertEquals("遇见你是我最大的幸运", ((TextView) card.findViewById(R.id.tv_declaration_content)).getText().toString());
        // The left name is the sender (the visitor), and the right name is the receiver (the
        // owner).
        assertEquals("小安", ((TextView) card.findViewById(R.id.tv_user_left)).getText().toString());
        assertEquals("兰兰", ((TextView) card.findViewById(R.id.tv_user_right)).getText().toString());
        // Reads the first recorded declaration, which assumes no earlier test in this class stored
        // one.
        assertEquals("10001", BackendServer.store().loveDeclarationsForTest().get(0).get("to"));
    }
}
