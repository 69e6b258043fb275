/*
 * Supports phone binding through the JVerification one-key auth page and fallback screens.
 * startOneKeyBind launches PhoneCodeLogin2Activity and holds the code that styles the SDK page
 * with custom views and requests a token. Those views wire their clicks to startBindPhone
 * (BindPhoneActivity2) or startThirdLogin (ThirdLoginHandlerActivity). Both of those post on the
 * "splash_finish" LiveBus key right after launching. The static tipsViewRef keeps a weak reference
 * to the latest tips view.
 */
package com.lanlanex.ubchat.user.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.widget.HintToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.login.PhoneCodeLogin2Activity;
import com.lanlanex.ubchat.user.ui.login.BindPhoneActivity2;
import com.lanlanex.ubchat.user.ui.login.ThirdLoginHandlerActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Random;

//绑定手机号一键登录
public class OneKeyBindHelper {
    private static final String TAG = "OneKeyBindHelper";

    //极光
    public static void preLogin(Context context) {
        // Asks the SDK to prefetch pre-login state with a 1500 ms timeout. The result code and
        // message are only logged at error level; nothing is returned or stored.
        JVerificationInterface.preLogin(context, 1500, new PreLoginListener() {
            @Override
            public void onResult(int code, String content) {
                AppLogger.logError(TAG, "[" + code + "]message=" + content);
            }
        });
    }

