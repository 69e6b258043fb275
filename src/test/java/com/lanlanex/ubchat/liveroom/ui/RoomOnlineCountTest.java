/*
 * Opens room 20001 as the visitor and watches the head's online count. An owner connection opened
 * from a second phone must raise it to 2, and the owner leaving through the backend must bring it
 * back to 1 while that socket is still open.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.Socket;

/** The room head's 在线 N follows the room: another user's entry raises it, their leaving lowers it. */
@RunWith(RobolectricTestRunner.class)
public class RoomOnlineCountTest {

    @BeforeClass
    public static void backend() {
        // Starts the backend once for the class.
        AppTestSupport.startBackend();
    }

    @Test
    public void onlineCountFollowsEntriesAndLeaves() throws Exception {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        View screen = RoomSteps.open("20001", "10002").room.get().getWindow().getDecorView();
        TextView online = screen.findViewById(R.id.tv_user_amount);
        // Waits for the count to be shown and to read 1, meaning only the visitor is in the room.
        AppTestSupport.waitUntil("在线 1", 10000, () -> online.isShown() && "1".contentEquals(online.getText()));

        // The owner's socket stays open until the try block ends, so the drop to 1 below comes
        // from the leave call, not a closed socket.
        try (Socket owner = RoomSteps.enterFromPhone("10001", "20001")) {
            AppTestSupport.waitUntil("在线 2 once the owner entered", 10000, () -> "2".contentEquals(online.getText()));
            // Sends the leave request as the owner; the room must learn of it and lower the count.
            RoomSteps.asOwner("room/roomLive/leaveRoom?rid=20001");
            AppTestSupport.waitUntil("在线 1 once she left", 10000, () -> "1".contentEquals(online.getText()));
        }
    }
}
