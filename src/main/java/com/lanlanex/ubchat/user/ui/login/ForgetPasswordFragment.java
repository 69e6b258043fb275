/*
 * Drives a password-reset screen that asks the view model for an SMS code for the phone passed in
 * the arguments, then reveals the password panel once the code input completes or a code login
 * returns a user, and finally submits the code with the new password. Every server result comes
 * back as a LiveBus event observed against this fragment's lifecycle. The shared countDownTimer
 * field gates resend taps: it is non-null while a countdown is pending or running, and it is
 * started only after the send request reports code 200. Flags for both password fields and the
 * code feed updateSubmitButton, which enables the submit button.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.repository.AccountManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;
import com.lanlanex.ubchat.user.utils.CustomerCodeView;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordFragment extends AbsLifecycleFragment<LoginViewModel> implements View.OnClickListener {

    private ImageView backView;
    private TextView titleView;
    private Button setPasswordButton;
    private EditText newPwdInput;
    private EditText confirmPwdInput;

    private CheckBox newPwdEyeCheck;
    private CheckBox confirmPwdEyeCheck;

    private UserEntity user;

    TextView tvSendCode;
    CustomerCodeView codeView;

    /**
     * Non-null from creation until onFinish clears it; sendVerifyCode uses that as its guard, so
     * only one countdown exists at a time.
     */
    private CountDownTimer countDownTimer = null;


    private String phone;
    private String callId;

    /**
     * Compared only with JUMP_FROM_3 in updateSubmitButton; any other value skips the code check
     * there.
     */
    private int jumpFrom; //跳转来源

    public static final int JUMP_FROM_1 = 1;
    public static final int JUMP_FROM_FORGET_PASSWORD = 2;
    public static final int JUMP_FROM_3 = 3;

    /**
     * Kept in step with the two text fields by their watchers; updateSubmitButton reads them
     * together with codeEntered.
     */
    private boolean newPasswordFilled;
    private boolean confirmPasswordFilled;
    private boolean codeEntered;
    private View newPwdClearView;
    private View confirmPwdClearView;

    public static final String LOGIN_PHONE_KEY = "login_phone";
    public static final String JUMP_FROM_KEY = "jump_from";
    public static final String CALL_ID_KEY = "call_id";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_forget_login_password;
    }

    @Override
    protected void getIntentData(Bundle arguments) {
        super.getIntentData(arguments);
        jumpFrom = arguments.getInt(JUMP_FROM_KEY);
        // Spaces are stripped so a number typed in groups is sent as one run of digits; the
        // arguments must hold this key, because Bundle.getString returns null for a missing key
        // and replace would then throw.
        phone = arguments.getString(LOGIN_PHONE_KEY).replace(" ", "");
        callId = arguments.getString(CALL_ID_KEY);
    }

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        titleView = (TextView) getViewById(R.id.tv_fqbar_title);
        backView = (ImageView) getViewById(R.id.iv_fqbar_left_btn);
        setPasswordButton = (Button) getViewById(R.id.btn_set_password);
        newPwdInput = (EditText) getViewById(R.id.ed_new_pwd);
        confirmPwdInput = (EditText) getViewById(R.id.ed_new_ok_pwd);

        newPwdEyeCheck = (CheckBox) getViewById(R.id.img_new_pwd);
        confirmPwdEyeCheck = (CheckBox) getViewById(R.id.img_new_ok_pwd);
        tvSendCode = (TextView) getViewById(R.id.tv_send_code);
        codeView = (CustomerCodeView) getViewById(R.id.et_code);
        newPwdClearView = getViewById(R.id.ed_new_pwd_cancel);
        confirmPwdClearView = getViewById(R.id.ed_new_ok_pwd_cancel);

        // Clearing a field fires its watcher, which hides this button again and recomputes the
        // submit state.
        newPwdClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPwdInput.setText("");
            }
        });

        confirmPwdClearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmPwdInput.setText("");
            }
        });

        initExtra();
        backView.setOnClickListener(this);
        setPasswordButton.setOnClickListener(this);
        tvSendCode.setOnClickListener(v -> sendVerifyCode(v));

        // The code is not checked here; completing it only swaps the SMS panel for the password
        // panel and sets codeEntered, and the code itself is read again at submit time.
        codeView.setInputCompleteListener(new CustomerCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                getViewById(R.id.sms).setVisibility(View.GONE);
                getViewById(R.id.content).setVisibility(View.VISIBLE);
                codeEntered = true;
                updateSubmitButton();
            }

            @Override
            public void onInputChanged(boolean isEmpty) {

            }
        });

        newPwdInput.addTextChangedListener(newPwdWatcher);
        confirmPwdInput.addTextChangedListener(confirmPwdWatcher);
        newPwdEyeCheck.setOnCheckedChangeListener(eyeToggleListener);
        confirmPwdEyeCheck.setOnCheckedChangeListener(eyeToggleListener);

        // Both start unchecked so the fields stay masked; the listener runs only on a real change
        // of state.
        newPwdEyeCheck.setChecked(false);
        confirmPwdEyeCheck.setChecked(false);


        // This first timer is created but not started; it starts only when the send result reports
        // code 200, and until onFinish clears it, sendVerifyCode ignores taps. With a 500 ms tick,
        // 59999 ms left shows as 59999 / 1000 = "59s".
        countDownTimer = new CountDownTimer(60 * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(String.valueOf(millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Nulling the field is what lets the next resend tap through the guard in
                // sendVerifyCode.
                countDownTimer = null;
                tvSendCode.setText("重新获取");
            }
        };
        // The first code request goes out as soon as the views are ready, without a tap.
        mViewModel.sendPasswordCode(phone, "");

    }

    private void sendVerifyCode(View view) {
        // A pending or running countdown means a request is already out, so the tap does nothing.
        if (countDownTimer != null) return;

        // Built fresh because onFinish nulled the previous one; like the first timer, it waits for
        // the send result before starting.
        countDownTimer = new CountDownTimer(60 * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvSendCode.setText(String.valueOf(millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                countDownTimer = null;
                tvSendCode.setText("重新获取");
            }
        };
        mViewModel.sendPasswordCode(phone, "");
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A UserEntity reveals the password panel and is kept in user; any other payload is shown
        // as toast text.
        LiveBus.getInstance().getLiveData(mViewModel.codeLoginEvent, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o instanceof UserEntity) {
                    getViewById(R.id.sms).setVisibility(View.GONE);
                    getViewById(R.id.content).setVisibility(View.VISIBLE);
                    user = (UserEntity) o;
                } else {
                    ToastHelper.showText(String.valueOf(o));
                }
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.smsLoginEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                handleSendCodeResult((BaseResponse) value);
            }

            public void handleSendCodeResult(BaseResponse smsCodeBean) {

                // A zero delay still defers the work to a later turn of the current thread's
                // message loop.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Code 200 counts as sent; a null response falls through both branches and
                        // leaves the timer as it is.
                        if (smsCodeBean != null && smsCodeBean.getCode() == 200) {
                            if (countDownTimer != null) {
                                countDownTimer.start();
                            }
                            ToastHelper.showText("验证码已发送");
                        } else if (smsCodeBean != null) {
                            ToastHelper.showText(smsCodeBean.getMessage());
                            // On failure the timer is cancelled and onFinish is called by hand, so
                            // the label resets and the field is nulled, letting the user tap
                            // resend at once.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer.onFinish();
                            }
                        }
                    }
                }, 0);
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.resetPwdEvent, BaseResponse.class).observe(this, (value) -> {
            handleSetPasswordResult(value);
        });

        LiveBus.getInstance().getLiveData(mViewModel.accountLoginEvent, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                handleLoginResult(o);
            }
        });

        // On this event the live room and floating window are closed, the stored account is logged
        // out and the app is relaunched, in that order.
        LiveBus.getInstance().getLiveData(mViewModel.logoutEvent, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                handleLogoutResult((Boolean) value);
            }

            /**
             * 退出登录
             */
            public void handleLogoutResult(Boolean o) {
                AppRouter.CcProxy.exitLiveRoomLogin();
                AppRouter.CcProxy.goDismissFloat();
                AccountManager.getInstance().logout();
                AppUtils.launchApp();
            }
        });

    }

    /**
     * Code 200 means the reset was accepted and the hosting activity closes so the user signs in
     * again; a null response is ignored.
     */
    private void handleSetPasswordResult(BaseResponse baseResponse) {
        if (baseResponse != null && baseResponse.getCode() == 200) {
            ToastHelper.showLong("密码设置成功,请重新登录");
            finishActivity();
        } else if (baseResponse != null) {
            ToastHelper.showText(baseResponse.getMessage());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_fqbar_left_btn) {
            getActivity().finish();
        } else if (id == R.id.btn_set_password) {
            KeyboardUtils.hideSoftInput(confirmPwdInput);
            // Both fields are trimmed before comparing, so leading or trailing spaces never cause
            // a mismatch; the match check runs before the format check.
            if (!TextUtils.equals(newPwdInput.getText().toString().trim(), confirmPwdInput.getText().toString().trim())) {
                ToastHelper.showText(getContext().getResources().getString(R.string.user_set_password_different));
                return;
            }
            // Only the new password is checked for format, since the confirm field already equals
            // it.
            if (!isValidPassword(newPwdInput.getText().toString().trim())) {
                ToastHelper.showText("密码必须是字母和数字的组合！");
                return;
            }
            // The code is read from codeView at submit time, and the outcome arrives through
            // resetPwdEvent.
            mViewModel.resetPwd(phone, codeView.getEditContent(), confirmPwdInput.getText().toString(), confirmPwdInput.getText().toString());
        } else if (id == R.id.tv_forget_password) {

            // Opens another instance of this screen in forgot-password mode, passing on the same
            // phone and callId.
            Bundle bundle = new Bundle();
            bundle.putString(LOGIN_PHONE_KEY, phone);
            bundle.putString(CALL_ID_KEY, callId);
            bundle.putInt(JUMP_FROM_KEY, JUMP_FROM_FORGET_PASSWORD);
            SubPageActivity.startSubPageActivity(getContext(), ForgetPasswordFragment.class, bundle);
        } else if (id == R.id.cl_set_password_container) {
            KeyboardUtils.hideSoftInput(confirmPwdInput);
        }
    }


    @Override
    public void initImmersionBar() {
        // fitsSystemWindows keeps the layout below the status bar, which gets a fixed color with
        // dark icons.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor("#1B1941").init();
    }

    private void initExtra() {
    }


    /**
     * Shows the clear button only while the field has text, and recomputes the submit state on
     * every edit.
     */
    private final TextWatcher newPwdWatcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                newPasswordFilled = true;
                newPwdClearView.setVisibility(View.VISIBLE);
            } else {
                newPasswordFilled = false;
                newPwdClearView.setVisibility(View.GONE);
            }
            updateSubmitButton();
        }
    };

    /**
     * Same rule as the new-password watcher, applied to the confirm field and its clear button.
     */
    private final TextWatcher confirmPwdWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.toString().length() > 0) {
                confirmPasswordFilled = true;
                confirmPwdClearView.setVisibility(View.VISIBLE);
                updateSubmitButton();
            } else {
                confirmPasswordFilled = false;
                confirmPwdClearView.setVisibility(View.GONE);
                updateSubmitButton();
            }
        }
    };

    private final CompoundButton.OnCheckedChangeListener eyeToggleListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Both eye boxes share this listener, so the view id picks which field to switch.
            if (buttonView.getId() == R.id.img_new_pwd) {
                if (isChecked) {
                    newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    newPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Changing the input type can move the caret, so it is put back after the last
                // character.
                newPwdInput.setSelection(newPwdInput.getText().toString().length());
            } else if (buttonView.getId() == R.id.img_new_ok_pwd) {
                if (isChecked) {
                    confirmPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    confirmPwdInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                confirmPwdInput.setSelection(confirmPwdInput.getText().toString().length());
            }
        }
    };

    private void updateSubmitButton() {
        // Only JUMP_FROM_3 also needs codeEntered. That flag is set once the SMS code input
        // completes.
        if (jumpFrom == JUMP_FROM_3) {
            setPasswordButton.setEnabled(codeEntered && newPasswordFilled && confirmPasswordFilled);
        } else {
            setPasswordButton.setEnabled(newPasswordFilled && confirmPasswordFilled);
        }
    }


    /**
     * 处理登录结果
     */
    private void handleLoginResult(Object value) {
        // A UserEntity means success. If is_perfect is 0, the profile setup page opens with
        // callId, nickname and avatar; any other value opens the main tabs. The activity closes in
        // both cases. A String is shown as error text.
        if (value instanceof UserEntity) {
            UserEntity o = (UserEntity) value;
            ToastHelper.showText("登录成功");
            //跳转到修改资料
            if (o.getIs_perfect() == 0) {
                //设置个人资料
                Bundle bundle = new Bundle();
                bundle.putString("callId", callId);
                bundle.putString("key_name", o.getNickname());
                bundle.putString("key_avatar", o.getHeadimage());
                SubPageActivity.startSubPageActivity(getContext(), UserDataFragment.class, bundle);
            } else {
                AppLogger.logError("dataObserver callId = " + callId);
                AppRouter.CcProxy.startMainTab();
            }
            getActivity().finish();
        } else if (value instanceof String) {
            ToastHelper.showText(value.toString());
        }
    }

    private boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // The lookaheads reject strings made only of digits or only of letters, then the body
        // allows 8 to 20 ASCII letters and digits: "abc12345" passes, while "12345678", "abcdefgh"
        // and "abc 1234" fail.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        return password.matches(regex);
    }


    private Disposable disposable;

    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }
}
