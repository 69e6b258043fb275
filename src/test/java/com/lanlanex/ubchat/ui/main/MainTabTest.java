/*
 * Checks the main tab's page switching and its exit behaviour. `shown` collects the fragments that
 * are attached to the page container and not hidden. The test taps each bottom tab, records the
 * single shown page and requires five distinct pages of the expected classes. It then sends two
 * back presses while a temporary SecurityManager is installed, which catches the exit request and
 * records its status.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main tab after log-in: it opens on the hall, each bottom tab shows its own page and hides
 * the others, and two back presses in a row exit the app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void opensOnHomeSwitchesTabsAndExitsOnDoubleBack() {
        android.content.Intent in = AppTestSupport.logIn("13800000000");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, in).setup().get();
        // The home page appears asynchronously after setup, so the test waits until exactly one
        // page is shown.
        AppTestSupport.waitUntil("the home tab", 5000, () -> shown(main).size() == 1);
        assertEquals("ShowRoomListFragment", shown(main).get(0).getClass().getSimpleName());

        // The hall tab comes last, so the final page seen must be the first one shown again, and
        // its index in seen is 4.
        int[] tabs = {R.id.tv_tab_party, R.id.tv_tab_square, R.id.tv_tab_msg, R.id.tv_tab_mine, R.id.tv_tab_hall};
        List<Fragment> seen = new ArrayList<>();
        for (int tab : tabs) {
            AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(tab));
            AppTestSupport.waitUntil("the tab", 1000, () -> true);
            assertEquals(1, shown(main).size());
            seen.add(shown(main).get(0));
        }
        // Five distinct instances means every tab has its own page and no tab reuses another's
        // fragment.
        assertEquals(5, new java.util.HashSet<>(seen).size());
        assertEquals("ShowRoomListFragment", seen.get(4).getClass().getSimpleName());
        assertEquals("RoomListFragment", seen.get(0).getClass().getSimpleName());
        assertEquals("SquareFragment", seen.get(1).getClass().getSimpleName());
        assertEquals("MessageHomeFragment", seen.get(2).getClass().getSimpleName());
        assertEquals("MineFragment2", seen.get(3).getClass().getSimpleName());

        // the first back press only warns; the second one exits the process
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTestSupport.waitUntil("the warning", 2000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("再按一次退出App"));
        // After one back press the activity is still running; the toast is only a warning.
        assertTrue(!main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        // checkPermission allows everything so the rest of the test runs normally, while checkExit
        // records the status and throws to stop the JVM from really exiting.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } catch (SecurityException expected) {
            // the app asked to end its process
        } finally {
            // Restored in finally so that later tests in the same JVM run without the trap.
            System.setSecurityManager(before);
        }
        // The status stays -1 if no exit was requested, so 0 proves the second back press asked
        // for a normal exit and also finished the activity.
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
    }

    /** The tab pages the user sees (in the tab container and not hidden). */
    private static List<Fragment> shown(MainTabActivity main) {
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A page counts only when it sits in vp_main_content, is added and is not hidden;
            // fragments in other containers are ignored.
            if (f.getId() == R.id.vp_main_content && f.isAdded() && !f.isHidden()) {
                out.add(f);
            }
        }
        return out;
    }
}
