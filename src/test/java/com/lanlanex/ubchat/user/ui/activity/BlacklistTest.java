/*
 * Tests blocking and unblocking end to end. Blocking goes through the profile's more dialog and a
 * confirm dialog, and is then checked in the backend store. The main tab is built afterwards from
 * the same login intent to reach settings and the blacklist. Unblocking needs a long press, which
 * is faked with a single touch-down and a clock advance, followed by a tap on the popup that
 * appears. The row must then leave the list, and the store must no longer report the block.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Block a user from their profile's more menu, find them in Settings' blacklist, and unblock them
 * there with the row's menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BlacklistTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void blockThenUnblockFromTheBlacklist() {
        Intent mainTab = AppTestSupport.logIn("13800000002");
        CcProxy.startUserDetails("10001", 0);
        Activity profile = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        // The more button's visibility signals that the profile has loaded; tapping before that
        // would hit a hidden view.
        AppTestSupport.waitUntil("the profile", 10000, () -> profile.findViewById(R.id.ivMore2).getVisibility() == View.VISIBLE);
        AppTestSupport.tap(profile.findViewById(R.id.ivMore2));
        // Two dialogs open in turn; the latest one is taken each time, so the second lookup finds
        // the confirmation opened by the first tap.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_shielding));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));
        AppTestSupport.waitUntil("blocked", 10000, () -> BackendServer.store().blockedForTest("10002", "10001"));

        // Mine -> settings -> blacklist
        Activity main = Robolectric.buildActivity(MainTabActivity.class, mainTab).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_setting));
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class, AppTestSupport.waitForStart(UserSettingActivity.class)).setup().get();
        AppTestSupport.tap(settings.findViewById(R.id.ll_blacklist));
        Activity blacklist = Robolectric.buildActivity(BlacklistActivityNew.class, AppTestSupport.waitForStart(BlacklistActivityNew.class)).setup().get();
        RecyclerView list = blacklist.findViewById(R.id.recycle_view_new);
        AppTestSupport.waitUntil("the blacklist", 10000, () -> AppTestSupport.texts(list).contains("兰兰"));

        // a long press on the row opens its unblock button
        View row = list.getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at the row's centre in window coordinates; with no ACTION_UP
        // the press stays held, which lets the view's long-press check fire.
        row.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + row.getWidth() / 2f, at[1] + row.getHeight() / 2f, 0));
        // Advancing one second passes the platform's default long-press timeout, so the posted
        // long-press runs and shows the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is cast to a ViewGroup and its first child is tapped; the test
        // relies on that child being the unblock button.
        AppTestSupport.tap(((android.view.ViewGroup) menu.getContentView()).getChildAt(0));
        // Waiting for the name to leave the list proves the screen refreshed; the store check
        // after it confirms the backend agrees.
        AppTestSupport.waitUntil("unblocked", 10000, () -> !AppTestSupport.texts(list).contains("兰兰"));
        assertFalse(BackendServer.store().blockedForTest("10002", "10001"));
    }
}
