/*
 * Runs the six-digit SMS code step for either phone login or phone binding. On creation it starts
 * a 60-second resend countdown and asks the view model for the code status. When the code view
 * reports six characters, checkCode either verifies a binding or logs in, chosen by the login type
 * extra. Results come back on LiveBus topics observed in dataObserver. Login results reach
 * jumpAnother through the handler after 500 ms and route to profile completion or the main tab,
 * while a bind success posts BIND_PHONE_SUCCESS and closes the screen; onDestroy stops the shared
 * timer, handler and animator.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;
import com.lanlanex.ubchat.user.utils.CustomerCodeView;

public class PhoneCodeLoginYzmActivity extends AbsLifecycleActivity<LoginViewModel>
        implements View.OnClickListener {
    /**
     * Handler message codes: LOAD_DISMISS shows the resend button and hides the spinner, JUMP
     * routes a login result, and BIND_PHONE ends a successful bind.
     */
    private static final int LOAD_DISMISS = 1;
    private static final int JUMP = 2;
    private static final int BIND_PHONE = 3;
    /**
     * Delay in ms before a login result is acted on; the bind-success path posts BIND_PHONE after
     * the same 500 ms, written as a literal.
     */
    private static final int TIME_DELAYED_DISMISS = 500;
    /**
     * 60 s in ms; with the 1000 ms interval each tick shows the remaining whole seconds, e.g.
     * 59500 ms left shows 59.
     */
    private static final int VERIFICATION_CODE_COUNT_DOWN_TIME = 60 * 1000;
    /**
     * Each instance of the screen has its own timer. closeTimer() nulls it. The send-code success
     * observer creates a new one if it is null before calling start().
     */
    private CodeCountDown countDownTimer;
    private TextView tvSendCode;
    private ImageView ivLeftBack;
    private CustomerCodeView etCode;
    private ImageView mIvCodeLoad;
    private LinearLayout llCode;
    /**
     * Only forwarded to profile completion and written to the log.
     */
    private String callId;
    private String phone;
    private TextView mTvTitle;
    private boolean isShowBack;
    /**
     * Read by the back button: true finishes the screen, false hides rl_yzm and resets it to true.
     */
    private boolean isback = true;
    private String type;
    /**
     * Sent with every code request, login and bind call; the separate phone extra is only copied
     * into the cached user after a bind.
     */
    private String phone_id;
    private RelativeLayout rl_yzm;
    private String mValidate;
    private ObjectAnimator mLoadAnimator;
    public static final String LOGIN_PHONE = "login_phone";
    public static final String LOGIN_VALIDATE = "logo_validate";
    public static final String LOGIN_TYPE = "logo_type";

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity and
     * its UI work runs there; onDestroy clears pending messages so a delayed JUMP or BIND_PHONE
     * does not run after the screen is gone.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_DISMISS) {
                tvSendCode.setVisibility(View.VISIBLE);
                mIvCodeLoad.setVisibility(View.GONE);
            } else if (msg.what == JUMP) {
                jumpAnother(msg.obj);
            } else if (msg.what == BIND_PHONE) {
                tvSendCode.setVisibility(View.VISIBLE);
                bindHandle();
            }
        }
    };
    /**
     * initBundleData overwrites this with the LOGIN_TYPE extra, which may be null; only the exact
     * value "binding" selects the bind path.
     */
    private String mLoginType="PhoneCode";
    /**
     * Posts true on BIND_PHONE_SUCCESS so observers elsewhere learn the bind finished, then closes
     * this screen.
     */
    private void bindHandle(){
        LiveBus.getInstance().postValue(EventTopics.BIND_PHONE_SUCCESS, true);
        finish();
    }

    /**
     * 倒计时
     */
    class CodeCountDown extends CountDownTimer {
        private int finished;

        public CodeCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Disables the resend button on every tick, so it cannot be tapped until onFinish
            // enables it again.
            tvSendCode.setEnabled(false);
            tvSendCode.setText("重新获取(" + (millisUntilFinished / 1000) + " 秒)");
        }

        @Override
        public void onFinish() {
            // Ends the countdown by restoring white text and re-enabling the button for another
            // request.
            tvSendCode.setTextColor(getResources().getColor(R.color.white));
            tvSendCode.setText("重新获取");
            tvSendCode.setEnabled(true);
            finished = 1;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_phone_login_yzm;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Reads phone_id here; the other extras are read in initBundleData. initView must run
        // before initData and initEvent because both use its views.
        phone_id = getIntent().getStringExtra("phone_id");
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        ivLeftBack.setOnClickListener(this);
        ivLeftBack.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);
    }

    private void initData() {
        // The title is chosen by the type extra, not by mLoginType, so the title and the
        // login-or-bind choice can differ.
        if (TextUtils.equals(type, "PhoneCode")) {
            mTvTitle.setText("输入验证码");
        } else {
            mTvTitle.setText(getResources().getString(R.string.user_bind_phone));
        }
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) ivLeftBack.getLayoutParams();
        // Puts the back button 21.5 dp below the top plus notchScreenHeight from the base class,
        // so it clears a screen notch.
        layoutParams.topMargin = DisplayUtils.Companion.dpToPx(this, 21.5F) + notchScreenHeight;
        ivLeftBack.setLayoutParams(layoutParams);
        if (isShowBack) {
            ivLeftBack.setVisibility(View.VISIBLE);
        }
        // Starts the countdown at once, treating the code as sent before this screen opened.
        // LOAD_DISMISS shows the resend button, which the first tick disables.
        countDownTimer = new CodeCountDown(VERIFICATION_CODE_COUNT_DOWN_TIME, 1000);
        mViewModel.loadNetEaseCodeStatus();
        handler.sendEmptyMessage(LOAD_DISMISS);
        countDownTimer.start();
        ToastHelper.showText("验证码已发送");
    }

    private void initView() {
        llCode = findViewById(R.id.ll_code);
        ivLeftBack = findViewById(R.id.iv_left_back);
        rl_yzm = findViewById(R.id.rl_yzm);
        etCode = findViewById(R.id.et_code);
        etCode.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Only a six-character entry triggers a check; shorter input does nothing.
                if (etCode.getEditContent().length() == 6) {
                    checkCode(etCode.getEditContent());
                }

            }

            @Override
            public void onInputChanged(boolean haveContent) {

            }
        });
        tvSendCode = findViewById(R.id.tv_send_code);
        mIvCodeLoad = findViewById(R.id.iv_code_load);
        mTvTitle = findViewById(R.id.tv_title);
    }

    /**
     * Cancels and drops the timer so no later tick touches the views; the send-success observer
     * recreates it when needed.
     */
    private void closeTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void checkCode(String code) {
        showLoad();
        // Hides the resend button while the check is in progress. The JUMP String branch and
        // BIND_PHONE show it again. A bind failure restores it too.
        tvSendCode.setVisibility(View.INVISIBLE);
        if (isBindType()) {
            //绑定手机
            mViewModel.verifyBindingMobile(phone_id,code,"1");
        } else {
            //登录
            mViewModel.loginWithPhoneCode(phone_id, code, mValidate);
        }
    }

    /**
     * 是否是绑定手机的code类型，通过login type区分是否是为了登录操作
     *
     */
    private boolean isBindType() {
        // TextUtils.equals returns false for a null type, so a missing extra falls through to the
        // login path.
        return TextUtils.equals("binding",mLoginType);
    }

    private void showLoad() {
        mIvCodeLoad.clearAnimation();
        mIvCodeLoad.setVisibility(View.VISIBLE);
        // Rotates to 360 degrees over 1 s and repeats forever. Each call cancels the previous
        // animator before starting a new one.
        if (mLoadAnimator != null) {
            mLoadAnimator.cancel();
        }
        // With a single value the rotation runs from the view's current rotation to 360 degrees.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvCodeLoad, "rotation", 360);
        animator.setDuration(1000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.start();
        mLoadAnimator = animator;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults: isShowBack false and mLoginType
        // "PhoneCode".
        if (intent == null) {
            return;
        }
        callId = intent.getStringExtra("callId");
        // The back button is shown unless the caller passes false.
        isShowBack = intent.getBooleanExtra("isshowback", true);
        type = intent.getStringExtra("type");
        phone = intent.getStringExtra(LOGIN_PHONE);
        mValidate = intent.getStringExtra(LOGIN_VALIDATE);
        mLoginType = intent.getStringExtra(LOGIN_TYPE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left_back) {
            // Stops the countdown before leaving, so a tick cannot update a finishing screen.
            closeTimer();
            if (isback) {
                finish();
            } else {
                rl_yzm.setVisibility(View.GONE);
                isback = true;

            }
        } else if (view.getId() == R.id.tv_send_code) {
            // Requests a new code using only phone_id, with the other two arguments empty. The
            // spinner stays visible until the smsLoginEvent observer handles the result.
            mViewModel.sendLoginCode("", phone_id, "");
            mIvCodeLoad.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the code panel and focuses the input so the user can type the new code.
     */
    private void jumpNext() {
        rl_yzm.setVisibility(View.VISIBLE);
        etCode.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Any value posted on this topic closes the screen, which lets other screens close the
        // whole login flow.
        LiveBus.getInstance().getLiveData("phone_act_finish", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                finish();
            }
        });
        //发送验证码请求结果
        LiveBus.getInstance().getLiveData(mViewModel.smsLoginEvent, BaseResponse.class).observe(this, response -> {
            // Code 200 means the SMS was sent. The existing timer is reused when present, and
            // start() begins a full 60-second run again.
            if (response != null && response.getCode() == 200) {
                // 验证码请求成功
                ToastHelper.showText("验证码已发送");
                handler.sendEmptyMessage(LOAD_DISMISS);
                if (countDownTimer == null) {
                    countDownTimer = new CodeCountDown(VERIFICATION_CODE_COUNT_DOWN_TIME, 1000);
                }
                countDownTimer.start();
                jumpNext();
            } else {
                // 发送验证码请求失败
                mIvCodeLoad.setVisibility(View.GONE);
                if (tvSendCode != null) {
                    // On failure the resend button is enabled right away so the user can retry
                    // without waiting.
                    tvSendCode.setEnabled(true);
                }
                handler.sendEmptyMessage(LOAD_DISMISS);
                if(!TextUtils.isEmpty(response.getMessage())){
                    ToastHelper.showText(response.getMessage());
                }
            }
        });

        //验证码登录结果
        LiveBus.getInstance().getLiveData(mViewModel.codeLoginEvent,Object.class)
                .observe(PhoneCodeLoginYzmActivity.this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        // The result is either a UserEntity on success or a String message; it is
                        // held for 500 ms and then passed to jumpAnother on the handler.
                        Message message = Message.obtain();
                        message.what = JUMP;
                        message.obj = o;
                        handler.sendMessageDelayed(message, TIME_DELAYED_DISMISS);
                    }
                });
        //绑定手机号结果
        LiveBus.getInstance().getLiveData(mViewModel.bindResultEvent,BaseResponse.class)
                .observe(PhoneCodeLoginYzmActivity.this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleBindResult((BaseResponse) o);
                    }
                    private void handleBindResult(BaseResponse baseResponse) {
                        if (baseResponse != null && baseResponse.getCode() == 200) {
                            //验证码绑定成功
                            ToastHelper.showText(baseResponse.getMessage());
                            if (AppMemContext.getUserEntity()!=null) {
                                // Updates the cached user with the phone extra so screens that
                                // read it show the new number.
                                AppMemContext.getUserEntity().setPhone(phone);
                            }
                            // Waits 500 ms, then BIND_PHONE shows the resend button and calls
                            // bindHandle, which posts the event and finishes.
                            handler.sendEmptyMessageDelayed(BIND_PHONE,500);
                            AppLogger.logError("CodeFragment", "onChanged: 绑定成功");

                        } else {
                            AppLogger.logError("CodeFragment", "onChanged: 绑定失败");
                            // A failed bind hides the spinner and shows the resend button so the
                            // user can try again; the message is shown only when present.
                            mIvCodeLoad.setVisibility(View.GONE);
                            tvSendCode.setVisibility(View.VISIBLE);
                            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMessage())) {
                                ToastHelper.showText(baseResponse.getMessage());
                            }
                        }

                    }
                });

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * A UserEntity with is_perfect 0 opens profile completion with callId, nickname and avatar;
     * any other value opens the main tab. A String is an error message. Any other type is ignored.
     */
    private void jumpAnother(Object o) {
        if (o instanceof UserEntity) {
            // 登陆成功
            // 判断跳转哪里
            UserEntity userEntity = (UserEntity) o;
            if (userEntity.getIs_perfect() == 0) {
                //跳转到完善资料页面
                Bundle bundle = new Bundle();
                bundle.putString("callId", callId);
                bundle.putString("key_name",userEntity.getNickname());
                bundle.putString("key_avatar",userEntity.getHeadimage());
                SubPageActivity.startSubPageActivity(this, UserDataFragment.class, bundle);
                finish();
            } else {
                //跳转主页
                AppLogger.logError("dataObserver callId = " + callId);
                AppRouter.startMainTab();
                finish();
            }
        } else if (o instanceof String){
            ToastHelper.showText(o.toString());
            tvSendCode.setVisibility(View.VISIBLE);
            mIvCodeLoad.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the timer, clears queued handler messages and stops the animator, so none of
        // them call back into a destroyed screen.
        closeTimer();
        handler.removeCallbacksAndMessages(null);
        if (mLoadAnimator != null) {
            mLoadAnimator.cancel();
            mLoadAnimator = null;
        }
    }

    /**
     * Makes the whole string one white, non-underlined link that opens the user agreement page.
     */
    private SpannableString buildUserSpannableString(String string) {
        SpannableString spannableUser = new SpannableString(string);
        spannableUser.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowWebActivity.start(PhoneCodeLoginYzmActivity.this, UrlConfig.userAgreementUrl, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFFFFF"));
                ds.setUnderlineText(false);
            }
        }, 0, spannableUser.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spannableUser;
    }

    /**
     * Same as buildUserSpannableString, but the link opens the privacy policy page.
     */
    private SpannableString buildCommentSpannableString(String string) {
        SpannableString clickSpannable = new SpannableString(string);
        clickSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowWebActivity.start(PhoneCodeLoginYzmActivity.this, UrlConfig.privacyPolicyUrl, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {

                ds.setColor(Color.parseColor("#FFFFFF"));
                ds.setUnderlineText(false);
            }
        }, 0, clickSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return clickSpannable;
    }

}
