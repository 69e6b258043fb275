/*
 * Shows the user's gift income wallet: coin balance, monthly income, withdraw ratio and
 * withdrawable cash, all filled from a balance request made when the views are set up. The balance
 * observer also keeps the withdrawable amount and three explanatory texts in fields, which later
 * clicks read to open tip dialogs or build the withdrawal link; before the first balance arrives
 * those texts are null and the amount is 0. A refresh event on the bus reloads the balance and
 * announces the update. The remaining clicks open web pages, two of them with the login token in
 * the query.
 */
package com.lanlanex.ubchat.user.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.WebViewActivity;
import com.lanlanex.ubchat.user.ui.advertise.AdvertiseActivity;
import com.lanlanex.ubchat.user.ui.pay.dialog.WithDrawTipsDialog;
import com.lanlanex.ubchat.user.utils.EventKeys;

public class GiftGoldActivity extends AbsLifecycleActivity<WalletViewModel> implements View.OnClickListener {
    private View leftBack;
    private TextView title;
    private TextView cashCount;
    private TextView currentGold;
    private View incomeTips;
    private TextView giftPercent;
    private TextView incomeCount;
    private View goldTips;
    private View withdrawal;
    private View xieyi;


    /**
     * %s takes the login token and %f the withdrawable amount, which %f prints with six decimals,
     * so 12.5 becomes money=12.500000.
     */
    private final String format = ApiUrls.webHost + "/cashWithdrawal/cashWithdrawal?" + "token=%s&money=%f";

    private String withdrawTips;
    private String dialogGoldTips;
    private String giftTips;

    private long goldCoin;
    private float canWithDraw;

    /**
     * Shown value until the first balance response replaces it with the server's ratio.
     */
    private int giftWithDrawRatio = 40;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gift_gold;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        leftBack = this.findViewById(R.id.iv_fqbar_left_btn);
        xieyi = this.findViewById(R.id.protocol);
        title = this.findViewById(R.id.tv_fqbar_title);
        leftBack.setOnClickListener(this);
        title.setText("");

        currentGold = this.findViewById(R.id.currentGold);
        cashCount = this.findViewById(R.id.cashCount);
        goldTips = this.findViewById(R.id.goldTips);
        withdrawal = this.findViewById(R.id.withdrawal);

        incomeCount = this.findViewById(R.id.incomeCount);
        incomeTips = this.findViewById(R.id.incomeTips);
        giftPercent = this.findViewById(R.id.giftPercent);

        View record = findViewById(R.id.withdrawRecord);
        View income = findViewById(R.id.detailIncome);


        View customerService = findViewById(R.id.customQuestion);

        customerService.setOnClickListener(this);
        income.setOnClickListener(this);
        record.setOnClickListener(this);
        incomeTips.setOnClickListener(this);
        goldTips.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
        xieyi.setOnClickListener(this);
        // Runs last, so every view the balance observer writes to has already been found.
        initData();


    }

    public void initData() {
        mViewModel.loadBalance();
    }

    @Override
    protected void dataObserver() {
        // This key is the same path string loadBalance hands to the repository, so it receives
        // that request's result.
        LiveBus.getInstance().getLiveData("ucenter/user/getBalance", BalanceData.class).observe(this, balanceData -> {
            if (balanceData != null) {
                goldCoin = balanceData.getTokencoin();

                // The coin count is formatted for display, then setMoneyText may style its final
                // character.
                String showCoin = UiUtils.formatCountLower(goldCoin);
                mViewModel.setMoneyText(this, showCoin, currentGold);
                incomeCount.setText(String.valueOf(balanceData.getMonthincome()));
                // The ratio is shown as a whole percent, so 40 reads "40%".
                giftWithDrawRatio = balanceData.getWithdraw_ratio();
                giftPercent.setText(giftWithDrawRatio + "%");

                canWithDraw = balanceData.getCan_withdraw();
                cashCount.setText(String.valueOf(balanceData.getCan_withdraw()));

                // These three texts are only stored here; withdrawTip and the withdrawal button
                // pass them on when clicked.
                withdrawTips = balanceData.getWithdraw_introduce();

                dialogGoldTips = balanceData.getWithdraw_pact();

                giftTips = balanceData.getWithdraw_base();
            }
        });

        // On a refresh signal the balance is requested again, and balanceUpdatedKey is posted
        // right after the request is issued, not after the new balance comes back.
        LiveBus.getInstance().getLiveData(EventKeys.balanceRefreshKey, Integer.class).observe(this, interger -> {
            if (interger != null) {
                mViewModel.loadBalance();
                LiveBus.getInstance().postValue(EventKeys.balanceUpdatedKey, "update");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_fqbar_left_btn) {
            finish();
        } else if (v.getId() == R.id.incomeTips) {
            withdrawTip(WithDrawTipsDialog.TYPE_GIFT_COMMISSION);
        } else if (v.getId() == R.id.goldTips) {
            withdrawTip(WithDrawTipsDialog.TYPE_WITHDRAW_AMOUNT);
        } else if (v.getId() == R.id.protocol) {
            WebViewActivity.open(this, ApiUrls.webHost + "/mobileapp/serviceAgreement", "");
        } else if (v.getId() == R.id.withdrawal) {
            // Opens the withdrawal page with the token, the withdrawable amount from the last
            // balance, and the withdraw introduction text.
            AdvertiseActivity.open(this, getWithDrawLink(2), "", withdrawTips);
        } else if (v.getId() == R.id.withdrawRecord) {
            WebViewActivity.open(this, ApiUrls.webHost + "/mobileapp/tixianList?token=" + AppMemContext.getUserEntity().getToken(), "");
        } else if (v.getId() == R.id.detailIncome) {
            WebViewActivity.open(this, ApiUrls.webHost + "/mobileapp/giftList?token=" + AppMemContext.getUserEntity().getToken(), "");
        } else if (v.getId() == R.id.customQuestion) {
            WebViewActivity.open(this, ApiUrls.webHost + "/mobileapp/commonProblem", "");
        }
    }

    /**
     * Only the two known tip types open a dialog; any other value does nothing. Both share the
     * fragment tag "withdrawtip".
     */
    public void withdrawTip(int type) {
        if (type == WithDrawTipsDialog.TYPE_WITHDRAW_AMOUNT) {
            WithDrawTipsDialog.newInstance(type, dialogGoldTips).show(getSupportFragmentManager(), "withdrawtip");
        } else if (type == WithDrawTipsDialog.TYPE_GIFT_COMMISSION) {
            WithDrawTipsDialog.newInstance(type, giftTips).show(getSupportFragmentManager(), "withdrawtip");
        }
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * Fills format with the current token and canWithDraw; before any balance has loaded the
     * amount part reads money=0.000000.
     */
    public String getWithDrawLink(int fromWhere) {
        return String.format(format, AppMemContext.getUserEntity().getToken(), canWithDraw);
    }

    public static void open(Context context) {
        Intent intent = new Intent(context, GiftGoldActivity.class);
        context.startActivity(intent);
    }
}
