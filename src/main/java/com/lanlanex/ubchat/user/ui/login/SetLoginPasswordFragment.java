/*
 * Lets the user choose a login password, then acts on the server's answer according to where the
 * page was opened from. initView wires the two password fields, their visibility check boxes and
 * the submit button, and each text watcher records whether its field holds text and re-evaluates
 * whether submit is enabled. On submit, onClick checks that the entries match and fit the password
 * rule before asking the view model to save the password. dataObserver then reacts to the result
 * events for that request, for a follow-up password login, for logout and for an SMS code request.
 * The countdown subscription is kept in a field so cancelCountdown and onDestroy can dispose it.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.os.Bundle;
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
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 设置登录密码
 */
public class SetLoginPasswordFragment extends AbsLifecycleFragment<LoginViewModel> implements View.OnClickListener {
    private TextView tvTitle;
    private ImageView btnBack;
    private Button btnSubmit;


    private EditText etNewPassword;        // 新密码
    private EditText etConfirmPassword;    // 确认密码
    private CheckBox cbNewPasswordVisible;     // 密码显示切换按钮
    private CheckBox cbConfirmPasswordVisible; // 确认密码显示切换按钮

    /**
     * Assigned in onSubscribe, so each call to startCountdown replaces it and cancelCountdown
     * disposes only the latest subscription.
     */
    private Disposable countdownDisposable;     // 倒计时任务引用
    private String loginPhone;   // 手机号

    /**
     * The watchers check raw length without trimming, so a field holding only spaces counts as
     * filled even though onClick later trims it to empty.
     */
    private boolean oldPasswordFilled , newPasswordFilled, confirmPasswordFilled;
    /**
     * Holds one of the JUMP_FROM_* values and decides what a successful save leads to; a bundle
     * without the key yields 0, which takes the plain "success, finish" branch.
     */
    private int jumpFrom; // 跳转来源
    private String callId;

    /**
     * Argument keys that callers put into the bundle read by getIntentData; this class uses the
     * same keys when it reopens itself for the forget-password flow.
     */
    public static final String KEY_JUMP_FROM = "jump_from";
    public static final String KEY_LOGIN_PHONE = "login_phone";
    public static final String KEY_CALL_ID = "call_id";

