/*
 * Logs out from the settings through the confirm dialog, then runs the splash screen and expects
 * it to go on to the login entry. Afterwards the IM SDK must have no login user, and the stored
 * user must have no token.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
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
 * Log out from the settings: the backend ends the session, IM logs out, and the app starts again at
 * the login entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    /**
     * Starts the backend once before the settings are opened.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void logOutBackToLoginEntry() {
        // AccountSecurityTest.openSettings logs in with this phone and returns the settings
        // activity.
        Activity settings = AccountSecurityTest.openSettings("13800000002");
        AppTestSupport.tap(settings.findViewById(R.id.exit_login));
        // Taps the confirm key of the dialog that the exit tap opened.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));     // 退出
        // The splash started by the logout is built, so that it can route to the login start.
        Robolectric.buildActivity(SplashActivity.class, AppTestSupport.waitForStart(SplashActivity.class)).setup();
        AppTestSupport.waitForStart(LoginStartActivity.class);
        // IM has been logged out when no login user is reported.
        assertNull(V2TIMManager.getInstance().getLoginUser());
        // The backend drops the session token for the user.
        assertNull(BackendServer.store().userByPhoneForTest("13800000002").get("token"));
    }

}
