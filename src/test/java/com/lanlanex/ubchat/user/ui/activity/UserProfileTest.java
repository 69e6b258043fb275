/*
 * Opens another user's profile through CcProxy, waits for the backend's answer to fill the header
 * and the data tab, checks that the store recorded the visit, then follows the header photo into
 * the photo viewer and likes it there. Each screen is reached the same way:
 * AppTestSupport.waitForStart yields the Intent the app started, and the test builds that activity
 * from it with Robolectric, so the steps must run in this order.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Another user's profile: the header and data tab, the visit they can see, and a like of
 * their avatar in the photo viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

    @BeforeClass
    public static void backend() {
        // Runs once for the class, so every test here talks to the same backend and its store.
        AppTestSupport.startBackend();
    }

    @Test
    public void profileShowsInfoAndTakesALike() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startUserDetails("10001", 0);
        Activity profile = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        View screen = profile.getWindow().getDecorView();
        // The header fills from a backend answer, so the test waits for its text before the checks
        // below read the screen; reading at once would see the empty layout.
        AppTestSupport.waitUntil("the header", 10000, () -> AppTestSupport.texts(screen).contains("女·22·上海"));
        assertTrue(AppTestSupport.texts(screen).contains("兰兰"));
        assertFalse(AppTestSupport.texts(screen).contains("编辑资料")); // her profile, not one's own
        AppTestSupport.waitUntil("the signature in the data tab", 10000, () -> AppTestSupport.texts(screen).contains("来聊天吧"));
        assertTrue(BackendServer.store().visitedForTest("10001", "10002"));

        // the header photo opens the viewer, whose heart likes it once
        ViewPager photos = profile.findViewById(R.id.userHeadImageBg);
        AppTestSupport.waitUntil("the header photo", 10000, () -> photos.getChildCount() > 0);
        AppTestSupport.tap(photos.getChildAt(0));
        Activity viewer = Robolectric.buildActivity(PicBannerActivity.class, AppTestSupport.waitForStart(PicBannerActivity.class)).setup().get();
        TextView likes = viewer.findViewById(R.id.tv_zan);
        AppTestSupport.tap(viewer.findViewById(R.id.ll_zan));
        AppTestSupport.waitUntil("the like", 10000, () -> "♥ 1".contentEquals(likes.getText()));
    }
}
