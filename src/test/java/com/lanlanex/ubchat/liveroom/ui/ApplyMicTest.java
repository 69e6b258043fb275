/*
 * Drives the visitor's phone through the UI while the owner's actions go straight to the backend's
 * API through RoomSteps.asOwner. It checks both BackendServer's store and the seats the visitor's
 * room screen draws.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * Mic seats with approval: the owner (acting from their own phone, through the backend stand-in) turns free mic-up off,
 * a visitor's tap on a free seat becomes an application, the owner agrees and the visitor is seated.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyMicTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void appliesForASeatAndIsSeatedWhenTheOwnerAgrees() throws Exception {
        // The store is primed with 10001, 20001 and 0 before anyone logs in.
        BackendServer.store().seatForTest("10001", "20001", 0);
        // RECORD_AUDIO is granted up front, so the app finds the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;
        RecyclerView seats = room.get().findViewById(R.id.rv_list);
        // Waiting for eight seat views means the list is laid out, so seat can find its view
        // holders.
        AppTestSupport.waitUntil("the anchor on the host seat", 10000,
                () -> AppTestSupport.texts(room.get().getWindow().getDecorView()).contains("兰兰") && seats.getChildCount() == 8);

        // the owner turns free mic-up off; the room hears it
        assertTrue(RoomSteps.asOwner("usermic/voiceMic/setRoomAutoMic?status=0&rid=20001").contains("\"code\":200"));
        // The setting reaches the app asynchronously, and MicStatusManager's host status holds the
        // room info the app keeps.
        AppTestSupport.waitUntil("the room's setting heard", 10000, () -> MicStatusManager.getInstance().getHostStatus().getmRoomInfo().getAllow_mic() == 0);

        // the visitor's tap on seat 1 is an application: nobody sits there yet
        AppTestSupport.tap(seat(seats, 0));
        AppTestSupport.waitUntil("the application", 10000, () -> BackendServer.store().micAppliesForTest("20001").contains("10002"));
        // micSeat gives -1 while the visitor holds no seat.
        assertEquals(-1, BackendServer.store().micSeat("10002", "20001"));

        // the owner agrees: the visitor sits on the seat they asked for and sees themself there
        assertTrue(RoomSteps.asOwner("usermic/voiceMic/allowUpMic?rid=20001&uid=10002&type=1").contains("\"code\":200"));
        // The store numbers seats from 1, so the seat at adapter position 0 shows as 1 here.
        AppTestSupport.waitUntil("the visitor seated", 10000, () -> BackendServer.store().micSeat("10002", "20001") == 1
                && "小安".contentEquals(((TextView) seat(seats, 0).findViewById(R.id.tv_nice_name)).getText()));
        // Agreeing clears the application from the store.
        assertTrue(BackendServer.store().micAppliesForTest("20001").isEmpty());
    }

    private static View seat(RecyclerView seats, int index) {
        // Takes the item view of the holder bound at that adapter position.
        return seats.findViewHolderForAdapterPosition(index).itemView;
    }
}
