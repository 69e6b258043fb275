/*
 * Checks the two ways the dress store refuses a purchase when the balance is too low. The frames
 * page is reached through DressStoreTest's tab and dialog helpers. Buying the first frame, priced
 * 300 against a balance of 20, must raise a dialog, leave ownership and the balance unchanged, and
 * open the wallet from its confirm button. The second frame is priced in gold coins, which the
 * account has none of, and is refused with a toast instead of a dialog.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.pay.MyWalletActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The dress store refuses a frame the balance can't pay for: the user is told and offered the top-up (the wallet);
 * a frame priced in gold coins is refused for the gold-coin balance.
 */
@RunWith(RobolectricTestRunner.class)
public class DressStoreLowBalanceTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void shortBalanceOffersTopUp() {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_my_dress_up));
        Activity store = Robolectric.buildActivity(ToolsStoreActivity.class, AppTestSupport.waitForStart(ToolsStoreActivity.class)).setup().get();
        ViewPager pager = store.findViewById(R.id.viewPager);
        DressStoreTest.openTab(store, "头像框");
        // The fragment is fetched after the tab is opened; page 2 of the pager holds the frames
        // list.
        RecyclerView frames = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView().findViewById(R.id.recyclerView);
        // Two rows are expected: row 0 is paid from the diamond balance and row 1 from gold coins.
        AppTestSupport.waitUntil("the frames", 10000, () -> frames.getChildCount() == 2);

        AppTestSupport.tap(frames.getChildAt(0));             // 星光头像框, 300; the balance is 20
        AppTestSupport.tap(DressStoreTest.dialogWith("是否购买“星光头像框”头像框").findViewById(R.id.tv_message_confirm));
        // dialogWith waits for the refusal itself, so no separate wait is needed before the
        // asserts.
        Dialog refusal = DressStoreTest.dialogWith("你的钻石余额不足");
        assertFalse(BackendServer.store().ownsDressForTest("10002", "101"));
        // The balance stays at 20: the 300 price exceeds it, so nothing is deducted.
        assertEquals("20", BackendServer.store().balanceForTest("10002", "money"));

        AppTestSupport.tap(refusal.findViewById(R.id.tv_message_confirm));   // 去充值
        // The wallet start is only awaited, not built, so the store screen stays in use for the
        // next tap.
        AppTestSupport.waitForStart(MyWalletActivity.class);

        AppTestSupport.tap(frames.getChildAt(1));             // 萌宠头像框, 500 gold coins; there are none
        AppTestSupport.tap(DressStoreTest.dialogWith("是否购买“萌宠头像框”头像框").findViewById(R.id.tv_message_confirm));
        // The gold-coin refusal comes as a toast, so it is polled for here rather than found with
        // dialogWith.
        AppTestSupport.waitUntil("the gold-coin refusal", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("你的金币余额不足"));
        assertFalse(BackendServer.store().ownsDressForTest("10002", "102"));
    }
}
