/*
 * Walks the main tab's start checks in the order they appear for a logged-in user. The class setup
 * gives the backend a newer version with notes. The test turns on is_show_update and turns
 * notifications off before the tab is built. Looper time is advanced by hand: three seconds for
 * the update dialog, and after it is cancelled the notification prompt must follow and its confirm
 * must start the notification settings. Ten more seconds bring the recommended-room dialog, whose
 * start button must open rid 20001 while the main tab stays alive. top() reads only the dialog
 * currently showing.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * What the main tab checks at start: a newer version offers the update dialog; after it, with
 * notifications off, the prompt leads to the notification settings; ten seconds in, the
 * recommended room is offered and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupChecksTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
        // Version fields shared by the class; is_show_update is put in the test itself so the
        // dialog only shows when the test asks for it.
        BackendServer.store().mainTab.appVersion.put("app_version", "2.9.0");
        BackendServer.store().mainTab.appVersion.put("version_code", "2900");
        BackendServer.store().mainTab.appVersion.put("version_info", "修复已知问题");
    }

    @Test
    public void updateDialogThenNotificationPromptThenRecommendedRoom() {
        BackendServer.store().mainTab.appVersion.put("is_show_update", "1");
        Intent intent = AppTestSupport.logIn("13800000002");
        // Notifications are disabled before the activity is built, so the start check already sees
        // them off when it runs.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, intent).setup().get();

        // The update check needs main-looper time to pass; idling three seconds comes before any
        // poll for the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTestSupport.waitUntil("the update dialog", 10000, () -> top().contains("2.9.0") && top().contains("修复已知问题"));
        Dialog update = ShadowDialog.getLatestDialog();
        // Cancelling the update is what lets the next check, the notification prompt, come up.
        AppTestSupport.tap(update.findViewById(R.id.btn_cancel));

        AppTestSupport.waitUntil("the notification prompt", 10000, () -> top().contains("通知权限未开启"));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));
        // getNextStartedActivity dequeues the oldest recorded start; the prompt's confirm is
        // expected to be that next start, with the app-notification-settings action.
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());

        // The recommended-room offer waits on a timer, so ten seconds of looper time pass before
        // it is polled for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppTestSupport.waitUntil("the recommended room", 10000, () -> top().contains("兰兰的语音房"));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_pd_start));
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
        // Opening the room from the dialog must leave the main tab running, not finishing.
        assertTrue(!main.isFinishing());
    }

    /**
     * Only the latest dialog, and only while it shows, gives texts; otherwise the list is empty,
     * so a dismissed dialog's words never satisfy a wait.
     */
    private static java.util.List<String> top() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? AppTestSupport.texts(dialog.getWindow().getDecorView()) : java.util.Collections.emptyList();
    }
}
