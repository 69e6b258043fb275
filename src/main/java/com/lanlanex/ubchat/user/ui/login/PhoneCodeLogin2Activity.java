/*
 * Runs a two-panel phone binding screen: the user types a number, the server is asked whether it
 * can be bound, a code is sent, and a six-digit code completes the binding. Each request goes
 * through LoginViewModel, and its answer comes back on LiveBus under the matching event id, so
 * dataObserver chains the steps. A 200 mobile status triggers sending the code, a 200 send
 * switches from ll_phone to ll_code and starts the countdown, and a 200 bind result opens
 * UserDataFragment and closes this screen. diff and initCode are shared by the click handlers, the
 * back handling and the countdown runnable.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;
import com.lanlanex.ubchat.user.utils.CustomerCodeView;
import com.lanlanex.ubchat.user.utils.PhoneNumberFormatter;

/**
 * @description 登录
 */
public class PhoneCodeLogin2Activity extends AbsLifecycleActivity<LoginViewModel> {

    private EditText etNumber;
    private TextView tvSendCode;
    private CustomerCodeView etCode;
    private ImageView iv_code_load;
    private TextView tv_next;
    /**
     * The handler is created on the thread that builds the activity, so refreshSendCodeBtn runs
     * there and may touch views.
     */
    final private Handler mHandler = new Handler();
    private RelativeLayout rl_next, rl_code;
    private String key_name;
    private String key_img;
    private String key_from;
    private String callId;
    /**
     * Seconds left in the resend countdown; 60 means no countdown is running, which is what the
     * rl_code click checks.
     */
    int diff = 60;
    private LinearLayout ll_phone;
    private LinearLayout ll_code;


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        // These extras are kept only to forward to UserDataFragment after a successful bind.
        callId = intent.getStringExtra("callId");
        key_name = intent.getStringExtra("key_name");
        key_img = intent.getStringExtra("key_avatar");
        key_from = intent.getStringExtra("key_from");

