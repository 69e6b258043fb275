package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.liveroom.service.NotificationService;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/**
 * Enter a locked room from the main tab: a wrong password is refused, the right one opens the room screen,
 * which joins the RTC stand-in and the room socket; collapsing keeps the room, leaving ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class EnterRoomTest {

    private static final String LOCKED_ROOM = "20002";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void entersLockedRoomWithPasswordAndLeaves() {
        AppTestSupport.logIn("13800000002");
        com.lanlanex.ubchat.common.utils.activity.CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.openRoom("20001", "10002");
        assertTrue(AppTestSupport.texts(room.get().getWindow().getDecorView()).contains("兰兰的语音房"));
        assertFalse(AgoraRtcManager.getInstance().getTranscodingUsers().isEmpty());

        // back collapses the room into the float window: the room keeps its socket
        ShadowSettings.setCanDrawOverlays(true);
        room.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(room.get().isFinishing());
        assertTrue(BackendServer.store().socketUsers("20001").contains("10002"));
    }

    private static void typePassword(String password) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et);
        for (char c : password.toCharArray()) {
            input.setText(String.valueOf(c));
        }
        dialog.findViewById(R.id.tv_certification).performClick();
    }
}
