/*
 * Handles phone-and-password login. Two text watchers track whether the phone field has 13
 * characters and the password 1 to 20, and they swap the login button background. The button stays
 * clickable, and onClick applies stricter checks before it strips spaces from the number and calls
 * passwordLogin. The result arrives on accountLoginEvent: a UserEntity routes to profile
 * completion or the main tab, and a String is shown as an error. A repeated wrong-password message
 * opens a dialog that offers code login or a password reset.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;
import com.lanlanex.ubchat.user.utils.PhoneNumberFormatter;

public class PhonePasswordLoginActivity extends AbsLifecycleActivity<LoginViewModel> implements View.OnClickListener {

    private EditText etNumber, etPassword;
    private ImageView ivDeleteNumber, ivDeletePassword;
    private TextView btnLogin;
    private TextView tvWrongPassword;
    private String callId;
    private boolean isShowBack;

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                // The visible-password variation is set without a class bit. The other branch uses
                // the text-class password type. After toggling, the caret goes to the end.
                etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            etPassword.setSelection(etPassword.getText().toString().length());
        }
    };
    /**
     * Each watcher updates one flag, and setLoginButtonEnable reads both.
     */
    private boolean isPhoneReady = false;
    private boolean isPasswordReady = false;
    private final TextWatcher textWatcherNumber = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String mobile = editable.toString();
            if (mobile.length() > 0) {
                ivDeleteNumber.setVisibility(View.VISIBLE);
            } else {
                ivDeleteNumber.setVisibility(View.GONE);
            }
            // 13 counts the characters as typed, spaces included; onClick removes the spaces
            // before sending.
            isPhoneReady = mobile.length() == 13;
            setLoginButtonEnable();
        }
    };
    private final TextWatcher textWatcherPassword = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            String mobile = editable.toString();
            if (mobile.length() > 0) {
                ivDeletePassword.setVisibility(View.VISIBLE);
            } else {
                ivDeletePassword.setVisibility(View.GONE);
            }
            // Marks the password ready for 1 to 20 characters, while onClick requires 8 to 20
            // after trimming. A 5-character password therefore changes the button background but
            // is refused with a toast.
            isPasswordReady = mobile.length() > 0 && mobile.length() <= 20;
            setLoginButtonEnable();
        }
    };

    /**
     * Counts only the exact wrong-password message and is never reset, so from the second such
     * message on, each one opens the dialog.
     */
    private int wrongTime = 0;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_phone_password_login;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        etNumber = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        ivDeleteNumber = findViewById(R.id.iv_delete_number);
        ivDeletePassword = findViewById(R.id.iv_delete_password);
        ImageView ivBack = findViewById(R.id.iv_left_back);
        CheckBox cbShowPassword = findViewById(R.id.cb_show_password);
        btnLogin = findViewById(R.id.btn_login);
        tvWrongPassword = findViewById(R.id.tv_wrong_password);
        TextView tvForget = findViewById(R.id.tv_forget_password);
        // Underlines the forgot-password link by setting the paint flag directly; anti-aliasing is
        // turned on for the text.
        tvForget.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvForget.getPaint().setAntiAlias(true);
        ivBack.setOnClickListener(this);
        if (isShowBack) {
            ivBack.setVisibility(View.VISIBLE);
        }
        ivDeleteNumber.setOnClickListener(this);
        ivDeletePassword.setOnClickListener(this);
        tvForget.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        cbShowPassword.setOnCheckedChangeListener(onCheckedChangeListener);
        etNumber.addTextChangedListener(new PhoneNumberFormatter.PhoneFormatWatcher(etNumber));
        etNumber.addTextChangedListener(textWatcherNumber);
        etPassword.addTextChangedListener(textWatcherPassword);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivBack.getLayoutParams();
        // Places the back button 21.5 dp below the top plus the notch height from the base class.
        layoutParams.topMargin = DisplayUtils.Companion.dpToPx(this, 21.5F) + notchScreenHeight;
        ivBack.setLayoutParams(layoutParams);
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        callId = intent.getStringExtra("callId");
        // The back button is shown unless the caller passes false.
        isShowBack = intent.getBooleanExtra("isshowback", true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            final String phone = etNumber.getText().toString();
            // Rejects anything but 13 characters, and rejects a trimmed password outside 8 to 20,
            // before any request is made.
            if (phone.length() != 13) {
                ToastHelper.showText("请输入正确手机号");
                return;
            }

            final String password = etPassword.getText().toString().trim();
            if (password.length() < 8 || password.length() > 20) {
                ToastHelper.showText("密码错误");
                return;
            }

            // Removes the spaces from the formatted number before passwordLogin.
            String phoneNumber = phone.replace(" ", "");
            mViewModel.passwordLogin(phoneNumber, password);
        } else if (id == R.id.iv_left_back) {
            finish();
        } else if (id == R.id.iv_delete_number) {
            etNumber.setText("");
        } else if (id == R.id.iv_delete_password) {
            etPassword.setText("");
        } else if (id == R.id.tv_forget_password) {
            // Forgot-password needs a non-blank field that has exactly 13 characters; otherwise a
            // toast is shown and nothing opens.
            if (TextUtils.isEmpty(etNumber.getText().toString().trim())) {
                ToastHelper.showText("请先输入手机号码！");
                return;
            }
            isPhoneReady = etNumber.getText().length() == 13;
            if (isPhoneReady) {
                jump2SetPassword();
            } else {
                ToastHelper.showText("手机号不合法！");
            }
        }
    }

    private void showWrongPasswordDialog() {
        new WrongPasswordDialogs.WrongPasswordDialog(this).setListener(new WrongPasswordDialogs.WrongPasswordListener() {
            @Override
            public void onVerificationCodeLogin() {
                // Switches to code login, forwards callId and the back-button flag, and closes
                // this screen.
                Intent intent = new Intent(PhonePasswordLoginActivity.this, PhoneCodeLoginActivity.class);
                intent.putExtra("callId", callId);
                intent.putExtra("isshowback", isShowBack);
                startActivity(intent);
                finish();
            }

            @Override
            public void onResetPassword() {
                jump2SetPassword();
            }
        }).show();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Any value on this topic closes the screen, as it does on the code screen.
        LiveBus.getInstance().getLiveData("phone_act_finish", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                finish();
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.accountLoginEvent, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                jumpAnother(o);
            }
        });
    }

    private void jump2SetPassword() {
        Bundle bundle = new Bundle();
        // Passes the number as displayed, with its spaces, plus callId and jump_from 1 to the
        // forgot-password page.
        bundle.putString("login_phone", etNumber.getText().toString().trim());
        bundle.putString("call_id", callId);
        bundle.putInt("jump_from", 1);
        SubPageActivity.startSubPageActivity(this, ForgetPasswordFragment.class, bundle);
    }

    /**
     * Both success branches finish the screen and then show a success toast. A String is shown
     * as-is, and only the exact wrong-password text counts toward the dialog and shows the inline
     * error.
     */
    private void jumpAnother(Object o) {
        if (o instanceof UserEntity) {
            // 登陆成功
            // 判断跳转哪里
            UserEntity userEntity = (UserEntity) o;
            if (userEntity.getIs_perfect() == 0) {
                // 跳转到完善资料页面
                Bundle bundle = new Bundle();
                bundle.putString("callId", callId);
                SubPageActivity.startSubPageActivity(this, UserDataFragment.class, bundle);
            } else {
                // 跳转主页
                AppLogger.logError("dataObserver callId = " + callId);
                AppRouter.startMainTab();
            }
            finish();
            ToastHelper.showText("登录成功");
        } else if (o instanceof String) {
            ToastHelper.showText(o.toString());
            if (o.equals("密码或者用户名错误，请重新登录")) {
                wrongTime ++;
                if (wrongTime >= 2) {
                    showWrongPasswordDialog();
                }
                tvWrongPassword.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }

    private void setLoginButtonEnable() {
        // Only the background changes, never the enabled state, so clicks still reach onClick and
        // its checks.
        btnLogin.setBackgroundResource(isPhoneReady && isPasswordReady ? R.drawable.shape_button_login : R.drawable.shape_button_login_disable);
    }

}
