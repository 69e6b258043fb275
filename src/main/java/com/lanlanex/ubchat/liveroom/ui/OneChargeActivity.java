/*
 * Runs a one-off charge promotion. The charge button opens a bottom payment sheet until a result
 * arrives, and after that it shows the gain and closes. Paying calls AppRouter.CcProxy.startCharge
 * with charge type 1 and the pay type picked in the sheet. The gain comes back as a Long on the
 * ONE_CHARGE_GAIN LiveBus event, which swaps the images, shows the amount and sets isFinish.
 * isFinish, resultGain and payType are the state shared by the observer, the click handlers and
 * the sheet. Destroying the screen clears AppMemContext.isMusicPlaying and posts
 * ONE_CHARGE_CLOSED.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.c.ActTipsDialogs;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

public class OneChargeActivity extends AbsLifecycleActivity<RoomViewModel> {

    private ImageView bg;
    private ImageView charge;
    /**
     * False until ONE_CHARGE_GAIN is received; it decides whether the charge button opens the
     * payment sheet or finishes the screen.
     */
    private boolean isFinish = false;
    private TextView tvResult;
    /**
     * Diamond amount from the last gain event, 0 before any arrives; the closing toast repeats it.
     */
    private long resultGain;
    /**
     * 100 is the value the Alipay row sets and 110 the value the WeChat row sets, so paying
     * without touching either row sends 100.
     */
    private int payType = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_charge;
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);

        ImageView ibClose = (ImageView) findViewById(R.id.ib_close);
        findViewById(R.id.rootView);
        charge = (ImageView) findViewById(R.id.ib_charge);
        bg = findViewById(R.id.iv_bg);
        tvResult = (TextView) findViewById(R.id.tv_diamond_result);

        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        charge.setOnClickListener(view -> {

            // Before a result, every tap builds and shows a new payment sheet; after the result,
            // the tap shows the amount again and closes the screen.
            if (isFinish) {
                ToastHelper.showText("您在宝箱中抽到 " + resultGain + " 钻石");
                finish();
            } else {
                showPayDialog(OneChargeActivity.this);
            }
        });


        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the background image opens the activity tips dialog.
                showTopic();
            }
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance()
                .getEvent(EventTopics.ONE_CHARGE_GAIN, Long.class)
                .observe(this, new Observer<Long>() {
                    @Override
                    public void onChanged(Long gain) {
                        // For example, a gain of 500 swaps in the result artwork, shows "您在宝箱中抽到
                        // 500 钻石", stores 500 and turns the charge button into the collect image.
                        bg.setImageResource(R.mipmap.ic_activity_one_bag_result);
                        String gainResult = "您在宝箱中抽到 " + gain + " 钻石";
                        tvResult.setText(gainResult);
                        resultGain = gain;

                        isFinish = true;
                        charge.setImageResource(R.mipmap.ic_activity_one_abg_gain);
                    }
                });
    }


    /***
     *   选择支付方式并充值的底部弹框
     * @param conext  上下文
     */
    public void showPayDialog(Context conext) {
        // Builds a fresh sheet on each call. The dialog is shown first and its window then gets
        // bottom gravity, zero padding and full width. Clearing FLAG_ALT_FOCUSABLE_IM lets the
        // window take input-method focus normally. The inflated view replaces the dialog's
        // content.
        AlertDialog dialog;
        dialog = new AlertDialog.Builder(conext, R.style.CustomBgTransparentDialog).create();
        View giftView = LayoutInflater.from(conext).inflate(R.layout.active_fans_pay_layout, null);
        dialog.show();
        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setContentView(giftView);
        ImageView imageALIpay = (ImageView) giftView.findViewById(R.id.pay_ali_checked);
        ImageView imageViewWchat = (ImageView) giftView.findViewById(R.id.pay_wechat_checked);
        RelativeLayout relativeLayoutALIPay = giftView.findViewById(R.id.rl_alipay);
        RelativeLayout relativeLayoutWchat = giftView.findViewById(R.id.rl_wechat);
        Button button = giftView.findViewById(R.id.bt_recharge);
        // Each row shows only its own checkmark and sets payType, so the last row tapped decides
        // the pay type sent on recharge.
        relativeLayoutALIPay.setOnClickListener(view -> {
            imageALIpay.setVisibility(View.VISIBLE);
            imageViewWchat.setVisibility(View.GONE);
            payType = 100;
        });
        relativeLayoutWchat.setOnClickListener(view -> {
            imageALIpay.setVisibility(View.GONE);
            imageViewWchat.setVisibility(View.VISIBLE);
            payType = 110;
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The charge type is fixed at 1, and the sheet stays open after the charge is
                // started; the outcome arrives later through ONE_CHARGE_GAIN.
                int chargeType = 1;
                AppRouter.CcProxy.startCharge(chargeType, payType);
            }
        });
    }

    private void showTopic() {
        new ActTipsDialogs.ActTipsDialog(OneChargeActivity.this)
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether the screen closed from the close button, after
        // collecting, or any other way, so listeners to ONE_CHARGE_CLOSED always get true.
        AppMemContext.isMusicPlaying = false;
        LiveBus.getInstance().postEvent(LiveEventKeys.ONE_CHARGE_CLOSED, true);
    }

    /**
     * Starts this screen from the given context with a plain explicit intent and no extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, OneChargeActivity.class));
    }
}
