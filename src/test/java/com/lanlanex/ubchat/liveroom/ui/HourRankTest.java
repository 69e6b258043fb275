/*
 * Seeds a gift of 520 into room 20002 in the store, then opens room 20001 as the visitor and taps
 * the hour rank in the room head. The popup is the latest PopupWindow the shadow application
 * recorded, and its text must give room 20001 second place, 520 behind the room above it.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A visitor taps the room head's hour rank: the popup tells the room's place by the gifts received in the rooms. */
@RunWith(RobolectricTestRunner.class)
public class HourRankTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void hourRankShowsTheRoomsPlace() {
        BackendServer.store().roomGiftForTest("20002", "10000", "10001", 520); // another room got a gift: this one is second, 520 behind
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomActivity room = RoomSteps.open("20001", "10002").room.get();

        AppTestSupport.tap(room.findViewById(R.id.tv_user_heat_list));
        // Taken right after the tap; its content is then polled until the rank text from the
        // backend appears.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppTestSupport.waitUntil("the room's place", 10000, () -> AppTestSupport.texts(popup.getContentView())
                .contains("当前小时榜排名第 2 位，距上一名还差 520 元宝"));
    }
}