    /**
     * 一键绑定
     */
    public static void startOneKeyBind(Context context, String callId, boolean isBack) {
        CommUtils.startIntent(context, new Intent(context, PhoneCodeLogin2Activity.class));
        if (context != null) return;

        ArrayList<PrivacyBean> privacyBeans = new ArrayList<>();
        privacyBeans.add(new PrivacyBean("《用户协议》", UrlConfig.userAgreementUrl, "以及"));
        privacyBeans.add(new PrivacyBean("《隐私政策》", UrlConfig.privacyPolicyUrl, "和"));
        int screenWidth = UiUtils.getPixelSize(context, DisplayUtils.DensityHelper.getScreenWidth(context));
        int screenHeight = UiUtils.getPixelSize(context, DisplayUtils.DensityHelper.getScreenHeight(context));
        // Offsets scale with the screen. For example, a screenWidth of 1080 gives numFieldOffsetY
        // 453 (453.6 truncated by the cast), and a screenHeight of 2340 gives offset 1609 (1609.92
        // truncated).
        int numFieldOffsetY = (int) (screenWidth * 0.42);
        int offset = (int) (screenHeight * 0.688);
        // Resource URI of the raw login video, set as the auth page's background video in the
        // config below.
        String uri = "android.resource://" + context.getPackageName() + "/" + R.raw.video_login_jiguang;
        //提示toast view
        View testToastView=createTipsView(context);
        // A fresh tips view is built on each call. The static field holds it only weakly, so the
        // field alone does not keep the view, or the Context it was inflated with, alive.
        tipsViewRef=new WeakReference<>(testToastView);
        // The login button sits at 0.48 of screenWidth, just below the number field at 0.42. The
        // three custom views are registered with no SDK click listener because each one wires its
        // own. The privacy box starts unchecked.
        JVerifyUIConfig config = new JVerifyUIConfig.Builder()
                .setAuthBGVideoPath(uri, null)
                .setNavHidden(true)
                .setStatusBarColorWithNav(false)//Android 状态栏背景色是否与导航栏(标题栏)一致
                .setStatusBarHidden(false)
                .setStatusBarDarkMode(false)
                .setStatusBarTransparent(false)
                .setLogoHidden(true)
                .setSloganBottomOffsetY(30)
                .setNumberColor(Color.parseColor("#333333"))
                .setNumberSize(19)
                .setNumberTextBold(true)
                .setNumFieldOffsetY(numFieldOffsetY)
                //登录按钮
                .setLogBtnText("用此手机号一键绑定")
                .setLogBtnTextBold(true)
                .setLogBtnTextSize(14)
                .setLogBtnTextColor(Color.parseColor("#FF000000"))
                .setLogBtnImgPath("login_btn_bg_white")
                .setLogBtnWidth(265)
                .setLogBtnHeight(59)
                .setLogBtnTextBold(true)
                .setLogBtnOffsetY((int) (screenWidth * 0.48))
                //选择框
                .setCheckedImgPath("ic_login_checked")
                .setUncheckedImgPath("ic_login_normal")
                .addCustomView(createAnotherPhoneView(context, callId, numFieldOffsetY, offset), false, null)
                .addCustomView(createBottomView(context, callId), false, null)
                .addCustomView(createTopImageView(context, (int) (screenWidth * 0.139)), false, null)

                //隐私协议
                .setAppPrivacyOne("《用户协议》", UrlConfig.userAgreementUrl)
                .setAppPrivacyTwo("《隐私政策》", UrlConfig.privacyPolicyUrl)
                .setAppPrivacyColor(Color.parseColor("#FFCCCCCC"), Color.parseColor("#FFFFFF"))
                .setPrivacyCheckboxHidden(false)
                .setPrivacyCheckboxSize(12)
                .setPrivacyState(false)
                .setPrivacyTextWidth(220)
                .setPrivacyTextCenterGravity(false)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyTextSize(11)
                .setPrivacyText("已阅读并同意", "并使用本机号码登录")
                .setSloganHidden(true)
                .setPrivacyOffsetY(82)
                .setPrivacyCheckboxInCenter(false)
               .enableHintToast(true, HintToastHelper.buildHint(context,"您还没有阅读同意《用户协议》与《隐私政策》"))
                .build();
        // The config must be installed before loginAuth, which opens the page using it.
        JVerificationInterface.setCustomUIWithConfig(config);
        //请求授权
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                AppLogger.logError(" onekey onResult  = " + code);
                // On 6000, content is forwarded as the one-key token with third-party login type
                // 4. Code 6002 is ignored. Any other code falls back to BindPhoneActivity2 with no
                // back button, or to PhoneCodeLogin2Activity when isBack is true.
                if (code == 6000) {
                    startThirdLogin(context, 4, content, callId);
                } else if (code == 6002) {

                } else {
                    AppLogger.logError("jlog loginAuth msg =" + content);
                   if(!isBack){
                       startBindPhone(context, callId, false);
                   }else {
                       // This branch uses context.startActivity directly instead of
                       // CommUtils.startIntent, and unlike startBindPhone it posts no
                       // splash_finish event.
                       Intent intent = new Intent(context, PhoneCodeLogin2Activity.class);
                       context.startActivity(intent);
                   }

                }
            }
        });


    }

    private static View createTopView(Context context) {
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-1, com.blankj.utilcode.util.ConvertUtils.dp2px(264.0F));
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.user_onekey_bind_top, null, false);
        ImageView imageView = view.findViewById(R.id.iv_left_back);

        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        view.setLayoutParams(topParams);
        return view;
    }
    /**
     * Assigned by startOneKeyBind to the most recent tips view. It is null before the first
     * assignment, and get() returns null once the view has been collected.
     */
    public static WeakReference<View> tipsViewRef;
    /**
     * Gives the user_onekey_test_tips layout wrap-content params pinned to the parent's top with a
     * 1dp top margin. The view is returned unattached and without listeners.
     */
    public static  View createTipsView(Context context) {
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.user_onekey_test_tips, null, false);

        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topParams.topMargin = DisplayUtils.DensityHelper.dpToPx(context, 1.0F);
        view.setLayoutParams(topParams);
        return view;
    }
    /**
     * 其他手机号登录
     *
     * @param paddingTop  上边距
     * @param paddingLeft 左边距
     */
    public static View createAnotherPhoneView(Context context, String callId, float paddingTop, float paddingLeft) {
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
        View view = com.zhangyue.we.x2c.X2C.inflate(context, R.layout.user_onekey_one_key_customview_another_phone, null);
        TextView textView = view.findViewById(R.id.tv_other_login);
        // A tap opens BindPhoneActivity2 with the back button shown (isshowback true).
        textView.setOnClickListener(v -> onAnotherPhoneClicked(context, callId, v));

        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // paddingTop is treated as dp and converted to pixels. startOneKeyBind passes
        // numFieldOffsetY here, e.g. 453.
        topParams.topMargin = DisplayUtils.DensityHelper.dpToPx(context, paddingTop);
        view.setLayoutParams(topParams);
        return view;
    }

    /**
     * 其他手机号登录点击事件
     */
    private static void onAnotherPhoneClicked(Context context, String callId, View view) {
        startBindPhone(context, callId, true);
    }

    /**
     * 顶部图片
     */
    public static View createTopImageView(Context context, float paddingTop) {

        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(-2, -2);
        View view = com.zhangyue.we.x2c.X2C.inflate(context, R.layout.user_onekey_one_key_customview_top_img, null);

        topParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Centered horizontally with a dp top margin. startOneKeyBind passes 0.139 of screenWidth,
        // e.g. 150 for a width of 1080 (150.12 truncated).
        topParams.topMargin = DisplayUtils.DensityHelper.dpToPx(context, paddingTop);
        view.setLayoutParams(topParams);
        return view;
    }


    /**
     * 底部布局
     */
    public static View createBottomView(Context context, String callId) {

        RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(-2, -2);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.user_onekey_bottom_custom_view, null, false);
        // The agreement checkbox lives inside this custom view, so the QQ and WeChat taps read its
        // state rather than the SDK's own privacy box.
        CheckBox cbAgree=view.findViewById(R.id.cb_agree);
        ImageView ivQq = view.findViewById(R.id.iv_qq);
        ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When unchecked, a consent toast is shown and nothing starts. When checked,
                // third-party login type 1 starts with no one-key token.
                if(!cbAgree.isChecked()){
                    ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                    return;
                }
                startThirdLogin(context, 1, null, callId);
            }
        });


        ImageView imageViewWeChat = view.findViewById(R.id.iv_wechat);
        imageViewWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!cbAgree.isChecked()){
                    ToastHelper.showText("您还没有阅读同意《用户协议》与《隐私政策》");
                    return;
                }
                startThirdLogin(context, 2, null, callId);
            }
        });


        ImageView imageViewPass = view.findViewById(R.id.iv_password);
        imageViewPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password icon is not gated by the checkbox and goes straight to binding with
                // the back button shown.
                startBindPhone(context, callId, true);
            }
        });

        bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Anchored bottom-center, 90dp above the parent's bottom edge.
        bottomParams.bottomMargin = DisplayUtils.DensityHelper.dpToPx(context, 90.0F);
        view.setLayoutParams(bottomParams);
        return view;
    }


    /**
     * The binding screen is requested first and the splash_finish event is posted afterwards.
     */
    private static void startBindPhone(Context context, String callId, boolean isshowback) {
        Intent intent = new Intent(context, BindPhoneActivity2.class);
        intent.putExtra("callId", callId);
        intent.putExtra("isshowback", isshowback);
        CommUtils.startIntent(context, intent);
        notifySplashFinish();
    }

    /**
     * Extras are login_type, onekey_token and callId. login_type is 1 from iv_qq, 2 from iv_wechat
     * and 4 after a 6000 auth result; onekey_token is null except for type 4. Unlike
     * OnekeyLoginHelper, this method sets no "from" extra.
     */
    private static void startThirdLogin(Context context, int loginType, String token, String callId) {
        Intent intent = new Intent(context, ThirdLoginHandlerActivity.class);
        intent.putExtra("login_type", loginType);
        intent.putExtra("onekey_token", token);
        intent.putExtra("callId", callId);
        CommUtils.startIntent(context, intent);
        notifySplashFinish();
    }

    private static void notifySplashFinish() {
        // Posts a random int from 0 to 9, so two consecutive posts may carry the same value.
        LiveBus.getInstance().postValue("splash_finish", new Random().nextInt(10));
    }
}
