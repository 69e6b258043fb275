/*
 * Drives the wallet of user 10001 under Robolectric against the backend started once for the
 * class. It seeds gold into the store, opens the wallet through CcProxy and polls the views until
 * the backend's figures show. It then exchanges all gold in TransGoldActivity and checks the
 * result in the store and in the wallet left open behind it. The charge dialog is shown directly
 * on the wallet's fragment manager, and the wallet's back handling is checked before the dialog
 * part and after it.
 */
package com.lanlanex.ubchat.user.ui.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.ui.pay.dialog.ChargeChooseDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet shows the balances and the customer service QQ; the pay panel opens and closes; the user exchanges all gold (diamonds received) for coins; the charge dialog makes an order. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void exchangesGoldForDiamonds() {
        AppTestSupport.logIn("13800000001");
        // The wallet is expected to show 3000 gold after this 2950 grant, so the seeded account
        // must already count 50 beyond it.
        BackendServer.store().grantForTest("10001", "tokencoin", 2950);   // 3000 gold received in all
        // startUserWallet only requests the start; the wallet is built on the next line from the
        // captured intent.
        CcProxy.startUserWallet();
        Activity wallet = Robolectric.buildActivity(MyWalletActivity.class, AppTestSupport.waitForStart(MyWalletActivity.class)).setup().get();
        TextView gold = wallet.findViewById(R.id.tv_gold_amount);
        // Waits on the gold figure, then reads diamonds at once, relying on both arriving in the
        // same update.
        AppTestSupport.waitUntil("the balances", 10000, () -> "3000".equals(gold.getText().toString()));
        assertEquals("100", ((TextView) wallet.findViewById(R.id.mywallet_tv_diamonds_amount)).getText().toString());
        TextView qq = wallet.findViewById(R.id.mywallet_tv_qq);
        AppTestSupport.waitUntil("the customer service QQ", 10000, () -> "10000".contentEquals(qq.getText()));

        // 充值 opens the pay panel; back closes the panel, then the next back leaves the wallet
        AppTestSupport.tap(wallet.findViewById(R.id.chargeDiamond));
        // The first back only hides chargeRoot and keeps the wallet open. The second back, at the
        // end, is the one that finishes it.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.chargeRoot).getVisibility());
        wallet.onBackPressed();
        assertEquals(View.GONE, wallet.findViewById(R.id.chargeRoot).getVisibility());
        assertFalse(wallet.isFinishing());

        AppTestSupport.tap(wallet.findViewById(R.id.transDiamond));
        Activity trans = Robolectric.buildActivity(TransGoldActivity.class, AppTestSupport.waitForStart(TransGoldActivity.class)).setup().get();
        AppTestSupport.waitUntil("the gold", 10000, () -> "3000".equals(((TextView) trans.findViewById(R.id.goldCountTv)).getText().toString()));
        // transAll fills in the whole gold balance before confirming. The confirm button then
        // opens a dialog that has to be accepted too.
        AppTestSupport.tap(trans.findViewById(R.id.transAll));
        AppTestSupport.tap(trans.findViewById(R.id.transConform));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        AppTestSupport.waitUntil("the exchange", 10000, () -> "0".equals(((TextView) trans.findViewById(R.id.goldCountTv)).getText().toString()));
        // 3100 is the 100 money shown earlier plus the 3000 gold exchanged, which makes the
        // exchange one to one.
        assertEquals("3100", BackendServer.store().balanceForTest("10001", "money"));
        assertEquals("0", BackendServer.store().balanceForTest("10001", "tokencoin"));
        // The wallet was not rebuilt after the exchange, so this waits for it to refresh its own
        // views, read through the gold TextView captured earlier.
        AppTestSupport.waitUntil("the wallet's new balances", 10000, () -> "0".equals(gold.getText().toString()));
        assertEquals("3100", ((TextView) wallet.findViewById(R.id.mywallet_tv_diamonds_amount)).getText().toString());

        // the charge dialog (opened by no screen today): 10 yuan, then 确认支付 makes the order
        ChargeChooseDialog charge = ChargeChooseDialog.newInstance();
        // showNow commits at once, so requireView() on the next line already has the dialog's
        // view.
        charge.showNow(((FragmentActivity) wallet).getSupportFragmentManager(), null);
        RecyclerView amounts = charge.requireView().findViewById(R.id.mywallet_rv_diamonds);
        // getChildCount counts only the rows the RecyclerView has laid out, so this waits for all
        // six amounts to be bound.
        AppTestSupport.waitUntil("the amounts", 10000, () -> amounts.getChildCount() == 6);
        AppTestSupport.tap(amounts.getChildAt(0));
        AppTestSupport.tap(charge.requireView().findViewById(R.id.mywallet_btn_confirmpay));
        // Exactly one order is expected, because this is the only order the test makes for user
        // 10001.
        AppTestSupport.waitUntil("the order", 10000, () -> BackendServer.store().ordersForTest("10001").size() == 1);
        charge.dismissNow();
        // With the pay panel closed and the dialog dismissed, this back press finishes the wallet.
        wallet.onBackPressed();
        assertTrue(wallet.isFinishing());
    }
}
