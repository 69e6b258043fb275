/*
 * Starts a returning user whose saved account comes from ReturningUserStartTest.SavedAccountApp,
 * while the backend answers the start-up ads request with 404. The splash must still go on to the
 * main tab. The looper is advanced 200 ms per poll, and the next started activity is only peeked
 * at.
 */
package com.lanlanex.ubchat.ui.splash;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The returning user's start (ReturningUserStartTest) on a server that has no start-up ads and
 * answers their request with a code other than 200: the splash goes on to the main tab all the same.
 * A class of its own, as each start needs a fresh process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ReturningUserStartTest.SavedAccountApp.class)
public class ReturningUserNoAdsStartTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
        // The ads request gets a 404 code instead of 200, so the splash must treat a refused
        // answer as no ads.
        BackendServer.store().refuseAdsForTest(404);
    }

    @Test
    public void refusedAdsStillOpenMainTab() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.waitUntil("the main tab", 10000, () -> {
            // Each poll advances the looper so the splash's timed steps can run; peek leaves the
            // start in the queue.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && MainTabActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
