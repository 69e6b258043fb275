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
        AppTestSupport.waitUntil("the profile", 10000, () -> profile.findViewById(R.id.ivMore2).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.ivMore2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shielding).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification).performClick();
        AppTestSupport.waitUntil("blocked", 10000, () -> BackendServer.store().blockedForTest("10002", "10001"));

        // Mine -> settings -> blacklist
        Activity main = Robolectric.buildActivity(MainTabActivity.class, mainTab).setup().get();
        main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine).performClick();
        main.findViewById(R.id.rl_setting).performClick();
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class, AppTestSupport.waitForStart(UserSettingActivity.class)).setup().get();
        settings.findViewById(R.id.ll_blacklist).performClick();
        Activity blacklist = Robolectric.buildActivity(BlacklistActivityNew.class, AppTestSupport.waitForStart(BlacklistActivityNew.class)).setup().get();
        RecyclerView list = blacklist.findViewById(R.id.recycle_view_new);
        AppTestSupport.waitUntil("the blacklist", 10000, () -> AppTestSupport.texts(list).contains("兰兰"));

        // a long press on the row opens its unblock button
        View row = list.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((android.view.ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        AppTestSupport.waitUntil("unblocked", 10000, () -> !AppTestSupport.texts(list).contains("兰兰"));
        assertFalse(BackendServer.store().blockedForTest("10002", "10001"));
    }
}
