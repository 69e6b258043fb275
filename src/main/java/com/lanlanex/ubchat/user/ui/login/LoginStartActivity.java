/*
 * Shows the first sign-in screen, with a looping background video, a phone field, and buttons for
 * password, QQ and WeChat sign-in, each of which refuses to proceed until the agreement box is
 * ticked. An 11-character number enables the next step, which opens the SMS-code activity with
 * that number and the callId from the launching intent. The screen closes itself when LiveBus
 * delivers either of two finish events, so later sign-in screens can end it.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.listener.SimpleTextWatcher;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;

import java.util.HashMap;

public class LoginStartActivity extends AbsLifecycleActivity<LoginViewModel> implements View.OnClickListener {

    private String callId;
    private RelativeLayout rl_next;
    private CheckBox cbAgree;
    private TextView tvAgree;
    private VideoView suf_video;
    private String number;
    private EditText etNumber;
    private ImageView ivDeleteNumber;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_start;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Observers are registered before the views are looked up; they only finish the activity,
        // so they do not depend on the fields set below.
        dataObserver();
        rl_next = findViewById(R.id.rl_next);
        rl_next.setOnClickListener(this);
        cbAgree = findViewById(R.id.cb_agree);
        tvAgree = findViewById(R.id.tv_agree);
        ImageView ivQQ = findViewById(R.id.iv_qq);
        ImageView ivWeChat = findViewById(R.id.iv_wechat);
        ImageView ivPasswordOrCode = findViewById(R.id.iv_password_or_code);
        etNumber = findViewById(R.id.et_phone);
        ivDeleteNumber = findViewById(R.id.iv_delete_number);
        ivDeleteNumber.setOnClickListener(this);
        ivQQ.setOnClickListener(this);
        ivWeChat.setOnClickListener(this);
        ivPasswordOrCode.setOnClickListener(this);
        // A transparent highlight stops a tapped span from being painted with a background.
        tvAgree.setHighlightColor(getResources().getColor(android.R.color.transparent));
        // Tapping the agreement text flips the checkbox, so the text works as a larger hit area.
        tvAgree.setOnClickListener(v -> cbAgree.setChecked(!cbAgree.isChecked()));
        tvAgree.setText("已阅读并同意");
        tvAgree.append(getResources().getString(R.string.app_real_name));
        tvAgree.append(buildUserSpannableString("《用户协议》"));
        tvAgree.append("与");
        tvAgree.append(buildCommentSpannableString("《隐私政策》"));
        // LinkMovementMethod is what lets the ClickableSpan pieces receive taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());

        suf_video = findViewById(R.id.suf_video);
        String packageName = getPackageName();
        // The video is addressed as a raw resource by package name and resource id.
        String uri = "android.resource://" + packageName + "/" + R.raw.video_login_jiguang;
        suf_video.setVideoURI(Uri.parse(uri));
        suf_video.start();
        // Restarting on completion covers the first run; after that, setLooping makes the player
        // repeat on its own.
        suf_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });

        // Runs only when AppMemContext.shareUrl is non-empty; that value is posted as tpns_token
        // with an empty account and os "1", and the reply is ignored.
        if (!TextUtils.isEmpty(AppMemContext.shareUrl)) {
            HashMap<String, String> param = new HashMap<>();

            param.put("tpns_token", AppMemContext.shareUrl);
            param.put("account", "");
            param.put("os", "1");
            ApiClient.getInstance().requestStringMap("/ucenter/tpns/bindAccount", param, new ApiClient.ResultCallback<BaseResponse>() {
                @Override
                public void callback(BaseResponse data) {
                }
            });
        }
        etNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (trim.length() > 0) {
                    ivDeleteNumber.setVisibility(View.VISIBLE);
                } else {
                    ivDeleteNumber.setVisibility(View.GONE);
                }

                // Only the length is checked: exactly 11 characters enables the next button,
                // whatever they are.
                if (trim.length() == 11) {
                    rl_next.setEnabled(true);
                } else {
                    rl_next.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the pause in onPause, so playback follows whether the screen is in front.
        suf_video.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        suf_video.pause();
    }

    /**
     * Wraps the whole text in one clickable span that opens the user agreement page, drawn white
     * without underline.
     */
    private SpannableString buildUserSpannableString(String content) {
        SpannableString style = new SpannableString(content);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                ShowWebActivity.start(LoginStartActivity.this, UrlConfig.userAgreementUrl, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#FFFFFF"));
                ds.setUnderlineText(false);
            }
        }, 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Same pattern as the agreement span, but it opens the privacy policy page in its own color.
     */
    private SpannableString buildCommentSpannableString(String content) {
        SpannableString style = new SpannableString(content);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ShowWebActivity.start(LoginStartActivity.this, UrlConfig.privacyPolicyUrl, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#7B6DE5"));
                ds.setUnderlineText(false);
            }
        }, 0, style.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // May be null when the launcher passes no callId; it is only forwarded to the next
        // screens.
        callId = getIntent().getStringExtra("callId");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_password_or_code) {
            // Every sign-in branch repeats this agreement check before starting anything.
            if (!cbAgree.isChecked()) {
                ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                return;
            }
            Intent passwordIntent = new Intent(this, PhonePasswordLoginActivity.class);
            passwordIntent.putExtra("callId", callId);
            passwordIntent.putExtra("isshowback", true);
            startActivity(passwordIntent);
            StatisticsUtils.reportEvent("A5");

        } else if (id == R.id.rl_next) {
            if (!cbAgree.isChecked()) {
                ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                return;
            }
            number = etNumber.getText().toString();
            // The length is checked again on tap, using the same rule as the watcher that gates
            // the button.
            if (number.length() != 11) {
                ToastHelper.showText("请输入正确手机号");
                return;
            }
            jumpNext();

        } else if (id == R.id.iv_qq) {

            if (!cbAgree.isChecked()) {
                ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                return;
            }

            Intent aIntentqq = new Intent(this, ThirdLoginHandlerActivity.class);
            // login_type 1 selects QQ here, and 2 selects WeChat below; both pass from 1 and
            // callId to the same handler activity.
            aIntentqq.putExtra("login_type", 1);
            aIntentqq.putExtra("callId", callId);
            aIntentqq.putExtra("from", 1);
            startActivity(aIntentqq);
            StatisticsUtils.reportEvent("A3");

        } else if (id == R.id.iv_wechat) {
            if (!cbAgree.isChecked()) {
                ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                return;
            }
            Intent aIntent = new Intent(this, ThirdLoginHandlerActivity.class);
            aIntent.putExtra("login_type", 2);
            aIntent.putExtra("callId", callId);
            aIntent.putExtra("from", 1);
            startActivity(aIntent);

        } else if (id == R.id.iv_delete_number) {
            // Clearing the text fires the watcher, which hides this icon and disables the next
            // button.
            etNumber.setText("");
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Either event closes this screen; its payload is not read.
        LiveBus.getInstance().getEvent("login_start", String.class).observe(this, s -> {
            finish();
        });
        LiveBus.getInstance().getLiveData("phone_act_finish", Integer.class).observe(this, phoneFinish -> {
            finish();
        });
    }

    private void jumpNext() {
        // Opens the SMS-code sign-in screen with the back button shown and type PhoneCode.
        Intent codeIntent = new Intent(this, PhoneCodeLoginActivity.class);
        codeIntent.putExtra("callId", callId);
        codeIntent.putExtra("isshowback", true);
        codeIntent.putExtra("type", "PhoneCode");
        // The typed number goes along; the validate and type extras carry fixed strings.
        codeIntent.putExtra("login_phone", number);
        codeIntent.putExtra("logo_validate", "LOGIN_VALIDATE");
        codeIntent.putExtra("logo_type", "LOGIN_TYPE");

        startActivity(codeIntent);
        StatisticsUtils.reportEvent("A5");
    }

}
