package com.lanlanex.ubchat.liveroom.ui;

import android.app.Dialog;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A public message that starts with an @name shows on the public screen (its name part coloured). */
@RunWith(RobolectricTestRunner.class)
public class RoomChatMentionTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void mentionShowsOnThePublicScreen() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        room.get().findViewById(R.id.tv_speak).performClick();
        AppTestSupport.waitUntil("the input panel", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_chat_msg)).setText("@兰兰 晚上好");
        input.findViewById(R.id.tv_send_msg).performClick();

        AppTestSupport.waitUntil("the message on the public screen", 10000,
                () -> AppTestSupport.texts(room.get().getWindow().getDecorView()).stream().anyMatch(t -> t.contains("@兰兰 晚上好")));
    }
}
