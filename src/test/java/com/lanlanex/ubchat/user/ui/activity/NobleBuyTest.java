/*
 * Opens the noble store, picks the first price of the first level, and pays by Alipay. The pay
 * answer is cancelled, so a toast reports it and the store holds a single order with the level,
 * the amount and paid set to false.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The noble store: a level's prices, buy by Alipay; the pay stand-in answers unpaid, so nothing is bought. */
@RunWith(RobolectricTestRunner.class)
public class NobleBuyTest {

    /**
     * Starts the backend once before login.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void buyStopsAtUnpaid() {
        AppTestSupport.logIn("13800000001");
        // The argument is passed as it stands; only the order's contents are checked below.
        CcProxy.startNobleStore(1);
        Activity store = Robolectric.buildActivity(NobleSpecialPowerActivity.class, AppTestSupport.waitForStart(NobleSpecialPowerActivity.class)).setup().get();
        AppTestSupport.tap(store.findViewById(R.id.noble_tv_bottom_buy_now));
        // A one-element array lets the lambda hand the dialog's view out, since captured locals
        // must be effectively final.
        View[] dialog = new View[1];
        AppTestSupport.waitUntil("the prices", 10000, () -> {
            dialog[0] = AppTestSupport.topWindow(store);
            RecyclerView prices = dialog[0].findViewById(R.id.mywallet_rv_diamonds);
            // The price list may be missing while the top window is not the dialog yet, so null
            // returns false and the poll continues.
            return prices != null && prices.getChildCount() == 3;
        });
        AppTestSupport.tap(((RecyclerView) dialog[0].findViewById(R.id.mywallet_rv_diamonds)).getChildAt(0));   // 男爵, a month: 20 yuan
        AppTestSupport.tap(dialog[0].findViewById(R.id.mywallet_fl_ali));
        // The pay method must be selected before confirming.
        AppTestSupport.tap(dialog[0].findViewById(R.id.mywallet_btn_confirmpay));
        AppTestSupport.waitUntil("the unpaid answer", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("支付取消"));
        // Takes the first stored order for the user, the one this purchase created.
        Map<String, Object> order = BackendServer.store().ordersForTest("10001").get(0);
        assertEquals(2L, order.get("noble"));
        assertEquals(20L, order.get("amount"));
        // The order exists but stays unpaid.
        assertEquals(false, order.get("paid"));
    }
}