        initView();

    }

    private void initView() {
        tv_next = findViewById(R.id.tv_next);
        rl_code = findViewById(R.id.rl_code);
        ll_phone = findViewById(R.id.ll_phone);
        ll_code = findViewById(R.id.ll_code);
        rl_next = findViewById(R.id.rl_next);
        rl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                numberVerification();
            }
        });
        rl_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores taps while a countdown runs, so a new code can only be requested once
                // diff is back at 60.
                if (diff != 60) return;
                numberVerification();
            }
        });

        etNumber = (EditText) findViewById(R.id.et_phone);
        etCode = (CustomerCodeView) findViewById(R.id.et_code);
        tvSendCode = (TextView) findViewById(R.id.tv_send_code);
        iv_code_load = (ImageView) findViewById(R.id.iv_code_load);

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only colours the button. The length 13 includes any spaces the formatter
                // inserts, and numberVerification does the real check after stripping them.
                if (s.toString().length() == 13) {
                    tv_next.setTextColor(getResources().getColor(R.color.white));
                    rl_next.setBackgroundResource(R.drawable.shape_button_login);
                } else {
                    tv_next.setTextColor(getResources().getColor(R.color.color_999999));
                    rl_next.setBackgroundResource(R.drawable.drawable_login_btn_bg);
                }
            }
        });
        etNumber.addTextChangedListener(new PhoneNumberFormatter.PhoneFormatWatcher(etNumber));
        findViewById(R.id.iv_left_back).setOnClickListener(view -> {
            // On the code panel, back returns to the phone panel and sets diff to 0. The pending
            // countdown tick then resets diff to 60 and stops, which re-enables rl_code.
            if (initCode) {
                ll_phone.setVisibility(View.VISIBLE);
                ll_code.setVisibility(View.GONE);
                diff = 0;
                initCode = false;
            } else finish();
        });

        etCode.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Only a full six-digit entry submits. The phone is re-read from the now hidden
                // etNumber with spaces removed.
                if (etCode.getEditContent().length() == 6) {
                    rl_code.setBackgroundResource(R.drawable.shape_button_login);
                    String phone = etNumber.getText().toString().replace(" ", "");
                    String code = etCode.getEditContent().toString();
                    mViewModel.verifyBindingMobile(phone, code, "1");
                } else {
                    rl_code.setBackgroundResource(R.drawable.drawable_login_btn_bg);

                }
            }

            @Override
            public void onInputChanged(boolean b) {

            }
        });
        // commit writes the flag synchronously on the main thread each time the views are set up.
        getSharedPreferences("bind_yzm", Context.MODE_PRIVATE).edit().putBoolean("bind_choose", false).commit();


    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void onBackPressed() {
        // Mirrors the back icon handler, so the system back key and the toolbar button behave the
        // same.
        if (initCode) {
            ll_phone.setVisibility(View.VISIBLE);
            ll_code.setVisibility(View.GONE);
            diff = 0;
            initCode = false;
        } else finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_cert;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        //绑定手机号
        LiveBus.getInstance()
                .getLiveData((Object) mViewModel.mobileStatusEvent, BaseResponse.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleMobileStatus((BaseResponse) o);
                    }

                    public void handleMobileStatus(BaseResponse response) {
                        // Codes other than 200, 400, 701 and 702 give no feedback; 701 and 702
                        // show the same already-bound message.
                        if (response.getCode() == 200) {
                            String phone = etNumber.getText().toString().replace(" ", "");
                            mViewModel.sendBindingCode(phone);
                        } else if (response.getCode() == 400) {
                            ToastHelper.showLong(response.getMessage());
                        } else if (response.getCode() == 701) {
                            ToastHelper.showLong("绑定失败，此手机号码已绑定其他账号");
                        } else if (response.getCode() == 702) {
                            ToastHelper.showLong("绑定失败，此手机号码已绑定其他账号");
                        }
                    }
                });
        //获取验证码
        LiveBus.getInstance()
                .getLiveData((Object) mViewModel.sendCodeEvent, BaseResponse.class)
                .observe(this, response -> {
                    // Only this success path sets initCode, so back navigation treats the screen
                    // as on the code panel only after a code was really sent.
                    if (response != null && response.getCode() == 200) {
                        ll_phone.setVisibility(View.GONE);
                        ll_code.setVisibility(View.VISIBLE);
                        ToastHelper.showLong("验证码已发送");
                        // post runs the first tick at once, which shows 60 seconds before counting
                        // down.
                        mHandler.post(refreshSendCodeBtn);
                        initCode = true;
                    } else if (response != null) {
                        ToastHelper.showLong(response.getMessage());
                    }

                });
        LiveBus.getInstance()
                .getLiveData((Object) mViewModel.bindResultEvent, BaseResponse.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleBindResult((BaseResponse) o);
                    }

                    public void handleBindResult(BaseResponse response) {
                        if (response == null) {
                            ToastHelper.showLong("网络异常，请稍后重试！");
                            return;
                        } else if (response.getCode() != 200) {
                            // With an empty message, the fallback network text gets the code
                            // appended; for example, code 500 shows the text followed by 500.
                            ToastHelper.showLong(TextUtils.isEmpty(response.getMessage()) ? "网络异常，请稍后重试！" + response.getCode() : response.getMessage());
                            return;
                        } else {
                            ToastHelper.showLong("绑定成功！");
                            Bundle bundle = new Bundle();
                            bundle.putString("callId", callId);
                            bundle.putString("key_name", key_name);
                            bundle.putString("key_avatar", key_img);
                            // parseInt throws NumberFormatException if the key_from extra was
                            // missing or not a number.
                            bundle.putInt("key_from", Integer.parseInt(key_from));
                            SubPageActivity.startSubPageActivity(PhoneCodeLogin2Activity.this, UserDataFragment.class, bundle);
                            finish();
                        }
                    }
                });


    }

    private void numberVerification() {
        String phone = etNumber.getText().toString().replace(" ", "");
        // Spaces are stripped first, so only the digits count, and any count other than 11 is
        // rejected before a request is made.
        if (phone.length() != 11) {
            ToastHelper.showLong("请输入正确手机号！");
            return;
        }
        mViewModel.getMobileStatus(phone, "1");
    }


    private final Runnable refreshSendCodeBtn = new Runnable() {
        @Override
        public void run() {
            if (null == rl_code) {
                return;
            }
            // Trace: diff 60 shows 60 and reschedules, and each second lowers it. The tick that
            // shows 1 leaves diff at 0, and the next tick one second later restores 60 and the
            // plain resend text, about 60 seconds in all.
            if (diff <= 0) {
                diff = 60;
                tvSendCode.setText("重新获取");
            } else {
                mHandler.postDelayed(refreshSendCodeBtn, 1000L);
                tvSendCode.setText("重新获取" + "(" + diff + "秒)");
                diff--;
            }
        }
    };
    /**
     * True while the code panel is showing; a successful code send sets it and back navigation
     * clears it.
     */
    private boolean initCode = false;
    private int currentStep = 0;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the runnable does not keep rescheduling itself or touch views
        // after destruction.
        mHandler.removeCallbacks(this.refreshSendCodeBtn);


    }

}
