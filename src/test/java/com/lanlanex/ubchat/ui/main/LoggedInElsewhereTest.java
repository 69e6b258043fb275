/*
 * Logs into the main tab, waits for the IM login, then makes the IM manager report a kick-off. It
 * expects a dialog that tells the user about a login on another device, and it expects the
 * in-memory user to be cleared before the user answers. Tapping the dialog's confirm key must
 * start the splash screen, and building that splash must in turn start the login start screen.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.ui.splash.SplashActivity;
import com.lanlanex.ubchat.user.ui.login.LoginStartActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account logs in on another device: the IM server says so, the main tab logs out, tells the
 * user, and "确定" goes back to the start, which asks for a login again.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggedInElsewhereTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void kickedOfflineLogsOutBackToTheStart() {
        Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000001")).setup();
        // The kick-off is only sent once the IM manager reports a logged-in user; before that
        // there is no session for it to end.
        AppTestSupport.waitUntil("the IM login", 10000, () -> V2TIMManager.getInstance().getLoginUser() != null);

        V2TIMManager.getInstance().kickOfflineForTest();
        AppTestSupport.waitUntil("the security notice", 10000, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing()
                    && String.join("", AppTestSupport.texts(dialog.getWindow().getDecorView())).contains("在其他设备上登录");
        });
        // The user entity is already null while the dialog is still open, so the logout does not
        // wait for the tap.
        assertNull(AppMemContext.getUserEntity());
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_iknow));   // 确定
        // The splash is built from the intent the dialog started; with no user it starts
        // LoginStartActivity, which waitForStart then returns.
        Robolectric.buildActivity(SplashActivity.class, AppTestSupport.waitForStart(SplashActivity.class)).setup();
        assertTrue(AppTestSupport.waitForStart(LoginStartActivity.class) != null);
    }
}
