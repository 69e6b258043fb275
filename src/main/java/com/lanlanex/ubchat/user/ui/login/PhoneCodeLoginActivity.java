/*
 * Phone-number login screen where the user types a number, accepts the agreement and requests an
 * SMS code, or switches to password, QQ or WeChat login. Setup reads the intent extras and starts
 * the carrier pre-login check, which can divert to one-key login. It also builds the views, wires
 * listeners and asks the view model for status. Results come back through LiveBus observers: a
 * successful code request opens the code-entry screen. A successful bind response posts a delayed
 * message to the handler, which announces the bind and closes the screen.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;
import com.lanlanex.ubchat.user.utils.OnekeyLoginHelper;
import com.lanlanex.ubchat.user.utils.PhoneNumberFormatter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @ClassName: PhoneCodeLoginActivity
 * @Description: 手机验证码登录
 */
public class PhoneCodeLoginActivity extends AbsLifecycleActivity<LoginViewModel> implements View.OnClickListener {


    /**
     * Static so the static preLogin method can log with it as well as instance code.
     */
    private static final String TAG = "PhoneCodeLoginActivity";

    /**
     * Intent extra keys read in initBundleData; callers putting extras for this screen must use
     * these same strings.
     */
    public static final String LOGIN_TYPE = "logo_type";

    public static final String LOGIN_PHONE = "login_phone";

    public static final String LOGIN_VALIDATE = "logo_validate";

    private TextView tvAgree;

    private CheckBox cbAgree;

    private LinearLayout llPhone;

    private EditText etNumber;

    private TextView btnSendCode;

    private ImageView ivDeleteNumber;

    private ImageView ivLeftBack;

    /**
     * Phone number with spaces removed, set only when the send-code button passes its checks, and
     * later handed to the code-entry screen.
     */
    private String number;

    private ImageView mIvLoad;

    /**
     * Read from the "isshowback" extra, defaulting to true when the extra is missing.
     */
    private boolean isShowBack;

    /**
     * Opens this screen from any Context, passing callId through so the later login screens can
     * forward it.
     */
    public static void start(Context activity, String callId) {
        Intent intent = new Intent(activity, PhoneCodeLoginActivity.class);
        intent.putExtra("callId", callId);
        CommUtils.startActivity(activity, intent);
    }

    private boolean isback = true;

    /**
     * Message codes for the handler below; JUMP is posted by the codeLoginEvent observer and
     * BIND_PHONE by the bind-success path.
     */
    private static final int LOAD_DISMISS = 1;

    private static final int JUMP = 2;

    private static final int BIND_PHONE = 3;

    /**
     * Delay in milliseconds applied to both posted messages before the handler reacts.
     */
    private static final int TIME_DELAYED_DISMISS = 500;


    /**
     * Created while the activity is constructed, so it uses that thread's looper; onDestroy clears
     * its queue so a delayed message cannot reach a finished activity.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == LOAD_DISMISS) {
                mIvLoad.setVisibility(View.GONE);
            } else if (msg.what == JUMP) {
                // login results are not acted on here
            } else if (msg.what == BIND_PHONE) {
                mIvLoad.setVisibility(View.GONE);
                // Hides the loader first so the indicator is gone before the screen closes.
                bindHandle();
            }
        }
    };

    /**
     * Broadcasts true on eventTopic28 so other screens learn the bind finished, then closes this
     * one.
     */
    private void bindHandle() {
        LiveBus.getInstance().postValue(EventTopics.eventTopic28, true);
        finish();
    }

    private String type;
    private String phone;
    private String mValidate;
    /**
     * Defaults to "PhoneCode" but is replaced by the LOGIN_TYPE extra in initBundleData, which can
     * make it null; TextUtils.equals then simply returns false.
     */
    private String mLoginType = "PhoneCode";

