/*
 * Second step of phone binding: the user enters the six-digit code sent to the phone number passed
 * in the arguments, and can ask for a new code after a 59-second countdown. initView starts the
 * countdown at once, the text watcher enables the bind button only at six characters, and a click
 * sends the phone, code and bind type to the view model. Responses come back through LiveBus
 * topics observed in dataObserver. A successful bind updates the cached user's phone and, one
 * second later through the handler, finishes the activity and posts bindPhoneSuccess.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class BindCodeFragment extends AbsLifecycleFragment<LoginViewModel> implements View.OnClickListener {
    /**
     * Message codes for the handler below. Each branch restores the send-code view and hides the
     * loading image before doing its own work.
     */
    private static final int MSG_SHOW_SEND_CODE = 1;
    private static final int MSG_LOGIN_RESULT = 2;
    private static final int MSG_BIND_SUCCESS = 3;
    /**
     * Delay in milliseconds before the handler reacts to a send-code or bind success.
     */
    private static final int DELAY_MILLIS = 1000;

    public static final String LOGIN_PHONE_KEY = "login_phone";
    public static final String LOGO_VALIDATE_KEY = "logo_validate";
    public static final String BIND_TYPE_KEY = "bind_type";

    private TextView bindButton;
    private TextView sendCodeView;
    private TextView titleView;
    private TextView tipsView;
    private ImageView loadingView;
    private EditText codeInput;

    private String phone;
    private String code;
    /**
     * Passed on to the profile-completion page when a login result reports an unfinished profile.
     */
    private String callId;
    private String bindType;


    /**
     * Created with the fragment on the main thread, so handleMessage updates views on that thread.
     */
    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_SEND_CODE) {
                sendCodeView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else if (msg.what == MSG_LOGIN_RESULT) {
                sendCodeView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                handleLoginResult(msg.obj);
            } else if (msg.what == MSG_BIND_SUCCESS) {
                sendCodeView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                finishWithResult();
            }

        }
    };

    /**
     * The finish happens before the bindPhoneSuccess event is posted. BindPhoneActivity2 listens
     * for that event and closes too, so the whole bind flow unwinds, also when the user has left
     * this page before the delayed success message runs.
     */
    private void finishWithResult() {
        if (getActivity() != null) {
            getActivity().finish();
        }
        LiveBus.getInstance().postValue(EventTopics.bindPhoneSuccess, true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.user_fragment_update_bind_phone;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // Phone and bind type are read under the public constants and callId under a literal key;
        // a missing key leaves the field null.
        phone = bundle.getString(LOGIN_PHONE_KEY);
        callId = bundle.getString("callId");
        bindType = bundle.getString(BIND_TYPE_KEY);
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        titleView = getViewById(R.id.tv_fqbar_title);
        titleView.setText("绑定手机号码");
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(this::onLeftClick);
        codeInput = getViewById(R.id.et_code);
        sendCodeView = getViewById(R.id.tv_send_code);
        tipsView = getViewById(R.id.tv_tips);
        loadingView = getViewById(R.id.iv_load);
        bindButton = getViewById(R.id.tv_bind_ok);
        bindButton.setOnClickListener(this);
        // Stays disabled until the watcher sees exactly six characters.
        bindButton.setEnabled(false);
        sendCodeView.setOnClickListener(this);
        codeInput.addTextChangedListener(codeWatcher);
        // Starting the countdown here locks the resend view from the first frame, which matches
        // the tip that a code has already been sent.
        startCountdown();
        tipsView.setText("已发送验证码至" + phone);
    }

    private void onLeftClick(View view) {
        getActivity().finish();
    }

    TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // code is written only at exactly six characters, so it holds a six-character value
        // whenever the button is enabled. Typing a seventh character disables the button without
        // clearing code.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 6) {
                code = s.toString();
                bindButton.setEnabled(true);
            } else {
                bindButton.setEnabled(false);
            }
        }
    };

    private void submitBind() {
        // Sends the code captured by the watcher, not the current field text.
        mViewModel.verifyBindingMobile(phone, code, bindType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind_ok) {
            submitBind();
        } else if (v.getId() == R.id.tv_send_code) {
            // This click does not disable the view; the countdown that restarts on a successful
            // send does.
            mViewModel.sendBindingCode(phone);
        }

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // The observers are bound to this fragment's lifecycle, so they stop once it is destroyed.
        LiveBus.getInstance().getLiveData(mViewModel.bindResultEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleBindResponse((BaseResponse<?>) obj);
            }

            private void handleBindResponse(BaseResponse<?> response) {
                loadingView.setVisibility(View.GONE);
                if (response != null && response.getCode() == 200) {
                    ToastHelper.showText(response.getMessage());
                    // The cached user carries the new number before the screen closes.
                    AppMemContext.getUserEntity().setPhone(phone);
                    // Finishing waits DELAY_MILLIS (1000 ms) so the success toast shows first;
                    // MSG_BIND_SUCCESS then leads to finishWithResult.
                    handler.sendEmptyMessageDelayed(MSG_BIND_SUCCESS, DELAY_MILLIS);
                    AppLogger.logError("CodeFragment", "onChanged: 2020/5/6绑定成功");
                } else {
                    // On failure the screen stays open and the button stays enabled, so the user
                    // can correct the code and try again.
                    if (response != null) {
                        ToastHelper.showText(response.getMessage());
                    }
                    AppLogger.logError("CodeFragment", "onChanged: 2020/5/6绑定失败");
                }
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.sendCodeEvent, BaseResponse.class)
                .observe(this, response -> handleSendCodeResponse((BaseResponse<?>) response));
    }

    private void handleSendCodeResponse(BaseResponse<?> response) {
        // On success the countdown restarts at 59s, and one second later the handler shows the
        // send-code view and hides the loading image.
        if (response != null && response.getCode() == 200) {
            startCountdown();
            handler.sendEmptyMessageDelayed(MSG_SHOW_SEND_CODE, DELAY_MILLIS);
            ToastHelper.showText("验证码已发送");
        } else {
            // On failure the send-code view is re-enabled and shown so the user can retry at once.
            if (sendCodeView != null) {
                sendCodeView.setEnabled(true);
                sendCodeView.setVisibility(View.VISIBLE);
            }
            if (response != null) {
                ToastHelper.showText(response.getMessage());
            }
        }
    }

    private void handleLoginResult(Object result) {
        // There are two result shapes: a UserEntity means login succeeded, and a String is an
        // error message to show.
        if (result instanceof UserEntity) {
            UserEntity userEntity = (UserEntity) result;
            ToastHelper.showText("登录成功");
            // is_perfect 0 opens the profile page with the nickname and avatar filled in; any
            // other value goes straight to the main tab. In both cases this activity then
            // finishes.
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
            String msg = (String) result;
            ToastHelper.showText(msg);
            sendCodeView.setVisibility(View.VISIBLE);
        }
    }

    private Disposable countdownDisposable;

    private void startCountdown() {
        // take(59) keeps ticks 0 to 58, and map turns each into 59 - tick. The label therefore
        // runs 59s, 58s … 1s, one step per second starting immediately, and onComplete then resets
        // it.
        final long interval = 59;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(interval)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return interval - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Runs before the first tick. It keeps the disposable for cancelCountdown,
                        // and grays out and disables the view for the whole run.
                        countdownDisposable = d;
                        sendCodeView.setTextColor(getResources().getColor(R.color.color_bdbdbd));
                        sendCodeView.setEnabled(false);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        updateCountdownText(aLong);
                    }

                    private void updateCountdownText(Long aLong) {
                        sendCodeView.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // After the last tick (1s), the view gets back its normal colour and label
                        // and becomes clickable again.
                        sendCodeView.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                        sendCodeView.setText("获取验证码");
                        sendCodeView.setEnabled(true);
                        cancelCountdown();
                    }
                });
    }

    public void cancelCountdown() {
        // Does nothing if no countdown has subscribed yet.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the ticker so no further emissions touch this fragment's views after destruction.
        cancelCountdown();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // 透明状态栏
        ImmersionBar.with(this)
                .fullScreen(true)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .init();
    }
}
