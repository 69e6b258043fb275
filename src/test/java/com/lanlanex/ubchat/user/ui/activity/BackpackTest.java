/*
 * Drives the dress center through Robolectric against the local test backend. It logs in, gives
 * the account a frame directly in the backend store, opens the dress center from the mine tab, and
 * reads the frames list from the first pager page. Tapping the owned row and then the confirm
 * button must mark the frame as worn in the store and change the button's text to the take-off
 * word; a second confirm tap clears the worn entry. Each step polls with waitUntil because the
 * backend's replies arrive asynchronously.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine -> the dress center: my frames (the backpack) list what I own; wear one, then take it off again. */
@RunWith(RobolectricTestRunner.class)
public class BackpackTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void wearsAndTakesOffAFrame() {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        // The dress is given after the main screen is built but before the dress center opens, so
        // the list loads with it already owned.
        BackendServer.store().giveDressForTest("10002", "101");   // 星光头像框, bought earlier
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_dress_center));
        // The tap only asks for the start; waitForStart returns the started intent, and the
        // activity is built from it here.
        Activity dress = Robolectric.buildActivity(MyStoreNewActivity.class, AppTestSupport.waitForStart(MyStoreNewActivity.class)).setup().get();
        ViewPager pager = dress.findViewById(R.id.viewPager);
        // requireView fails if that page's fragment has no view yet, so this lookup depends on the
        // dress center having been set up on the line above.
        RecyclerView frames = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).requireView().findViewById(R.id.recyclerView);
        TextView confirm = dress.findViewById(R.id.tv_confirm);
        // Two rows are expected, and the owned frame is read from row 1 below, so any change in
        // the list's rows shifts that index.
        AppTestSupport.waitUntil("my frames", 10000, () -> frames.getChildCount() == 2);
        AppTestSupport.waitUntil("the count", 10000, () -> "数量1".contentEquals(((TextView) dress.findViewById(R.id.tv_num)).getText()));
        assertTrue(AppTestSupport.texts(frames.getChildAt(1)).contains("星光头像框"));

        AppTestSupport.tap(frames.getChildAt(1));
        AppTestSupport.tap(dress.findViewById(R.id.ll_confirm));
        AppTestSupport.waitUntil("worn", 10000, () -> "101".equals(BackendServer.store().wornDressForTest("10002", 2)));
        AppTestSupport.waitUntil("the take-off word", 10000, () -> "取消佩戴".contentEquals(confirm.getText()));

        AppTestSupport.tap(dress.findViewById(R.id.ll_confirm));
        AppTestSupport.waitUntil("the wear word", 10000, () -> "确认佩戴".contentEquals(confirm.getText()));
        assertNull(BackendServer.store().wornDressForTest("10002", 2));
    }
}
