/*
 * Runs one-key phone login with the JVerification SDK. init starts the SDK and announces that it
 * has finished. loginOneKey styles the auth page, requests a token and routes the result code to a
 * login screen. The page's custom views send taps to third-party login or password login, or
 * simply close the page. The static privacyAgreed flag links these parts: loginOneKey clears it,
 * SDK page events set or clear it as the privacy box changes, and the QQ, WeChat and password taps
 * refuse to proceed while it is false.
 */
package com.lanlanex.ubchat.user.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.common.widget.HintToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginActivity;
import com.lanlanex.ubchat.user.ui.login.PhonePasswordLoginActivity;
import com.lanlanex.ubchat.user.ui.login.ThirdLoginHandlerActivity;

import java.util.ArrayList;

/**
 * 一键登录工具类
 */
public class OnekeyLoginHelper {
    private static final String TAG = "OnekeyLoginHelper";
    /**
     * Mirrors the SDK page's privacy checkbox. It is written only by loginOneKey and the page
     * event listener, and read by the bottom view's click handlers.
     */
    private static boolean privacyAgreed;

    /**
     * sdk初始化
     */
    public static void init(Context context) {
        JVerificationInterface.setDebugMode(false);
        //sdk初始化
        JVerificationInterface.init(context, 5000, (code, msg) -> onSdkInitResult(code, msg));
    }

    /**
     * sdk初始化结果回调
     * code= 8000 为初始化成功
     */
    private static void onSdkInitResult(int code, String msg) {
        // Code 8000 only adds a success log. For every code, AppMemContext.isNotified is set and 0
        // is posted on EventTopics.oneKeyInitResult, so listeners learn that init finished but not
        // whether it succeeded.
        if (code == 8000) {
            AppLogger.logError(TAG, "极光认证初始化成功。");
        }
        AppLogger.logError(TAG, "onekeyInitPreLogin:code=" + code + ",msg=" + msg);
        AppMemContext.isNotified = true;
        LiveBus.getInstance().postValue(EventTopics.oneKeyInitResult, 0);

    }

