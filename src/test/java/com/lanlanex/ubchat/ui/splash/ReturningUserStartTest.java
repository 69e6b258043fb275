/*
 * Starts the app as a returning user. SavedAccountApp writes a consent flag and an encrypted saved
 * account into the app's preferences before the application's own onCreate runs, so start-up finds
 * them as a later process would after a login. The splash must then show no privacy dialog and,
 * with looper time advanced, start the main tab.
 */
package com.lanlanex.ubchat.ui.splash;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.application.UBanApplication;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.StringCipher;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start job for a returning user: consent given and an account saved by an earlier login are
 * in the app's preferences before the process starts; the splash goes on to the main tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReturningUserStartTest.SavedAccountApp.class)
public class ReturningUserStartTest {

    /** The app as a new process finds it after a login: the preferences file holds what the login wrote. */
    public static class SavedAccountApp extends UBanApplication {
        /**
         * The preferences are written before super.onCreate so the application's start reads the
         * saved consent and account.
         */
        @Override
        public void onCreate() {
            // The backend is given a login token for 10002, so the saved account can be used
            // against it.
            BackendServer.store().loginToken("10002");
            // The backend's user record is turned into a UserEntity by a JSON round trip, the form
            // that is then stored.
            UserEntity user = JsonUtils.fromJson(JsonUtils.toJson(BackendServer.store().userByPhoneForTest("13800000002")), UserEntity.class);
            // as PrivacyDialog's agree (PrefsManager.setPrivacyAgreed) and AccountManager.persistUser write them
            getSharedPreferences("sharedPreferencesUtils", Context.MODE_PRIVATE).edit()
                    .putBoolean("first_open", true)
                    .putString("account_user_data", new StringCipher("<ENCRYPTION_KEY>").encrypt(JsonUtils.toJson(user)))
                    .commit();
            // The application start runs only after commit has written the file, so the values are
            // there when it reads them.
            super.onCreate();
        }
    }

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void savedAccountOpensOnMainTab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // first_open true is read as consent already given, so no privacy dialog is shown.
        assertNull("no privacy dialog", ShadowDialog.getLatestDialog());
        // the splash waits for the one-key SDK's init, the ads and its 800 ms before the main tab
        AppTestSupport.waitUntil("the main tab", 10000, () -> {
            // The splash's waits run on the main looper, so each poll advances it 200 ms and only
            // peeks at the next start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MainTabActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
