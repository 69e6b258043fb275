/*
 * Checks the chat-bubble tab of the dress center against the test backend: the account is given a
 * bubble, the pager's page at index 2 must list it, and the confirm bar wears it and then takes it
 * off, each step checked in the backend store and in the bar's label. Last, MyStoreFragment's open
 * is called and the SubPageActivity it starts must show four named tabs.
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
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.activity.my_store.MyStoreFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Mine -> the dress center's bubble tab (its own list and wear call): wear the chat bubble I own, then take it off; 我的商店's page opens. */
@RunWith(RobolectricTestRunner.class)
public class BubbleWearTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void wearsAndTakesOffABubble() {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        BackendServer.store().giveDressForTest("10002", "401");   // 粉色气泡, bought earlier
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_dress_center));
        Activity dress = Robolectric.buildActivity(MyStoreNewActivity.class, AppTestSupport.waitForStart(MyStoreNewActivity.class)).setup().get();
        ViewPager pager = dress.findViewById(R.id.viewPager);
        // The bubble list is looked up by pager index before its tab is selected, so it must
        // already exist after setup.
        RecyclerView bubbles = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView().findViewById(R.id.recyclerView);
        TextView confirm = dress.findViewById(R.id.tv_confirm);
        AppTestSupport.waitUntil("my bubbles", 10000, () -> bubbles.getChildCount() == 2);
        AppTestSupport.waitUntil("what I wear", 10000, () -> "我的聊天气泡~".contentEquals(((TextView) dress.findViewById(R.id.badgeTv)).getText()));
        // The bubble tab is opened before its row is tapped, because the confirm bar is a single
        // view on the activity, shared by every page.
        DressStoreTest.openTab(dress, "气泡");
        assertTrue(AppTestSupport.texts(bubbles.getChildAt(1)).contains("粉色气泡"));

        AppTestSupport.tap(bubbles.getChildAt(1));
        // The label is awaited after the row tap and before confirming, so the wear call goes out
        // for the selected bubble.
        AppTestSupport.waitUntil("the wear word", 10000, () -> "确认佩戴".contentEquals(confirm.getText()));
        AppTestSupport.tap(dress.findViewById(R.id.ll_confirm));
        AppTestSupport.waitUntil("worn", 10000, () -> "401".equals(BackendServer.store().wornDressForTest("10002", 4)));
        AppTestSupport.waitUntil("the take-off word", 10000, () -> "取消佩戴".contentEquals(confirm.getText()));

        AppTestSupport.tap(dress.findViewById(R.id.ll_confirm));
        // For the take-off, both the store and the label are awaited, since either can settle
        // first.
        AppTestSupport.waitUntil("taken off", 10000, () -> BackendServer.store().wornDressForTest("10002", 4) == null);
        AppTestSupport.waitUntil("the wear word again", 10000, () -> "确认佩戴".contentEquals(confirm.getText()));

        // 我的商店's page (opened by no screen today) comes up on a page of its own, with its four kinds
        MyStoreFragment.Companion.open(dress, null);
        // containsAll requires all four tab labels in any order and allows the strip to show more.
        Activity page = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        assertTrue(AppTestSupport.texts(page.findViewById(R.id.slidingTabLayout)).containsAll(java.util.Arrays.asList("头像框", "座驾", "勋章", "气泡")));
    }
}
