/*
 * Runs the account-cancellation verification step for the signed-in user. On open it requests a
 * verification code for the cached real phone and shows the display phone in the label. The user
 * can request another code once a 60-second countdown ends, then submits the typed code together
 * with the phone through the view model. Replies arrive as LiveBus events under keys taken from
 * the view model: the "1" suffix marks the cached user status as 2, closes this screen and opens
 * AboutUsActivity, and the "0" suffix only shows its message.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.CancellationViewModel;

/**
 * 注销账户页面
 */
public class CancellationActivity3 extends AbstractCommonViewActivity<CancellationViewModel> implements View.OnClickListener {
    
    private TextView tvCode;
    private RoundLinearLayout rlCode;
    private EditText etCode;
    private ResendCodeTimer countDownTimer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_cancellation3;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Returns before any view lookup or listener setup when no user info is cached. In that case
     * countDownTimer is never created, which is why onDestroy checks it for null.
     */
    private void initView() {
        if (AppMemContext.getUserInfo()==null){
            ToastHelper.showIconToast("获取信息失败，请重新app",3);
            return;
        }
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> finish());
        rlCode = findViewById(R.id.rl_get_code);
        // Each tap asks for a new code for the real phone, while the label below shows getPhone
        // instead.
        rlCode.setOnClickListener(view -> {
            mViewModel.sendLogoutCode(AppMemContext.getUserInfo().getRealphone());
        });
        TextView tvPhone = findViewById(R.id.tv_phone);
        tvPhone.append(AppMemContext.getUserInfo().getPhone());
        findViewById(R.id.rl_start).setOnClickListener(view -> {
            // parseInt throws on an empty or non-numeric entry, such as "" or "12a". The catch
            // below then logs it and shows a toast, and no request is sent. Any exception thrown
            // from cancelAccount also lands in the same branch.
            String code = etCode.getText().toString();
            try {
                mViewModel.cancelAccount(AppMemContext.getUserInfo().getRealphone(),Integer.parseInt(code));
            } catch (Exception e) {
                AppLogger.logError("hahaha",e.getLocalizedMessage());
                ToastHelper.showText("验证码错误");
            }
        });
        findViewById(R.id.rl_cancel).setOnClickListener(view -> finish());
        // When this event arrives, its text is shown and the resend countdown starts.
        // countDownTimer is assigned further down, but before the first sendLogoutCode call.
        LiveBus.getInstance().getEvent(mViewModel.cancelEventKey, String.class).observe(this, str -> {
            ToastHelper.showText(str);
            countDownTimer.start();
        });
        LiveBus.getInstance().getEvent(mViewModel.cancelEventKeyPrefix + "1", String.class).observe(this, str -> {
            // The cached user info is changed in place before the screen closes.
            AppMemContext.getUserInfo().setUser_status(2);
            ToastHelper.showText(str);
            finish();
            startActivity(new Intent(this,AboutUsActivity.class));
        });
        // Only shows the message, so the screen stays open and the user can enter the code again.
        LiveBus.getInstance().getEvent(mViewModel.cancelEventKeyPrefix + "0", String.class).observe(this, str -> {
            ToastHelper.showText(str);
        });
        // Runs for 60 seconds in total and ticks every second.
        countDownTimer = new ResendCodeTimer(60000, 1000);
        mViewModel.sendLogoutCode(AppMemContext.getUserInfo().getRealphone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep touching this activity's
        // views.
        if (countDownTimer!=null){
            countDownTimer.cancel();
        }
    }


    /**
     * Drives the get-code button: each tick greys it out, disables it and shows the remaining
     * seconds, and onFinish restores the red background and enables it again.
     */
    class ResendCodeTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示从开始调用start()到倒计时完成并onFinish()方法被调用的总毫秒数
         * @param countDownInterval 表示接收onTick(long)回调的间隔时间
         */
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            rlCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.text_color_gray));
            rlCode.setEnabled(false);
            // Integer division truncates, so 59,400 ms left shows as 59.
            tvCode.setText("重新获取(" + millisUntilFinished / 1000 + "秒)");
        }

        @Override
        public void onFinish() {
            rlCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.color_FA5752));
            tvCode.setText("重新获取");
            rlCode.setEnabled(true);
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets a dark title-bar colour and light status-bar icons.
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
    }
}
