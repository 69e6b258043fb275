/*
 * Checks the teen-mode start check of the main tab. The class setup has the backend offer teen
 * mode. The test builds a logged-in main tab and polls, while advancing the looper, until a
 * showing dialog carries the teen-mode text. Its set entry must start SettingYongBoyActivity.
 */
package com.lanlanex.ubchat.ui.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.user.ui.activity.SettingYongBoyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A start check of the main tab: when the backend says to offer teen mode, the dialog shows once
 * the app config is in, and it leads to the teen-mode settings.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
        // With is_show_youngsters true the backend tells the app to offer teen mode.
        BackendServer.store().mainTab.youngsters.put("is_show_youngsters", true);
    }

    @Test
    public void teenModeDialogLeadsToItsSettings() {
        Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000001")).setup();

        AppTestSupport.waitUntil("the teen-mode dialog", 10000, () -> {
            // Every poll advances the main looper 200 ms, because the dialog comes only after the
            // app config arrives; a dialog counts only while showing and holding 青少年模式.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("青少年模式");
        });
        // waitForStart on the next line is the assertion: tapping ll_to_set_yongboy must start the
        // teen-mode settings.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_to_set_yongboy));
        AppTestSupport.waitForStart(SettingYongBoyActivity.class);
    }
}
