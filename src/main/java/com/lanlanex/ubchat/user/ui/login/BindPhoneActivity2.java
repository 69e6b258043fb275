/*
 * First step of phone binding: the user types a number, and the send button is enabled only at 11
 * characters. A click checks the number's status through the view model. A 200 reply requests a
 * code, and a successful send opens PhoneCodeLoginActivity with the number. Other status codes
 * only show a message. The activity stays in the back stack and closes itself when the
 * bindPhoneSuccess topic fires, which BindCodeFragment posts after a successful bind.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.WebViewActivity;

/**
 * 绑定手机号码
 */
public class BindPhoneActivity2 extends AbsLifecycleActivity<LoginViewModel> implements View.OnClickListener {

    private EditText etNumber;
    private ImageView ivDeleteNumber;
    private TextView btnSendCode;
    private TextView tvRuler;
    /**
     * number is set on each send click and reused by the status, dialog and next-screen steps that
     * follow.
     */
    private String number, callId;
    private ImageView mIvLoad;
    private ImageView ivLeftBack;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etNumber = findViewById(R.id.et_phone);
        tvRuler = findViewById(R.id.tv_ruler);
        mIvLoad = findViewById(R.id.iv_load);
        ivDeleteNumber = findViewById(R.id.iv_delete_number);
        btnSendCode = findViewById(R.id.btn_send_code);
        ivLeftBack = findViewById(R.id.iv_left_back);
        findViewById(R.id.userAgreement).setOnClickListener(this);
        tvRuler.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        ivDeleteNumber.setOnClickListener(this);
        ivLeftBack.setOnClickListener(this);
        // The button starts dimmed and disabled until the watcher sees 11 characters.
        btnSendCode.setAlpha(0.6f);
        btnSendCode.setEnabled(false);
        etNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                // Empty text hides the clear icon. The length check below decides the button state
                // on its own: 10 digits leave it dimmed at 0.6 alpha, and the eleventh digit
                // enables it.
                if (s1.length() > 0) {
                    ivDeleteNumber.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteNumber.setVisibility(View.GONE);
                    btnSendCode.setAlpha(0.6f);
                    btnSendCode.setEnabled(false);
                }
                if (s1.length() == 11) {
                    btnSendCode.setAlpha(1);
                    btnSendCode.setEnabled(true);
                } else {
                    btnSendCode.setAlpha(0.6f);
                    btnSendCode.setEnabled(false);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_phone_bind;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves callId null.
            callId = intent.getStringExtra("callId");
        }
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Handles the reply to getMobileStatus. A code of 200 means the number can be bound; 400,
        // 701 and 702 each show a message; any other code is ignored.
        LiveBus.getInstance().getLiveData(mViewModel.mobileStatusEvent, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                handleMobileStatus(baseResponse);
            }

            private void handleMobileStatus(BaseResponse<?> response) {
                if (response.getCode() == 200) {
                    btnSendCode.setVisibility(View.GONE);
                    // The send button is hidden while the code request is pending. It is shown
                    // again once the send-code response arrives.
                    mViewModel.sendBindingCode(number);
                } else if (response.getCode() == 400) {
                    ToastHelper.showText(response.getMessage());
                } else if (response.getCode() == 701) {
                    ToastHelper.showText("绑定失败，此手机号码已绑定其他账号");
                } else if (response.getCode() == 702) {
                    // Type 2 takes the dialog's toast branch, so a 702 reply ends with the same
                    // message as 701.
                    showBindDialog(2);
                }
            }
        });
        LiveBus.getInstance().getLiveData(mViewModel.sendCodeEvent, BaseResponse.class)
                .observe(
                        this, (Observer<BaseResponse>) response -> {
                            // On success the button is shown again so it is usable when the user
                            // comes back, and the code page opens; this activity does not finish
                            // here.
                            if (response != null && response.getCode() == 200) {
                                ToastHelper.showText("验证码已发送");
                                btnSendCode.setVisibility(View.VISIBLE);
                                jumpNext();
                            } else {
                                mIvLoad.setVisibility(View.GONE);
                                btnSendCode.setVisibility(View.VISIBLE);
                                if (response != null) {
                                    ToastHelper.showText(response.getMessage());
                                }
                            }
                        });

        // Finishes on any posted value, true or not, so the whole bind flow closes once
        // BindCodeFragment reports success.
        LiveBus.getInstance().getLiveData(EventTopics.bindPhoneSuccess, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                onBindFinished(aBoolean);
            }

            private void onBindFinished(Boolean result) {
                finish();
            }
        });
    }

    private void showBindDialog(int type) {
        // Type 1 asks before rebinding a number that already belongs to another account.
        // Confirming hides the button and requests a code, which then follows the normal
        // sendCodeEvent path. Any other type only shows a toast.
        if (type == 1) {
            new MessageDialogs.MessageBuilder(this)
                    // 标题可以不用填写
                    .setTitle(null)
                    .setHighlightEnabled(true)
                    .setHighlightText(number)
                    .setMessage(number + "已绑定其他账号。绑定成功将更换至绑定本账号，是否继续")
                    // 取消按钮
                    .setCancelText(getResources().getString(R.string.common_cancel))
                    .setAutoDismiss(true)
                    .setConfirmText("继续绑定")
                    .setConfirmListener(new MessageDialogs.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            btnSendCode.setVisibility(View.GONE);
                            mViewModel.sendBindingCode(number);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            ToastHelper.showText("绑定失败，此手机号码已绑定其他账号");
        }
    }

    private void jumpNext() {
        Intent intent = new Intent(this, PhoneCodeLoginActivity.class);
        Bundle bundle = new Bundle();
        // The literal keys login_phone and logo_validate match the constants in BindCodeFragment.
        // type is put on the intent directly, and the bundle is then merged into the same extras.
        bundle.putString("login_phone", number);
        intent.putExtra("type", "bind");
        bundle.putString("logo_validate", "");
        bundle.putString("logo_type", "binding");
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void onClick(View v) {
        // The privacy and user-agreement links open WebViewActivity with a title extra and a URL
        // extra.
        if (v.getId() == R.id.tv_ruler) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "隐私政策");
            intent.putExtra("url", UrlConfig.privacyPolicyUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.userAgreement) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("title", "用户协议");
            intent.putExtra("url", UrlConfig.userAgreementUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_send_code) {
            numberVerification();
        } else if (v.getId() == R.id.iv_delete_number) {
            // Clearing the text also runs the watcher, which hides this icon and disables the send
            // button.
            etNumber.setText("");
        } else if (v.getId() == R.id.iv_left_back) {
            finish();
        }
    }

    /**
     * Only the length is checked here, not the digits. The second argument to getMobileStatus is always
     * "1".
     */
    private void numberVerification() {
        // Stored in the field because the later callbacks read number rather than the input.
        number = etNumber.getText().toString();
        if (number.length() != 11) {
            ToastHelper.showText("请输入正确手机号码");
            return;
        }
        mViewModel.getMobileStatus(number, "1");
    }
}