    public static final int JUMP_FROM_REGISTER = 1;
    public static final int JUMP_FROM_FORGET_PASSWORD = 2;
    public static final int JUMP_FROM_SETTINGS = 3;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_set_login_password;
    }

    @Override
    protected void getIntentData(Bundle savedInstanceState) {
        super.getIntentData(savedInstanceState);
        // Reads from the bundle handed in, which must not be null; a missing int reads as 0 and
        // missing strings as null.
        jumpFrom = savedInstanceState.getInt(KEY_JUMP_FROM);
        loginPhone = savedInstanceState.getString(KEY_LOGIN_PHONE);
        callId = savedInstanceState.getString(KEY_CALL_ID);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle = (TextView) getViewById(R.id.tv_fqbar_title);
        btnBack = (ImageView) getViewById(R.id.iv_fqbar_left_btn);
        btnSubmit = (Button) getViewById(R.id.btn_set_password);
        etNewPassword = (EditText) getViewById(R.id.ed_new_pwd);
        etConfirmPassword = (EditText) getViewById(R.id.ed_new_ok_pwd);
        cbNewPasswordVisible = (CheckBox) getViewById(R.id.img_new_pwd);
        cbConfirmPasswordVisible = (CheckBox) getViewById(R.id.img_new_ok_pwd);

        // The views must be looked up above before any listener is attached, since every listener
        // below dereferences these fields.
        setTitle();
        btnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        etNewPassword.addTextChangedListener(newPasswordWatcher);
        etConfirmPassword.addTextChangedListener(confirmPasswordWatcher);
        cbNewPasswordVisible.setOnCheckedChangeListener(passwordVisibilityListener);
        cbConfirmPasswordVisible.setOnCheckedChangeListener(passwordVisibilityListener);
    }

    private void setTitle() {
        tvTitle.setText("设置密码");
    }

    // 新密码输入监听
    private final TextWatcher newPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any non-empty text marks the field filled, and clearing it disables submit again, so
            // the button follows the latest edit to either field.
            if (s.toString().length() > 0) {
                newPasswordFilled = true;
                updateSubmitButton();
            } else {
                newPasswordFilled = false;
                updateSubmitButton();
            }
        }
    };

    // 确认密码输入监听
    private final TextWatcher confirmPasswordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                confirmPasswordFilled = true;
                updateSubmitButton();
            } else {
                confirmPasswordFilled = false;
                updateSubmitButton();
            }
        }
    };

    // 密码显示切换监听
    private final CompoundButton.OnCheckedChangeListener passwordVisibilityListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // One listener serves both check boxes, and the view id tells them apart.
            if (buttonView.getId() == R.id.img_new_pwd) {
                if (isChecked){
                    // Checked shows plain text, and unchecked restores masked input by combining
                    // the text class with the password variation.
                    etNewPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Puts the cursor after the existing text once the input type has changed, so
                // typing carries on at the end.
                etNewPassword.setSelection(etNewPassword.getText().toString().length());
            } else if (buttonView.getId() == R.id.img_new_ok_pwd) {
                if (isChecked){
                    etConfirmPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }else{
                    etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etConfirmPassword.setSelection(etConfirmPassword.getText().toString().length());
            }
        }
    };

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The SMS-code result is handled one second later on a Handler made on the observing
        // thread. Code 200 starts the countdown and confirms the send, any other non-null response
        // shows its message, and null shows nothing.
        LiveBus.getInstance().getLiveData(mViewModel.smsLoginEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleSmsCodeResult((BaseResponse) o);
            }

            public void handleSmsCodeResult(BaseResponse response) {
                Handler tempHandler = new Handler();
                tempHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (response != null && response.getCode() == 200) {
                            startCountdown();
                            ToastHelper.showText("验证码已发送");
                        } else if (response != null) {
                            ToastHelper.showText(response.getMessage());
                        }
                    }
                }, 1000);
            }
        });


        LiveBus.getInstance().getLiveData(mViewModel.pwdChangeEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleSetPwdResult((BaseResponse) o);
            }

            public void handleSetPwdResult(BaseResponse response) {
                if (response != null && response.getCode() == 200) {
                    // A newly registered user is logged in with the phone and the trimmed confirm
                    // entry, which onClick has already matched to the new password; the outcome
                    // arrives through accountLoginEvent and handleLoginResult.
                    if (jumpFrom == JUMP_FROM_REGISTER ) {
                        mViewModel.passwordLogin(loginPhone, etConfirmPassword.getText().toString().trim());
                    } else if (jumpFrom == JUMP_FROM_SETTINGS || jumpFrom == JUMP_FROM_FORGET_PASSWORD) {
                        ToastHelper.showText("密码设置成功,请重新登录");
                        // Settings and forget-password flows ask the view model to log out; the
                        // logoutEvent observer below deals with what it posts, and this screen
                        // closes at once.
                        mViewModel.logout();
                        getActivity().finish();
                    } else {
                        ToastHelper.showText("密码设置成功");
                        getActivity().finish();
                    }
                } else if (response != null) {
                    // A null response shows nothing.
                    ToastHelper.showText(response.getMessage());
                }
            }
        });

        // 登陆
        LiveBus.getInstance().getLiveData(mViewModel.accountLoginEvent, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The payload may be a user or an error string, so it is passed on untyped and
                // handleLoginResult sorts it by its runtime type.
                handleLoginResult(o);
            }
        });

        //注销
        LiveBus.getInstance().getLiveData(mViewModel.logoutEvent, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLogout((Boolean) o);
            }

            // The Boolean is not read, so any posted value, true or false, leaves the live room,
            // dismisses the floating view, clears the stored account and relaunches the app.
            public void handleLogout(Boolean result) {
                CcProxy.exitLiveRoomLogin();
                CcProxy.goDismissFloat();
                AccountManager.getInstance().logout();
                AppUtils.launchApp();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_fqbar_left_btn){
            getActivity().finish();
        }else if (id == R.id.btn_set_password){
            KeyboardUtils.hideSoftInput(etConfirmPassword);
            String newPassword = etNewPassword.getText().toString().trim();
            String confirmPassword = etConfirmPassword.getText().toString().trim();
            // Both entries are trimmed before comparing, so "abc12345" and "abc12345 " count as
            // equal. The mismatch check runs before the rule check, so a mismatch message takes
            // precedence.
            if (!TextUtils.equals(newPassword, confirmPassword)) {
                ToastHelper.showText(getContext().getResources().getString(R.string.user_set_password_different));
                return;
            }
            if (!isValidPassword(newPassword)) {
                ToastHelper.showText("密码必须是字母和数字的组合！");
                return;
            }
            // Sends the same trimmed values that passed both checks above.
            mViewModel.setPwd(etNewPassword.getText().toString().trim(),etConfirmPassword.getText().toString().trim());
        }else if (id == R.id.tv_forget_password){
            Bundle bundle = new Bundle();
            bundle.putString(SetLoginPasswordFragment.KEY_LOGIN_PHONE, loginPhone);
            bundle.putString(SetLoginPasswordFragment.KEY_CALL_ID, callId);
            // Reopens this same fragment in a new sub page in forget-password mode, carrying the
            // phone and callId forward.
            bundle.putInt(KEY_JUMP_FROM, JUMP_FROM_FORGET_PASSWORD);  // 标记为找回密码流程
            SubPageActivity.startSubPageActivity(getContext(), SetLoginPasswordFragment.class, bundle);
        }else if (id == R.id.cl_set_password_container){
            KeyboardUtils.hideSoftInput(etConfirmPassword);
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(true).statusBarColor("#1B1941").init();
    }

    // 更新确认按钮状态
    private void updateSubmitButton() {
        // This page has no old-password field, so from settings only the two new entries count.
        if (jumpFrom == JUMP_FROM_SETTINGS){
            // Submit is enabled only while both new-password fields hold text.
            btnSubmit.setEnabled(newPasswordFilled && confirmPasswordFilled);
        }else {
            btnSubmit.setEnabled(newPasswordFilled && confirmPasswordFilled);
        }
    }

    // 开始倒计时
    private void startCountdown() {
        // interval emits 0 to 58 over 59 seconds, starting at once; map turns these into 59 down
        // to 1 (first 59 - 0 = 59, last 59 - 58 = 1). onComplete then disposes the subscription
        // through cancelCountdown, and onNext ignores the ticks.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 59 - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        cancelCountdown();
                    }
                });
    }

    public void cancelCountdown() {
        // The field is null until a countdown has started, and disposing an already disposed
        // subscription has no further effect.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * A UserEntity means success and a String carries an error message; results of any other type
     * are ignored.
     */
    private void handleLoginResult(Object result) {
        if (result instanceof UserEntity) {
            UserEntity userEntity = (UserEntity) result;
            ToastHelper.showText("登录成功");

            // When is_perfect is 0, the profile page opens with callId, nickname and avatar;
            // otherwise the main tab opens. In both cases this screen then finishes.
            if (userEntity.getIs_perfect() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("callId", callId);
                bundle.putString("key_name", userEntity.getNickname());
                bundle.putString("key_avatar", userEntity.getHeadimage());
                SubPageActivity.startSubPageActivity(getContext(), UserDataFragment.class, bundle);
            } else {
                AppLogger.logError("dataObserver callId = " + callId);
                CcProxy.startMainTab();
            }
            getActivity().finish();
        } else if (result instanceof String) {
            ToastHelper.showText(result.toString());
        }
    }

    /**
     * 密码规则
     */
    private boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) return false;
        // Accepts 8 to 20 letters and digits, rejecting all-digit and all-letter strings.
        // "abc12345" passes, "12345678" and "abcdefgh" fail the lookaheads, "abc_1234" fails on
        // the underscore, and "a1b2c3" fails for being too short.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        return password.matches(regex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any running countdown so its timer does not keep going after the fragment is
        // gone.
        cancelCountdown();
    }
}
