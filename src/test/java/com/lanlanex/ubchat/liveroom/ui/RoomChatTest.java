package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Chat in a room: a public screen message goes out through the room socket and shows on the screen. */
@RunWith(RobolectricTestRunner.class)
public class RoomChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void publicMessageReachesTheRoomAndShows() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        room.get().findViewById(R.id.tv_speak).performClick();
        AppTestSupport.waitUntil("the input panel", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_chat_msg)).setText("大家好呀");
        input.findViewById(R.id.tv_send_msg).performClick();

        AppTestSupport.waitUntil("the message on the room socket", 10000, () -> BackendServer.store().socketMessages().stream()
                .anyMatch(m -> m.get("msgbody") instanceof Map && "大家好呀".equals(((Map<?, ?>) m.get("msgbody")).get("content"))));
        AppTestSupport.waitUntil("the message on the public screen", 10000,
                () -> AppTestSupport.texts(room.get().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("大家好呀")));
    }
}
