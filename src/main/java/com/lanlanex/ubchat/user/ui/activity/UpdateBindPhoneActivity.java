/*
 * Binds or changes the account's phone number in two server steps. getCode stores an 11-digit
 * number and asks LoginViewModel.getMobileStatus about it. The reply on mobileStatusEvent decides
 * whether to request a code with sendBindingCode or to report that the number is already bound. A
 * successful sendCodeEvent opens BindCodeFragment in a sub-page with the number and mType. The
 * bindPhoneSuccess event then finishes this screen with RESULT_OK.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.login.BindCodeFragment;
import com.lanlanex.ubchat.user.ui.login.LoginViewModel;

public class UpdateBindPhoneActivity extends AbsLifecycleActivity<LoginViewModel> implements View.OnClickListener {
    private EditText etNumber;
    private ImageView ivDeleteNumber;
    private TextView btnSendCode;
    private ImageView mIvLoad;
    /**
     * Set only in getCode and then read by the observers and the dialog, so every reply acts on
     * the last number submitted.
     */
    private String number;
    /**
     * Replaced by the BIND_TYPE extra in initBundleData; if the extra is absent this becomes null,
     * which TextUtils.equals accepts and treats as not "1".
     */
    private String mType = "";
    /**
     * Intent extra key read in initBundleData; its value is passed on to getMobileStatus and to
     * BindCodeFragment as "bind_type".
     */
    public static final String BIND_TYPE = "bind_type";

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_update_bind_phone;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        mType = getIntent().getStringExtra(BIND_TYPE);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // 200 moves on to sendBindingCode, 400 shows the server message, 701 and 702 mean the
        // number is already bound elsewhere; any other code is ignored.
        LiveBus.getInstance().getLiveData(mViewModel.mobileStatusEvent, BaseResponse.class).observe(this, response -> {
            if (response.getCode() == 200){
                mViewModel.sendBindingCode(number);
            }else if (response.getCode() == 400){
                ToastHelper.showText(response.getMessage());
            }else if (response.getCode() == 701) {
                ToastHelper.showText("绑定失败，此手机号码已绑定其他账号");
                // Code 701 shows the toast and then the confirm dialog that offers to move the
                // number to this account.
                showBindDialog(1);
            }else if (response.getCode() == 702) {
                // showBindDialog(2) takes its else branch, so 702 ends with the same toast as 701
                // but no dialog.
                showBindDialog(2);
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.sendCodeEvent, BaseResponse.class).observe(this, response -> {
            // Any reply other than 200, including null, hides the loading image and shows the send
            // button again; a non-null reply also shows its server message.
            if (response!=null && response.getCode()== 200){
                ToastHelper.showText("验证码已发送");
                jumpNext();
            }else{
                mIvLoad.setVisibility(View.GONE);
                btnSendCode.setVisibility(View.VISIBLE);
                if (response!=null){
                    ToastHelper.showText(response.getMessage());
                }
            }
        });

        //绑定成功的回调
        LiveBus.getInstance().getLiveData(EventTopics.bindPhoneSuccess, Boolean.class)
                .observe(this, aBoolean -> {
                    // The posted Boolean is not inspected, so any value on bindPhoneSuccess closes
                    // this screen with RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                });
    }

    /**
     * type 1 shows a dialog with the number highlighted whose confirm requests a code; every other
     * type only shows a toast.
     */
    private void showBindDialog(int type) {
        if (type==1) {
            new MessageDialogs.MessageBuilder(this)
                    .setTitle(null)
                    .setHighlightEnabled(true)
                    .setHighlightText(this.number)
                    .setMessage(this.number + "已绑定其他账号。绑定成功将更换至绑定本账号，是否继续")
                    .setCancelText(getResources().getString(R.string.common_cancel))
                    .setAutoDismiss(true)
                    .setConfirmText("继续绑定")
                    .setConfirmListener(new MessageDialogs.ConfirmListener() {
                        @Override
                        public void onConfirm(BaseDialog dialog) {
                            // Confirming reuses the same sendBindingCode call as the plain success
                            // path.
                            mViewModel.sendBindingCode(UpdateBindPhoneActivity.this.number);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else {
            ToastHelper.showText("绑定失败，此手机号码已绑定其他账号");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
    }

    /**
     * 获取验证码后跳转
     */
    private void jumpNext() {
        Bundle bundle = new Bundle();
        bundle.putString("login_phone", number);
        // The fragment receives the phone number and bind type from this screen, while
        // logo_validate and callId are passed as empty strings.
        bundle.putString("logo_validate", "");
        bundle.putString("bind_type", mType);
        bundle.putString("callId", "");
        SubPageActivity.startSubPageActivity(this, BindCodeFragment.class, bundle);
    }

    private void initView() {
        TextView tvFqbarTitle = (TextView) findViewById(R.id.tv_fqbar_title);
        TextView tvBindTips = (TextView) findViewById(R.id.tv_bind_tips);
        tvFqbarTitle.setText("绑定手机号码");
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> finish());
        etNumber = (EditText) findViewById(R.id.et_phone);
        mIvLoad = (ImageView) findViewById(R.id.iv_load);
        ivDeleteNumber = (ImageView) findViewById(R.id.iv_delete_number);
        btnSendCode = (TextView) findViewById(R.id.btn_send_code);
        btnSendCode.setOnClickListener(this);
        ivDeleteNumber.setOnClickListener(this);
        // The send button starts dimmed and disabled until the watcher sees exactly 11 characters.
        btnSendCode.setAlpha(0.6f);
        btnSendCode.setEnabled(false);
        etNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String number = editable.toString();
                // This branch only switches the delete icon on or off.
                if (number.length() > 0) {
                    ivDeleteNumber.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteNumber.setVisibility(View.GONE);
                    btnSendCode.setAlpha(0.6f);
                    btnSendCode.setEnabled(false);
                }
                // This check runs after the first one and decides the button state: only exactly
                // 11 characters enable it, so 10 characters shows the delete icon but keeps the
                // button at 0.6 alpha and disabled.
                if (number.length() == 11) {
                    btnSendCode.setAlpha(1f);
                    btnSendCode.setEnabled(true);
                } else {
                    btnSendCode.setAlpha(0.6f);
                    btnSendCode.setEnabled(false);
                }
            }
        });
        if (TextUtils.equals("1", mType)) {
            tvBindTips.setText("绑定手机号码将用于手机号登录及安全认证");
        } else {
            tvBindTips.setText("更换成功后将替换本账号的手机号码");
        }

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_send_code) {
            getCode();
        } else if (view.getId() == R.id.iv_delete_number) {
            etNumber.setText("");
        }
    }


    private void getCode() {
        number = etNumber.getText().toString();
        // Only the length is checked here; the characters themselves are not validated before
        // being sent.
        if (number.length() != 11) {
            ToastHelper.showText("请输入正确手机号");
            return;
        }
        // The answer comes back on mobileStatusEvent and is handled in dataObserver.
        mViewModel.getMobileStatus(number, mType);
    }
}
