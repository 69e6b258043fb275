/*
 * Screen for setting or changing the login password, driven by the "jump_from" argument that says
 * where it was opened from. Three password fields feed filled flags through text watchers, and
 * those flags decide whether the submit button is enabled. Submitting checks that the new fields
 * match and pass the format rule, then calls the view model's changePwd. Results come back on
 * LiveBus channels keyed by the view model's event objects. A success either logs in with the new
 * password, or logs out or simply closes, depending on jumpFrom.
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

import java.util.concurrent.TimeUnit;

public class UpdLoginPasswordFragment extends AbsLifecycleFragment<LoginViewModel> implements View.OnClickListener {

    /**
     * Argument keys read in getIntentData and written again when this screen reopens itself for
     * the forget-password flow.
     */
    public static final String KEY_LOGIN_PHONE = "login_phone";
    public static final String KEY_JUMP_FROM = "jump_from";
    public static final String KEY_CALL_ID = "call_id";

    /**
     * Values for jumpFrom; they choose which fields enable the button and what happens after a
     * successful change.
     */
    public static final int FROM_VERIFY_CODE = 1;
    public static final int FROM_FORGET_PASSWORD = 2;
    public static final int FROM_PASSWORD_SETTING = 3;

    private String loginPhone;
    private int jumpFrom;
    private String callId;

    /**
     * Filled flags, one per field, set by the matching text watcher and combined in
     * updateButtonState.
     */
    private boolean oldPwdFilled;
    private boolean newPwdFilled;
    private boolean newOkPwdFilled;

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewOkPwd;
    private CheckBox cbOldPwd;
    private CheckBox cbNewPwd;
    private CheckBox cbNewOkPwd;
    private Button btnSetPassword;
    private ImageView ivLeftBtn;
    private TextView tvTitle;
    /**
     * Kept so that cancelCountdown and onDestroy can stop the interval started after an SMS code
     * is sent.
     */
    private Disposable countdownDisposable;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_upd_login_password;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Bundle.getInt returns 0 when the key is absent; 0 matches no FROM_ constant, so only the
        // two new fields are required and success shows the plain message.
        jumpFrom = bundle.getInt(KEY_JUMP_FROM);
        loginPhone = bundle.getString(KEY_LOGIN_PHONE);
        callId = bundle.getString(KEY_CALL_ID);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tvTitle = (TextView) getViewById(R.id.tv_fqbar_title);
        ivLeftBtn = (ImageView) getViewById(R.id.iv_fqbar_left_btn);
        btnSetPassword = (Button) getViewById(R.id.btn_set_password);

        etOldPwd = (EditText) getViewById(R.id.ed_old_pwd);
        etNewPwd = (EditText) getViewById(R.id.ed_new_pwd);
        etNewOkPwd = (EditText) getViewById(R.id.ed_new_ok_pwd);
        cbOldPwd = (CheckBox) getViewById(R.id.img_old_pwd);
        cbNewPwd = (CheckBox) getViewById(R.id.img_new_pwd);
        cbNewOkPwd = (CheckBox) getViewById(R.id.img_new_ok_pwd);

        setTitle();
        ivLeftBtn.setOnClickListener(this);
        btnSetPassword.setOnClickListener(this);

        // Each watcher updates only its own flag, then recomputes the button state from all three
        // flags.
        etOldPwd.addTextChangedListener(oldPwdWatcher);
        etNewPwd.addTextChangedListener(newPwdWatcher);
        etNewOkPwd.addTextChangedListener(newOkPwdWatcher);

        // One listener serves all three checkboxes and tells them apart by view id.
        cbOldPwd.setOnCheckedChangeListener(pwdVisibilityListener);
        cbNewPwd.setOnCheckedChangeListener(pwdVisibilityListener);
        cbNewOkPwd.setOnCheckedChangeListener(pwdVisibilityListener);
    }

    private void setTitle() {
        tvTitle.setText("修改密码");
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // 发送验证码结果
        LiveBus.getInstance().getLiveData((Object) mViewModel.smsLoginEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleSmsResult((BaseResponse<Boolean>) o);
            }

            public void handleSmsResult(BaseResponse<Boolean> result) {
                // The toast and countdown run one second after the result arrives; a null result
                // does nothing, and code 200 starts the countdown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && result.getCode() == 200) {
                            startCountdown();
                            ToastHelper.showText("验证码已发送");
                        } else if (result != null) {
                            ToastHelper.showText(result.getMessage());
                        }
                    }
                }, 1000L);
            }
        });

        // 修改密码结果
        LiveBus.getInstance().getLiveData((Object) mViewModel.pwdChangeEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleChangePwdResult((BaseResponse<Boolean>) o);
            }

            public void handleChangePwdResult(BaseResponse<Boolean> response) {
                // Code 200 is success; what follows depends on where the screen was opened from.
                if (response != null && response.getCode() == 200) {
                    if (jumpFrom == FROM_VERIFY_CODE) {
                        // No finish here: the login result comes back on accountLoginEvent, and
                        // onLoginResult closes the screen.
                        mViewModel.passwordLogin(loginPhone, etNewOkPwd.getText().toString().trim());
                    } else {
                        // From password settings or from forgot-password, the user gets a re-login
                        // prompt and is logged out before the screen closes. Any other
                        // source only shows a success message.
                        if (jumpFrom == FROM_PASSWORD_SETTING || jumpFrom == FROM_FORGET_PASSWORD) {
                            ToastHelper.showText("密码设置成功,请重新登录");
                            mViewModel.logout();
                        } else {
                            ToastHelper.showText("密码设置成功");
                        }
                        // Runs right after the toast, without waiting for the logout event, which
                        // relaunches the app on its own.
                        getActivity().finish();
                    }
                } else if (response != null && response.getCode() == 400) {
                    ToastHelper.showText(response.getMessage());
                    if (TextUtils.equals(response.getMessage(), "旧密码错误")) {

                    }
                } else if (response != null) {
                    ToastHelper.showText(response.getMessage());
                }
            }
        });

        // 登录回调
        LiveBus.getInstance().getLiveData((Object) mViewModel.accountLoginEvent, Object.class)
                .observe(this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object o) {
                        onLoginResult(o);
                    }
                });

        // 退出登录回调
        LiveBus.getInstance().getLiveData((Object) mViewModel.logoutEvent, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                onLogout((Boolean) o);
            }

            // Leaves the live room, dismisses the floating view, clears the stored account and
            // relaunches the app.
            public void onLogout(Boolean isNotice) {
                CcProxy.exitLiveRoomLogin();
                CcProxy.goDismissFloat();
                AccountManager.getInstance().logout();
                AppUtils.launchApp();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the back arrow only closes the activity.
        int viewId = v.getId();
        if (viewId == R.id.iv_fqbar_left_btn) {
            getActivity().finish();
        } else if (viewId == R.id.btn_set_password) {
            // The keyboard is hidden before validation so that the toasts are not covered.
            KeyboardUtils.hideSoftInput(etNewOkPwd);
            // Both new fields are compared after trimming, so surrounding spaces cannot cause a
            // mismatch; on a mismatch the format check is skipped.
            if (!TextUtils.equals(etNewPwd.getText().toString().trim(), etNewOkPwd.getText().toString().trim())) {
                ToastHelper.showText(getContext().getResources().getString(R.string.user_set_password_different));
                return;
            }
            if (!isValidPassword(etNewPwd.getText().toString().trim())){
                ToastHelper.showText("密码必须是字母和数字的组合！");
                return;
            }
            //开始验证旧密码 新密码 再次验证新密码
            mViewModel.changePwd(etOldPwd.getText().toString().trim(),etNewPwd.getText().toString().trim(),etNewOkPwd.getText().toString().trim());

        } else if (viewId == R.id.tv_forget_password) {
            // Reopens this same fragment in forget-password mode, carrying over the phone number
            // and callId.
            Bundle bundle = new Bundle();
            bundle.putString(KEY_LOGIN_PHONE, loginPhone);
            bundle.putString(KEY_CALL_ID, callId);
            bundle.putInt(KEY_JUMP_FROM, FROM_FORGET_PASSWORD);
            SubPageActivity.startSubPageActivity(getContext(), UpdLoginPasswordFragment.class, bundle);

        } else if (viewId == R.id.cl_set_password_container) {
            KeyboardUtils.hideSoftInput(etNewOkPwd);
        }
    }

    @Override
    public void initImmersionBar() {
        // Fits content to the system windows and gives the status bar a dark background with dark
        // icons.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor("#1B1941")
                .init();
    }

    /**
     * Only afterTextChanged does any work; length counts untrimmed text, so a field holding only
     * spaces counts as filled.
     */
    private final TextWatcher oldPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                oldPwdFilled = true;
                updateButtonState();
            } else {
                oldPwdFilled = false;
                updateButtonState();
            }
        }
    };

    private final TextWatcher newPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                newPwdFilled = true;
                updateButtonState();
            } else {
                newPwdFilled = false;
                updateButtonState();
            }
        }
    };

    private final TextWatcher newOkPwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().length() > 0) {
                newOkPwdFilled = true;
                updateButtonState();
            } else {
                newOkPwdFilled = false;
                updateButtonState();
            }
        }
    };

    /**
     * Switches the matching field between visible and masked input, then moves the cursor back to
     * the end of the text after the input type changes.
     */
    private final CompoundButton.OnCheckedChangeListener pwdVisibilityListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView.getId() == R.id.img_old_pwd) {
                if (isChecked) {
                    etOldPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etOldPwd.setSelection(etOldPwd.getText().toString().length());
            } else if (buttonView.getId() == R.id.img_new_pwd) {
                if (isChecked) {
                    etNewPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etNewPwd.setSelection(etNewPwd.getText().toString().length());
            } else if (buttonView.getId() == R.id.img_new_ok_pwd) {
                if (isChecked) {
                    etNewOkPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etNewOkPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etNewOkPwd.setSelection(etNewOkPwd.getText().toString().length());
            }
        }
    };

    /**
     * 更新按钮状态
     */
    private void updateButtonState() {
        // The old password is required only when the screen was opened from password settings.
        if (jumpFrom == FROM_PASSWORD_SETTING) {
            btnSetPassword.setEnabled(oldPwdFilled && newPwdFilled && newOkPwdFilled);
        } else {
            btnSetPassword.setEnabled(newPwdFilled && newOkPwdFilled);
        }
    }

    private void startCountdown() {
        // Emits ticks 0 to 58 starting at once; the map turns them into 59 down to 1, so the first
        // tick is 59 - 0 = 59 and the last is 59 - 58 = 1.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 59 - aLong;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        onTick(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Disposes the subscription after the last tick.
                        cancelCountdown();
                    }

                    public void onTick(Long time) {
                    }
                });
    }

    /**
     * A UserEntity with is_perfect 0 opens the profile screen with callId, nickname and avatar;
     * otherwise the main tab opens. Both paths finish this activity, while a String only shows a
     * toast and keeps the screen.
     */
    private void onLoginResult(Object o) {
        if (o instanceof UserEntity) {
            UserEntity entity = (UserEntity) o;
            ToastHelper.showText("登录成功");
            if (entity.getIs_perfect() == 0) {
                Bundle bundle = new Bundle();
                bundle.putString("callId", callId);
                bundle.putString("key_name", entity.getNickname());
                bundle.putString("key_avatar", entity.getHeadimage());
                SubPageActivity.startSubPageActivity(getContext(), UserDataFragment.class, bundle);
            } else {
                AppLogger.logError("dataObserver callId = " + callId);
                CcProxy.startMainTab();
            }
            getActivity().finish();
        } else if (o instanceof String) {
            ToastHelper.showText(o.toString());
        }
    }

    private boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            return false;
        }
        // Allows 8 to 20 ASCII letters or digits, with lookaheads rejecting all-digit and
        // all-letter input. For example, "abc12345" passes, "12345678" and "abcdefgh" fail, and
        // "abc123" is too short.
        String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
        return password.matches(regex);
    }

    public void cancelCountdown() {
        // The null check covers the case where no countdown was started, since one starts only
        // after an SMS succeeds.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountdown();
    }
}
