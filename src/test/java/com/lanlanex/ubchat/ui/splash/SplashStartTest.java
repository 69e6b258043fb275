/*
 * Runs a first open of the splash. The privacy dialog shows; deny brings up the second dialog, and
 * its review button shows the first dialog again with consent still not kept. Agree keeps consent,
 * and the start's requests take the hosts from the backend before the jump to the login entry. A
 * second splash must then add no shown dialog.
 */
package com.lanlanex.ubchat.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;


import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.user.ui.login.LoginStartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start job: a first open shows the privacy dialog; deny shows the second dialog whose review
 * brings the first back; agree keeps the consent, loads the hosts and config from the backend and
 * jumps to the login entry (no user is logged in).
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void firstOpenAgreeLeadsToLogin() {
        // A first open starts with no consent stored, so setup alone brings up the privacy dialog.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();

        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppTestSupport.texts(dialog).contains("用户协议与隐私政策"));

        // deny: the second dialog; its review shows the first one again
        AppTestSupport.tap(dialog.findViewById(R.id.tv_deny));
        // Deny replaces the dialog: the latest dialog is now the one titled 温馨提示.
        View second = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("温馨提示", ((TextView) second.findViewById(R.id.tv_privacy_title)).getText().toString());
        AppTestSupport.tap(second.findViewById(R.id.tv_sure));
        View first = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("用户协议与隐私政策", ((TextView) first.findViewById(R.id.tv_privacy_title)).getText().toString());
        // After deny and review the flag still reads false; it turns true only on agree.
        assertFalse(PrefsManager.getInstance().isFirstOpen());

        // agree: consent kept, then the jump to the login entry once the start's requests are done
        AppTestSupport.tap(first.findViewById(R.id.tv_sure));
        assertTrue(PrefsManager.getInstance().isFirstOpen());
        // No user is logged in, so the start ends at LoginStartActivity; peek leaves the start
        // queued.
        AppTestSupport.waitUntil("the login entry", 10000, () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && LoginStartActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // the hosts came from the backend's answer, and a second open shows no dialog
        assertTrue(com.lanlanex.ubchat.common.network.ApiUrls.defaultApiHost.startsWith("https://localhost:"));
        // The number of dialogs shown so far is taken before a second open; staying the same shows
        // that no dialog appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }
}
