/*
 * Follows the guard purchase from another user's page until it runs out of money. Tapping the
 * guard offer opens a window with the price, and its next key opens the gift shop. Two one-click
 * sends of the recommended gift drain the user's 20 coins, checked in the store after each send. A
 * third send must bring up the first-charge offer and leave no guard relation in the store.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Guard another user from their page: the guard offer names the price, gifts toward it spend
 * the user's 20 coins, the next one is unpaid: the first-charge offer shows and nobody guards them.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {

    /**
     * Starts the backend once, before the test logs in.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void guardStopsAtTheUnpaidGift() {
        AppTestSupport.logIn("13800000002");
        // a row of the friends lists opens the other user's page
        CcProxy.openUserPage("10001");
        Activity page = Robolectric.buildActivity(InformationDetailsOtherActivity.class, AppTestSupport.waitForStart(InformationDetailsOtherActivity.class)).setup().get();
        View guard = page.findViewById(R.id.ll_other_help_no);
        // The guard offer becomes visible only after the page has loaded the user's data.
        AppTestSupport.waitUntil("the guard offer", 10000, () -> guard.getVisibility() == View.VISIBLE);
        AppTestSupport.tap(guard);
        // topWindow returns the window that opened on top of the page, here the offer, so its
        // views can be searched.
        View offer = AppTestSupport.topWindow(page);
        // The texts are joined before searching, so the price is found even when it spans several
        // views.
        AppTestSupport.waitUntil("the price", 10000, () -> String.join("", AppTestSupport.texts(offer)).contains("520钻石"));
        // The offer's next key leads to the gift shop.
        AppTestSupport.tap(offer.findViewById(R.id.ll_btn_next));

        Activity shop = Robolectric.buildActivity(GiftShopActivity.class, AppTestSupport.waitForStart(GiftShopActivity.class)).setup().get();
        // Waits until a recommended gift is named, because sending before that has nothing to
        // send.
        AppTestSupport.waitUntil("the recommended gift", 10000, () -> ((TextView) shop.findViewById(R.id.tv_name_gift)).length() > 0);
        // the 10-coin rose twice spends the 20 coins; the third is unpaid
        for (String left : new String[]{"10", "0"}) {
            // The lambda below can capture left because each loop pass binds a new effectively
            // final variable.
            AppTestSupport.tap(shop.findViewById(R.id.tv_yjsc));
            // Each send must take 10 coins off the stored money balance: 20 → 10, then 10 → 0.
            AppTestSupport.waitUntil(left + " coins left", 10000, () -> left.equals(BackendServer.store().balanceForTest("10002", "money")));
        }
        // With 0 coins left, this third send cannot be paid.
        AppTestSupport.tap(shop.findViewById(R.id.tv_yjsc));
        AppTestSupport.waitUntil("the first-charge offer", 10000, () -> ShadowDialog.getLatestDialog() instanceof FirstTimePayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The unpaid send must not have created the guard relation.
        assertFalse(BackendServer.store().guardsForTest("10002", "10001"));
    }
}