    private boolean isBindType() {
        return TextUtils.equals("binding", mLoginType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_phone_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initView must run first because initData and initEvent use the view fields it assigns.
        super.initViews(savedInstanceState);

        StatisticsUtils.reportPage("dssLogin_phoneCode");
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        ivLeftBack.setOnClickListener(this);
        btnSendCode.setOnClickListener(this);
        ivDeleteNumber.setOnClickListener(this);
        // Added after the formatting watcher from initView, so by the time this runs the text
        // already has its formatting. Android calls watchers in the order they were added.
        etNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // An empty field also forces the button off here, though the length check below
                // does the same.
                if (text.length() > 0) {
                    ivDeleteNumber.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteNumber.setVisibility(View.GONE);
                    btnSendCode.setAlpha(1.0f);
                    btnSendCode.setEnabled(false);
                }
                // Only a text of exactly 13 characters enables the button. onClick then strips
                // spaces and still demands 11 digits, so the 13 characters must include two spaces
                // to pass.
                if (text.length() == 13) {
                    btnSendCode.setTextColor(getResources().getColor(R.color.color_333333));
                    btnSendCode.setAlpha(1.0f);
                    btnSendCode.setEnabled(true);
                } else {
                    btnSendCode.setTextColor(getResources().getColor(R.color.color_999999));
                    btnSendCode.setAlpha(1.0f);
                    btnSendCode.setEnabled(false);
                }
            }
        });
    }

    private void initData() {
        // Runs only when AppMemContext.shareUrl is non-empty. It sends that value as tpns_token
        // with an empty account and os "1", and the response is ignored.
        if (!TextUtils.isEmpty(AppMemContext.shareUrl)) {
            ConcurrentHashMap<String, String> accountMap = new ConcurrentHashMap<>();
            accountMap.put("tpns_token", AppMemContext.shareUrl);
            accountMap.put("account", "");
            accountMap.put("os", "1");
            ApiClient.getInstance().requestConcurrentMap("/ucenter/tpns/bindAccount", accountMap, new ApiClient.ResultCallback<BaseResponse>() {
                @Override
                public void callback(BaseResponse response) {

                }
            });
        }
        RelativeLayout.LayoutParams ivParam = (RelativeLayout.LayoutParams) ivLeftBack.getLayoutParams();
        // Pushes the back arrow below the notch by adding notchScreenHeight to a 21.5 dp margin;
        // for example, on a density-2 screen with a 60 px notch the margin is 43 + 60 = 103 px.
        ivParam.topMargin = DisplayUtils.DensityHelper.dp2px(this, 21.5f) + notchScreenHeight;
        ivLeftBack.setLayoutParams(ivParam);
        // Starts disabled so a code cannot be requested before the text watcher sees a full
        // number.
        btnSendCode.setAlpha(1.0f);
        btnSendCode.setEnabled(false);

        mViewModel.loadNetEaseCodeStatus();
    }

    private void initView() {
        cbAgree = findViewById(R.id.cb_agree);
        tvAgree = findViewById(R.id.tv_agree);
        ImageView ivQQ = findViewById(R.id.iv_qq);
        ImageView ivWechat = findViewById(R.id.iv_wechat);
        ImageView ivPasswordOrCode = findViewById(R.id.iv_password_or_code);
        ivQQ.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        ivPasswordOrCode.setOnClickListener(this);

        // A transparent highlight stops the clickable agreement links from showing a coloured box
        // when tapped.
        tvAgree.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Tapping the text also flips the checkbox, so the whole line acts as the agreement
        // toggle.
        tvAgree.setOnClickListener(view -> cbAgree.setChecked(!cbAgree.isChecked()));
        cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> {
            //隐藏提示
            if (mTvHint.getVisibility() == View.VISIBLE) {
                mTvHint.setVisibility(View.INVISIBLE);
            }
        });

        // Builds "read and agree to" plus the app name, then two clickable titles joined by "and".
        tvAgree.setText("已阅读并同意");
        tvAgree.append(getResources().getString(R.string.app_real_name));
        SpannableString userSpannable = buildUserSpannableString("《用户协议》");
        tvAgree.append(userSpannable);
        tvAgree.append("和");
        tvAgree.append(buildCommentSpannableString("《隐私政策》"));
        // Without LinkMovementMethod the ClickableSpans would draw but never receive clicks.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());

        llPhone = findViewById(R.id.ll_phone);
        etNumber = findViewById(R.id.et_phone);
        etNumber.addTextChangedListener(new PhoneNumberFormatter.PhoneFormatWatcher(etNumber));

        btnSendCode = findViewById(R.id.btn_send_code);
        ivDeleteNumber = findViewById(R.id.iv_delete_number);
        ivLeftBack = findViewById(R.id.iv_left_back);
        mIvLoad = findViewById(R.id.iv_load);
        mTvHint = findViewById(R.id.tv_hint);
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        if (intent != null) {
            // callId is kept for forwarding to every login screen this one opens.
            callId = intent.getStringExtra("callId");
            isShowBack = intent.getBooleanExtra("isshowback", true);
            type = intent.getStringExtra("type");
            phone = intent.getStringExtra(LOGIN_PHONE);
            mValidate = intent.getStringExtra(LOGIN_VALIDATE);
            mLoginType = intent.getStringExtra(LOGIN_TYPE);
            // Pre-login starts as soon as the extras are read, so one-key login may take over
            // before the user types anything.
            preLogin(this, callId);
        }
    }

    /**
     * 预取号(做极光校验)
     */
    public static void preLogin(Activity activity, String callId) {
        // The loading dialog stays up until the pre-login callback runs, which the 3000 ms timeout
        // bounds.
        LoadingDialog.showDefaultDialog(activity);
        AppLogger.logInfo(TAG, "极光认证preLogin初始化的状态：" + JVerificationInterface.isInitSuccess());
        JVerificationInterface.preLogin(activity, 3000, (code, msg) -> {
            LoadingDialog.dismissDialog();
            AppLogger.logInfo(TAG, "preLogin:" + "code=" + code + ",message=" + msg);
            // Only a callback code of exactly 7000 hands off to one-key login; any other code just
            // closes the dialog and leaves this screen in use.
            if (code == 7000) {
                OnekeyLoginHelper.loginOneKey(activity, callId);
            }
        });
    }

    private String callId;
    private TextView mTvHint;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_send_code) {
            KeyboardUtils.hideSoftInput(this);
            // Spaces from the formatting watcher are removed before counting, so 11 means 11 raw
            // characters.
            number = etNumber.getText().toString();
            number = number.replace(" ", "");
            if (number.length() != 11) {
                ToastHelper.showText("请输入正确手机号");
                return;
            }
            //没有同意用户协议隐私政策
            if (!cbAgree.isChecked()) {
                mTvHint.setVisibility(View.VISIBLE);
                return;
            }
            mViewModel.sendLoginCode("", number, "");
            // The button is hidden while the request runs so it cannot be tapped twice; it is
            // shown again by the smsLoginEvent observer on failure and by onResume on return.
            btnSendCode.setVisibility(View.GONE);
            mIvLoad.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_left_back) {
            finish();
        } else if (id == R.id.iv_delete_number) {
            etNumber.setText("");
        } else if (id == R.id.tv_send_code) {
            // Resends with the number stored by the last successful send-button press, without
            // rechecking length or agreement.
            mViewModel.sendLoginCode("", number, "");
        }


        // This second chain runs after the first, so each of the three alternative logins repeats
        // the agreement check before leaving the screen.
        if (id == R.id.iv_password_or_code) {
            if (!cbAgree.isChecked()) {
                mTvHint.setVisibility(View.VISIBLE);
                return;
            }
            Intent intent = new Intent(this, PhonePasswordLoginActivity.class);
            intent.putExtra("callId", this.callId);
            intent.putExtra("isshowback", true);
            startActivity(intent);
            StatisticsUtils.reportEvent("A5");
        } else if (id == R.id.iv_qq) {
            if (!cbAgree.isChecked()) {
                mTvHint.setVisibility(View.VISIBLE);
                return;
            }
            Intent ot = new Intent(this, ThirdLoginHandlerActivity.class);
            // login_type 1 is used for QQ and 2 for WeChat below; both pass from = 1 and the
            // callId.
            ot.putExtra("login_type", 1);
            ot.putExtra("callId", callId);
            ot.putExtra("from", 1);
            startActivity(ot);
            // Only the password and QQ routes report a statistics event; WeChat reports none.
            StatisticsUtils.reportEvent("A3");
        } else if (id == R.id.iv_wechat) {
            if (!cbAgree.isChecked()) {
                mTvHint.setVisibility(View.VISIBLE);
                return;
            }
            Intent ot = new Intent(this, ThirdLoginHandlerActivity.class);
            ot.putExtra("login_type", 2);
            ot.putExtra("callId", callId);
            ot.putExtra("from", 1);
            startActivity(ot);
        } else if (id == R.id.iv_delete_number) {
            etNumber.setText("");
        }
    }

    /**
     * Marks the screen as past the phone step and hides the number row.
     */
    private void jumpNext() {
        isback = false;
        llPhone.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts back the send button hidden in onClick, for instance when the user returns from the
        // code-entry screen.
        mIvLoad.setVisibility(View.GONE);
        btnSendCode.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Any Integer posted on "phone_act_finish" closes this screen, whatever its value.
        LiveBus.getInstance().getLiveData((Object) "phone_act_finish", Integer.class).observe(this, integer -> {
            finish();
        });

        //验证码
        LiveBus.getInstance().getLiveData((Object) mViewModel.smsLoginEvent, BaseResponse.class).observe(this, baseResponse -> {
            // Only code 200 counts as sent. On success the loader stays visible until onResume,
            // while any other result or a null response restores the button at once. A message is
            // toasted only when a response exists.
            if (baseResponse != null && baseResponse.getCode() == 200) {
                ToastHelper.showText("验证码已发送");
                Intent intent = new Intent(this, PhoneCodeLoginYzmActivity.class);
                // Passes the stripped 11-digit number so the next screen shows it without spaces.
                intent.putExtra("phone_id", number);
                intent.putExtra("callId", callId);
                startActivity(intent);
            } else {
                mIvLoad.setVisibility(View.GONE);
                btnSendCode.setVisibility(View.VISIBLE);
                if (baseResponse != null)
                    ToastHelper.showText(baseResponse.getMessage());
            }
        });

        LiveBus.getInstance().getLiveData((Object) mViewModel.codeLoginEvent, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                // The login result rides on the message's obj and is delivered after the shared
                // 500 ms delay.
                Message hMsg = Message.obtain();
                hMsg.what = JUMP;
                hMsg.obj = object;
                handler.sendMessageDelayed(hMsg, TIME_DELAYED_DISMISS);
            }
        });

        LiveBus.getInstance().getLiveData((Object) mViewModel.mobileStatusEvent, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse status) {

                handleMobileStatus(status);
            }

            private void handleMobileStatus(BaseResponse o) {
                // On code 200 the server message is toasted and the cached user's phone becomes
                // the LOGIN_PHONE extra. BIND_PHONE is then queued, so the screen closes 500 ms
                // later. Any other result only logs.
                if (o != null && o.getCode() == 200) {
                    ToastHelper.showText(o.getMessage());

                    if (AppMemContext.getUserEntity() != null) {
                        AppMemContext.getUserEntity().setPhone(phone);
                    }
                    handler.sendEmptyMessageDelayed(BIND_PHONE, TIME_DELAYED_DISMISS);
                    AppLogger.logInfo("CodeFragment", "onChanged: 绑定成功");
                } else {
                    AppLogger.logInfo("CodeFragment", "onChanged: 绑定失败");
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true)
                .init();
    }

    /**
     * A UserEntity result means login succeeded. When getIs_perfect() is 0 the profile-completion
     * page opens with callId, nickname and avatar; otherwise the main tab starts. A String result
     * is only toasted.
     */
    private void jumpAnother(Object object) {
        if (object instanceof UserEntity) {
            UserEntity loginInfo = (UserEntity) object;
            ToastHelper.showText("登录成功");
            Bundle bundle = new Bundle();
            if (loginInfo.getIs_perfect() == 0) {
                bundle.putString("callId", this.callId);
                bundle.putString("key_name", loginInfo.getNickname());
                bundle.putString("key_avatar", loginInfo.getHeadimage());
                SubPageActivity.startSubPageActivity(this, UserDataFragment.class, bundle);
            } else {
                AppLogger.logInfo("dataObserver callId = " + this.callId);
                CcProxy.startMainTab();
            }
        } else if (object instanceof String) {
            String msg = (String) object;
            ToastHelper.showText(msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message and callback, so a queued BIND_PHONE cannot
        // finish an already destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置用户协议
     */
    private SpannableString buildUserSpannableString(String msg) {
        SpannableString spannableString = new SpannableString(msg);

        // 可点击文字，无下划线
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowWebActivity.start(PhoneCodeLoginActivity.this, UrlConfig.userAgreementUrl, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFFFFF"));
                ds.setUnderlineText(false);
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text appended next to the span from joining the link.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 隐私政策
     */
    private SpannableString buildCommentSpannableString(String msg) {
        SpannableString spannableString = new SpannableString(msg);

        // 可点击文字，无下划线
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowWebActivity.start(PhoneCodeLoginActivity.this, UrlConfig.privacyPolicyUrl, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFFFFF"));
                ds.setUnderlineText(false);
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;

    }
}
