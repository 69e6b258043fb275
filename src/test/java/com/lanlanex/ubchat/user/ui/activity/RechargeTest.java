/*
 * Covers recharge from the mine tab and the effect of a paid order on a later chat. The recharge
 * screen must list six packages and show a balance of 20. The 30 yuan package is selected by
 * tapping until it is outlined, and Alipay is picked. The first payment is left unpaid and must
 * leave the stored balance at 20. The test then installs PayTask's next payment as the store's
 * payOrderForTest, and the second payment must raise both the screen and the stored balance to
 * 30020. Finally the main tab is resumed so that it reloads the charge flag. A chat send is then
 * refused with code 120001, and the lack-of-balance dialog must appear.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.ui.PrivateChatTest;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Recharge from the mine tab's entry: the packages come from the backend, Alipay answers unpaid
 * (no coins), then the test's own payment of an order credits its coins; back on the main tab, a chat's pay prompt
 * (business code 120001) is the lack-of-balance one, no longer the first-pay offer.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void alipayUnpaidGivesNothingAndPaidCreditsCoins() {
        // The controller is kept, not just the activity, so that pause and resume can be driven
        // later.
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();
        Activity main = tab.get();
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.img_user_recharge));
        Activity recharge = Robolectric.buildActivity(UserRechargeActivity.class, AppTestSupport.waitForStart(UserRechargeActivity.class)).setup().get();
        RecyclerView packages = recharge.findViewById(R.id.rc_user_recharge);
        TextView balance = recharge.findViewById(R.id.tv_user_recharge_number);
        AppTestSupport.waitUntil("the packages", 10000, () -> packages.getChildCount() == 6);
        // 20 is the starting balance that the unpaid attempt must leave unchanged.
        assertEquals("20", balance.getText().toString());

        // 30 yuan, outlined once chosen; the page asks for the list twice (created, resumed), and the second answer
        // rebinding the list between the finger's down and up cancels the tap, so the user taps again until it is outlined
        AppTestSupport.waitUntil("the 30 yuan package chosen", 10000, () -> {
            // The package counts as chosen only when its stroke colour equals this exact value.
            // Until then the tap is repeated, which absorbs taps cancelled by the list being
            // rebound.
            if (((RoundLinearLayout) packages.getChildAt(1).findViewById(R.id.rl_pay_item)).getDelegate().getStrokeColor() == 0xFFFF5262) {
                return true;
            }
            // Child 1 is the second package in the list, which is the one the wait names as 30
            // yuan.
            AppTestSupport.tap(packages.getChildAt(1));
            return false;
        });
        AppTestSupport.tap(recharge.findViewById(R.id.rl_alipay));
        assertEquals(View.VISIBLE, recharge.findViewById(R.id.iv_user_recharge_way_alipay_select).getVisibility());
        assertEquals(View.GONE, recharge.findViewById(R.id.iv_user_recharge_way_wx_select).getVisibility());
        // With no next payment installed, Alipay answers that the payment was cancelled, and the
        // stored money must remain "20".
        AppTestSupport.tap(recharge.findViewById(R.id.tx_prepaid_pay));
        AppTestSupport.waitUntil("the unpaid answer", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("支付取消"));
        assertEquals("20", BackendServer.store().balanceForTest("10002", "money"));

        // The next Alipay call pays the order through the store, which is what credits the coins.
        PayTask.setNextPaymentForTest(BackendServer.store()::payOrderForTest);
        AppTestSupport.tap(recharge.findViewById(R.id.tx_prepaid_pay));
        // The balance goes from 20 to 30020, and the store must agree with the screen.
        AppTestSupport.waitUntil("the credited balance", 10000, () -> "30020".equals(balance.getText().toString()));
        assertEquals("30020", BackendServer.store().balanceForTest("10002", "money"));
        // Moves the main looper a full second, past the 800 ms delay, so that the success page's
        // start can be seen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // the success page opens after 800 ms
        AppTestSupport.waitForStart(RechargedSuccessfullyActivity.class);

        // Pause then resume triggers the main tab's reload of user info. Is_charge becoming 1 is
        // what turns a later pay prompt into the lack-of-balance kind.
        tab.pause().resume();   // back on the main tab, which refreshes the user's info and wallet
        AppTestSupport.waitUntil("the refreshed charge flag", 10000, () -> AppMemContext.getUserEntity().getIs_charge() == 1);
        CcProxy.startImChat("10001", "兰兰");
        ChatView chatView = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get().findViewById(R.id.im_chat_view);
        // Makes the backend refuse this user's IM sends with business code 120001, so that the
        // send below gets that answer.
        BackendServer.store().refuseImSendsForTest("10002", 120001);
        AppTestSupport.type(chatView.getInputLayout().getInputText(), "在吗");
        PrivateChatTest.clickText(chatView, "发送");
        // waitMovingClock is used here, so the dialog may depend on clock time passing and not
        // only on queued work.
        AppTestSupport.waitMovingClock("the lack-of-balance prompt",
                () -> ShadowDialog.getLatestDialog() instanceof LackBalanceDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