    /**
     * 一键登录
     */
    public static void loginOneKey(Context context, String callId) {
        AppLogger.logError("hahaha", "onekeyLogin");
        StatisticsUtils.recordEvent("dssLogin_oneKey");
        ArrayList<PrivacyBean> privacyBeans = new ArrayList<PrivacyBean>();
        privacyBeans.add(new PrivacyBean("《用户协议》", UrlConfig.userAgreementUrl, "以及"));
        privacyBeans.add(new PrivacyBean("《隐私政策》", UrlConfig.privacyPolicyUrl, "和"));
        SharedPreferences sp = context.getSharedPreferences("bind_yzm", Context.MODE_PRIVATE);
        // Resets bind_choose to false in the bind_yzm preferences. commit() writes synchronously
        // before the page is built.
        sp.edit().putBoolean("bind_choose", false).commit();
        int screenWidth = UiUtils.getPixelSize(context, DisplayUtils.DensityHelper.getScreenWidth(context));
        int screenHeight = UiUtils.getPixelSize(context, DisplayUtils.DensityHelper.getScreenHeight(context));
        int numFieldOffsetY = (int) (screenWidth * 0.42);
        // For a 1080 by 2340 screen: numFieldOffsetY is 453, numFieldOffsetX is 816 (816.66
        // truncated) and offset is 1609.
        int numFieldOffsetX = (int) (screenHeight * 0.349);
        int offset = (int) (screenHeight * 0.688);

        // The number is shown in white at the computed offsets, and start and close animations are
        // off. The two agreements come from privacyBeans, and the privacy box starts unchecked.
        JVerifyUIConfig portraitConfig = new JVerifyUIConfig.Builder()
                .setAuthBGImgPath("ic_user_phone_login_bg")
                .setNavHidden(true)
                .setStatusBarColorWithNav(false)//Android 状态栏背景色是否与导航栏(标题栏)一致
                .setStatusBarHidden(false)
                .setStatusBarDarkMode(false)
                .setStatusBarTransparent(false)
                .setLogoHidden(true)
                .setSloganBottomOffsetY(30)
                .setNumberColor(Color.parseColor("#FFFFFF"))
                .setNumberSize(18)
                .setNumberTextBold(true)
                .setNumFieldOffsetY(numFieldOffsetY)
                .setNumFieldOffsetX(numFieldOffsetX)
                //登录按钮
                .setLogBtnText("一键登录")
                .setLogBtnTextBold(true)
                .setLogBtnTextSize(14)
                .setLogBtnTextColor(Color.parseColor("#FF000000"))
                .setLogBtnImgPath("login_btn_bg_white")
                .setPrivacyOffsetX(40)
                .setLogBtnWidth(265)
                .setLogBtnHeight(59)
                .setLogBtnTextBold(true)
                .setLogBtnOffsetY((int) (screenWidth * 0.48))
                //选择框
                .setCheckedImgPath("ic_login_checked")
                .setUncheckedImgPath("ic_login_normal")
                .setNeedStartAnim(false)
                .setNeedCloseAnim(false)
                .addCustomView(createAnotherPhoneView(context, callId, offset, numFieldOffsetY), false, null)
                .addCustomView(createBottomView(context, callId), false, null)
                .addCustomView(createTopImageView(context, (int) (screenWidth * 0.139)), false, null)
                .setPrivacyNameAndUrlBeanList(privacyBeans)
                .setAppPrivacyColor(Color.parseColor("#FF999999"), Color.parseColor("#FFFFFF"))
                .setPrivacyCheckboxHidden(false)
                .setPrivacyCheckboxSize(16)
                .setPrivacyState(false)
                .setPrivacyTextWidth(220)
                .setPrivacyTextCenterGravity(true)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTextSize(11)
                .setPrivacyText("已阅读并同意", "")
                .setSloganHidden(true)
                .setPrivacyOffsetY(100)
                .setPrivacyCheckboxInCenter(false)
                .enableHintToast(true, HintToastHelper.buildAltHint(context, "您还没有阅读同意《用户协议》与《隐私政策》"))
                .build();
        // One config object serves both portrait and landscape.
        JVerifyUIConfig landScapeConfig = portraitConfig;
        JVerificationInterface.setCustomUIWithConfig(portraitConfig, landScapeConfig);
        // Cleared before the page opens so that a tick from an earlier page cannot unlock the
        // bottom buttons, which matches the box starting unchecked.
        privacyAgreed = false;
        //请求授权
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                AppLogger.logDebug(TAG, "JVerificationInterface.loginAuth code == " + code);
                AppLogger.logDebug(TAG, "JVerificationInterface.loginAuth content == " + content);
                AppLogger.logDebug(TAG, "JVerificationInterface.loginAuth operator == " + operator);
                // On success, content is passed to ThirdLoginHandlerActivity as login type 3.
                // Codes 6002 and 6004 do nothing, and 6006 opens no screen. Any other code falls
                // back to PhoneCodeLoginActivity.
                if (code == 6000) {//loginToken获取成功
                    startThirdLogin(context, 3, content, callId);
                } else if (code == 6002 || code == 6004) {

                } else if (code == 6006) {//清除缓存
                    JVerificationInterface.clearPreLoginCache();
                } else {
                    startPhoneCodeLogin(context, callId);
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int code, String message) {
                // Event codes other than 6 and 7 leave the flag unchanged.
                if (code == 6) {//协议勾选状态为true
                    privacyAgreed = true;
                }
                if (code == 7) {// 协议勾选状态为 false
                    privacyAgreed = false;
                }
            }
        });

    }

    /**
     * 视频背景
     */
    public static View createVideoBackground(Context context) {
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
        View view = com.zhangyue.we.x2c.X2C.inflate(context, R.layout.user_onekey_one_bg_video, null);
        VideoView videoView = view.findViewById(R.id.suf_video);
        String uri = "android.resource://" + context.getPackageName() + "/" + R.raw.video_login_jiguang;

        videoView.setVideoURI(Uri.parse(uri));
        videoView.start();
        // Playback starts at once. On the first completion the player restarts and turns looping
        // on, so later repeats do not depend on this listener.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.start();
                mp.setLooping(true);
            }
        });
        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        view.setLayoutParams(topParams);
        return view;
    }

    /**
     * 其他手机号登录
     *
     * @param top     上边距
     * @param left    左边距
     */
    public static View createAnotherPhoneView(Context context, String callId, float top, float left) {
        // top and left are treated as dp. loginOneKey passes offset (0.688 of screenHeight) as top
        // and numFieldOffsetY as left, e.g. 1609 and 453 before dpToPx.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);

        View view = com.zhangyue.we.x2c.X2C.inflate(context, R.layout.user_onekey_one_key_customview_another_phone, null);
        TextView textView = view.findViewById(R.id.tv_other_login);
        textView.setOnClickListener(v -> onAnotherPhoneClicked(v));

        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topParams.topMargin = DisplayUtils.DensityHelper.dpToPx(context, top);
        topParams.leftMargin = DisplayUtils.DensityHelper.dpToPx(context, left);

        view.setLayoutParams(topParams);
        return view;
    }

    /**
     * 其他手机号登录点击事件
     */
    private static void onAnotherPhoneClicked(View view) {
        // Only closes the SDK auth page; no other screen is started.
        JVerificationInterface.dismissLoginAuthActivity();

    }

    /**
     * 底部布局
     */
    public static View createBottomView(Context context, String callId) {
        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-2, -2);
        View view = com.zhangyue.we.x2c.X2C.inflate(context, R.layout.user_onekey_bottom_custom_view, null);

        ImageView ivQQ = view.findViewById(R.id.iv_qq);
        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // privacyAgreed is read at click time, so ticking the SDK box after the page opens
                // unlocks the button.
                if (!privacyAgreed) {
                    ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                    return;
                }
                startThirdLogin(context, 1, null, callId);
            }
        });

        ImageView imageViewWeChat = view.findViewById(R.id.iv_wechat);
        // The same consent gate is applied inside onWechatClicked.
        imageViewWeChat.setOnClickListener(v -> onWechatClicked(context, callId, v));

        ImageView ivPass = view.findViewById(R.id.iv_password);
        ivPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!privacyAgreed) {
                    ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                    return;
                }
                // After the consent gate, PhonePasswordLoginActivity opens with the back button
                // shown.
                startPhonePasswordLogin(context, callId, true);
            }
        });

        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Anchored bottom-center, 23dp above the parent's bottom.
        bottomParams.bottomMargin = DisplayUtils.DensityHelper.dpToPx(context, 23.0F);
        view.setLayoutParams(bottomParams);
        return view;
    }

    /**
     * 微信登录点击事件
     */
    private static void onWechatClicked(Context context, String callId, View view) {
        if (!privacyAgreed) {
            ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
            return;
        }

        // Login type 2 with a null token. Type 1 comes from the QQ tap and type 3 from a
        // successful one-key result.
        startThirdLogin(context, 2, null, callId);

    }

    /**
     * 顶部图片
     */
    public static View createTopImageView(Context context, float top) {
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
        View view = com.zhangyue.we.x2c.X2C.inflate(context, R.layout.user_onekey_one_key_customview_top_img, null);

        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // top is in dp. loginOneKey passes 0.139 of screenWidth, e.g. 150 for a width of 1080.
        topParams.topMargin = DisplayUtils.DensityHelper.dpToPx(context, top);
        view.setLayoutParams(topParams);
        return view;
    }

    /**
     * 手机号登录
     */
    private static void startPhoneCodeLogin(Context context, String callId) {
        // Fallback for unhandled auth codes. Only callId is passed, with no isshowback or type
        // extras.
        Intent intent = new Intent(context, PhoneCodeLoginActivity.class);
        intent.putExtra("callId", callId);
        CommUtils.startIntent(context, intent);
    }

    private static void startPhoneCodeLoginTyped(Context context, String callId) {
        Intent intent = new Intent(context, PhoneCodeLoginActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("type", "PhoneCode");
        intent.putExtra("isshowback", true);
        CommUtils.startIntent(context, intent);
    }

    /**
     * 密码登录
     */
    private static void startPhonePasswordLogin(Context context, String callId, boolean isshowback) {
        // Its only caller here, the password tap, always passes isshowback as true.
        Intent intent = new Intent(context, PhonePasswordLoginActivity.class);
        intent.putExtra("callId", callId);
        intent.putExtra("isshowback", isshowback);
        CommUtils.startIntent(context, intent);
    }

    /**
     * 第三方登陆
     */
    private static void startThirdLogin(Context context, int thirdType, String oneKeyToken, String callId) {
        // Adds from = 1 alongside the same login_type, onekey_token and callId extras that
        // OneKeyBindHelper uses. No splash_finish event is posted.
        Intent intent = new Intent(context, ThirdLoginHandlerActivity.class);
        intent.putExtra("login_type", thirdType);
        intent.putExtra("onekey_token", oneKeyToken);
        intent.putExtra("callId", callId);
        intent.putExtra("from", 1);
        CommUtils.startIntent(context, intent);
    }
}
