/*
 * Runs a third-party or one-key login inside an otherwise empty screen and sends the user on when
 * it ends. initBundleData reads login_type, from and callId. initViews then starts QQ or WeChat
 * authorization (types 1 and 2), a one-key token login (3) or a mobile-status check for binding a
 * number (4); any other type shows an error and closes. Authorization callbacks pass credentials
 * to the view model, and dataObserver reacts to the events that follow: a returned user triggers a
 * user-info load, and that result, while isGetUserInfo is set, goes to success, which picks phone
 * login, profile completion or the main tab. Error events go to fail, which closes the screen, or
 * to fail2, which keeps it open.
 */
package com.lanlanex.ubchat.user.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.dialog.LoadingDialog2;
import com.lanlanex.ubchat.common.dialog.MessageDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.login.listener.ThirdPartyLoginListener;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.OneKeyBindHelper;
import com.lanlanex.ubchat.user.utils.ThirdLoginUtils;

import java.util.Random;

public class ThirdLoginHandlerActivity extends AbsLifecycleActivity<LoginViewModel> implements ThirdPartyLoginListener {

    private int from;
    private static final String TAG = "ThirdLoginHandler";
    private String callId;
    /**
     * Set true only when loginUserEvent delivers a user, and cleared by the userInfoEvent
     * observer, so only that load ends in success; a load started after binding finds it false and
     * just closes.
     */
    private boolean isGetUserInfo = false;
    private UMShareAPI shareApi;
    /**
     * Read from the login_type extra and -1 when absent, which falls into the "show error and
     * close" branch of initViews.
     */
    private int loginType;
    /**
     * mToken holds the one-key token from the intent for types 3 and 4 and is reused by every
     * binding request, including the one sent from the confirm dialog.
     */
    private String imgUrl , gender , mToken;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Every type except the binding check (4) shows the loading dialog, which success, fail,
        // fail2 and onDestroy dismiss.
        if (loginType != 4) {
            LoadingDialog2.show(this, "正在登录...");
        }

        // Created before authorization starts because it is passed to authorize and is also used
        // by onActivityResult to hand back the authorization result.
        shareApi = UMShareAPI.get(this);

        if (loginType == 1) {
            ThirdLoginUtils.platformAuth.authorize(shareApi, this, SHARE_MEDIA.QQ, this);
        } else if (loginType == 2) {
            ThirdLoginUtils.platformAuth.authorize(shareApi, this, SHARE_MEDIA.WEIXIN, this);
        } else if (loginType == 3) {
            mToken =  getIntent().getStringExtra("onekey_token");
            oneKeyLogin(mToken);
        }else if (loginType == 4){
            mToken =  getIntent().getStringExtra("onekey_token");
            getMobileStatusThird(mToken);
        }else {
            ToastHelper.showText("登录出现异常");
            finish();
        }
        // Recorded for every login type, including the one that immediately closes with an error.
        StatisticsUtils.recordEvent("902");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ToastHelper.showText("返回了");
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        callId = getIntent().getStringExtra("callId");
        // The -1 defaults mark missing extras; initViews branches on loginType and
        // closeLastActivity on from.
        loginType = getIntent().getIntExtra("login_type", -1);
        from  = getIntent().getIntExtra("from",-1);
    }

    private void oneKeyLogin(String token) {
        // One-key login sends empty openId and unionId, with the token in the access-token
        // position and "mobilequick" as the platform.
        mViewModel.thirdPartyLogin("", "", token, "mobilequick");
    }

    private void getMobileStatusThird(String token) {
        mViewModel.getMobileStatusThird("mobilequick", token, "1");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.logError(TAG, "onActivityResult---");
        // Forwarded so the share API can finish the authorization it started in initViews and
        // report through the listener callbacks.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void qqCallBack(String openId, String unionId, String accessToken, String platform, String nickname, String imgUrl, String gender) {
        // Avatar and gender are stored on the activity, and only the ids and token go to the login
        // request.
        this.imgUrl = imgUrl;
        this.gender = gender;
        mViewModel.thirdPartyLogin(openId, unionId, accessToken, platform);
    }

    @Override
    public void wxLoginCallBack(String openId, String token, String unionId, String nickname, String imgUrl, String gender) {
        this.imgUrl = imgUrl;
        this.gender = gender;
        mViewModel.thirdPartyLogin(openId, null, token, unionId);
    }

    @Override
    public void onCancel(String logTag) {
        // Cancelling authorization shows the given text and closes the screen through fail.
        fail(logTag);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // A non-null user sets isGetUserInfo before loading details, which routes the next
        // userInfoEvent to success; null fails and closes.
        LiveBus.getInstance().getEvent(EventKeys.loginUserEvent, UserEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleUserEntity((UserEntity) o);
            }

            public void handleUserEntity(UserEntity result) {
                if (result != null) {
                    isGetUserInfo = true;
                    mViewModel.loadUserInfo(result.getUid());
                } else {
                    fail("数据异常！");
                }
            }
        });

        LiveBus.getInstance().getEvent(EventKeys.loginErrorEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleLoginError((BaseResponse) o);
            }

            public void handleLoginError(BaseResponse result) {
                if (result != null) {
                    fail(result.getMessage());
                } else {
                    fail("服务器异常！");
                }
            }
        });

        // Bind errors use fail2, which dismisses the loading dialog and shows the message but
        // keeps the screen open.
        LiveBus.getInstance().getEvent(EventKeys.bindErrorEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleBindError((BaseResponse) o);
            }

            public void handleBindError(BaseResponse result) {
                if (result != null) {
                    fail2(result.getMessage());
                } else {
                    fail2("服务器异常！");
                }
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.mobileStatusThirdEvent, BaseResponse.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object response) {
                handleMobileStatusResult((BaseResponse) response);
            }

            public void handleMobileStatusResult(BaseResponse response) {
                // 200 goes on to bind the mobile; 400 shows the message and closes only when one
                // is present; 701 and 702 ask to confirm binding; other codes do nothing. A null
                // response is dereferenced.
                if (response.getCode() == 200) {
                    mViewModel.bindingMobileThird("mobilequick", mToken, "1");
                } else if (response.getCode() == 400) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.showText(response.getMessage());
                        finish();
                    }
                } else if (response.getCode() == 701){
                    showBindDialog(response.getMessage());
                }else if (response.getCode() == 702){
                    showBindDialog(response.getMessage());
                }
            }
        });

        // Only a response with a non-empty message is acted on: the message is shown and the
        // current user's info is reloaded. Because isGetUserInfo is false here, that reload ends
        // in finish and closeLastActivity rather than success.
        LiveBus.getInstance().getLiveData(mViewModel.bindMobileThirdEvent, BaseResponse.class).observe(this, response -> {
            if (!TextUtils.isEmpty(response.getMessage())) {
                ToastHelper.showText(response.getMessage());
                mViewModel.loadUserInfo(AppMemContext.getUserEntity().getUid());
            }
        });

        LiveBus.getInstance().getEvent(EventTopics.finishThirdLoginEvent, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleFinish((Boolean) o);
            }

            public void handleFinish(Boolean result) {
                finish();
            }
        });

        // A non-null result first copies its phone into the in-memory user when one exists. With
        // isGetUserInfo set it goes to success and returns, since success finishes on its own;
        // otherwise this screen and the previous login page are closed. A null result shows an
        // error before closing.
        LiveBus.getInstance().getLiveData(mViewModel.userInfoEvent,UserEntity.class).observe(this, userEntity -> {
            if (userEntity != null){
                //更新本地用户
                if (AppMemContext.getUserEntity() != null) {
                    AppMemContext.getUserEntity().setPhone(userEntity.getPhone());
                }
                if (isGetUserInfo){
                    success(userEntity);
                    isGetUserInfo = false;
                    return;
                }
            }else {
                ToastHelper.showText("获取登录信息失败，请稍后重试！");
            }
            finish();
            closeLastActivity();
        });

        LiveBus.getInstance().getEvent(EventTopics.closeLoginPageEvent, Boolean.class).observe(this, aBoolean -> {
            finish();
            closeLastActivity();
        });
    }

    public void success(UserEntity result) {
        LoadingDialog2.dismiss();
        // Only users with is_perfect 0 need further steps. An exactly empty phone sends QQ (1) and
        // WeChat (2) users to phone-code login with key_from as a string such as "1", while other
        // types get the profile page with an int key_from. For example, type 3 with phone "" opens
        // UserDataFragment with key_from 3, and a null phone does not equal "" and takes the outer
        // profile branch.
        if (result.getIs_perfect() == 0) {
            if (TextUtils.equals("", result.getPhone())) {
                if (loginType == 1) { // QQ登录
                    Intent intent = new Intent(ThirdLoginHandlerActivity.this, PhoneCodeLogin2Activity.class);
                    intent.putExtra("callId", callId);
                    intent.putExtra("key_name", result.getNickname().toString());
                    intent.putExtra("key_avatar", result.getHeadimage().toString());
                    intent.putExtra("key_from", "" + loginType);
                    startActivity(intent);
                } else if (loginType == 2) {// 微信登录
                    Intent intent = new Intent(ThirdLoginHandlerActivity.this, PhoneCodeLogin2Activity.class);
                    intent.putExtra("callId", callId);
                    intent.putExtra("key_name", result.getNickname().toString());
                    intent.putExtra("key_avatar", result.getHeadimage().toString());
                    intent.putExtra("key_from", "" + loginType);
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("callId", callId);
                    bundle.putString("key_name", result.getNickname().toString());
                    bundle.putString("key_avatar", result.getHeadimage().toString());
                    bundle.putInt("key_from", loginType);
                    SubPageActivity.startSubPageActivity(this, UserDataFragment.class, bundle);
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("callId", callId);
                bundle.putString("key_name", result.getNickname());
                bundle.putString("key_avatar", result.getHeadimage());
                bundle.putInt("key_from", loginType);
                SubPageActivity.startSubPageActivity(this, UserDataFragment.class, bundle);
            }
            finish();
        } else {
            CcProxy.startMainTab();
            finish();
        }
    }

    /**
     * fail closes the screen after the message, and fail2 leaves it open.
     */
    public void fail(String logTag) {
        LoadingDialog2.dismiss();
        ToastHelper.showText(logTag);
        finish();
    }

    public void fail2(String logTag) {
        LoadingDialog2.dismiss();
        ToastHelper.showText(logTag);
    }

    /**
     * 关闭登录页
     */
    private void closeLastActivity() {
        // When from is 1, a random value from 0 to 9 is posted to "phone_act_finish"; in every
        // other case the one-key authorization page is closed by a simulated click.
        if (from == 1){
            LiveBus.getInstance().postValue("phone_act_finish", new Random().nextInt(10));
        }else {
            closeOnkeyLoginActivity();
        }
    }
    private void closeLastActivity2() {
        if (from == 1){
            LiveBus.getInstance().postValue("phone_act_finish", new Random().nextInt(10));
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not stay on screen after this activity is
        // destroyed.
        LoadingDialog2.dismiss();
    }

    /*
     * 将一键登录页面销毁
     * */
    private void closeOnkeyLoginActivity() {
        // 延时模拟点击，关闭一键登录授权页
        if (OneKeyBindHelper.tipsViewRef != null && OneKeyBindHelper.tipsViewRef.get() != null){

            // Clicks the stored tips view after 1800 ms, checking the reference again because it
            // may have been cleared during the delay.
            OneKeyBindHelper.tipsViewRef.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (OneKeyBindHelper.tipsViewRef != null && OneKeyBindHelper.tipsViewRef.get() != null){
                        OneKeyBindHelper.tipsViewRef.get().performClick();
                    }
                }
            }, 1800);
        }
    }

    private void showBindDialog(String msg){
        // 绑定确认弹窗
        String phone = msg.substring(0, 11);
        MessageDialogs.MessageBuilder builder = new MessageDialogs.MessageBuilder(this)
                .setTitle((CharSequence) null)
                .setHighlightEnabled(true)  // 启用高亮
                .setHighlightText(phone)    // 设置要高亮的文本
                .setMessage(msg)
                .setCancelText(getResources().getString(R.string.common_cancel))
                .setAutoDismiss(true)
                .setConfirmText("继续绑定")
                .setConfirmListener(new MessageDialogs.ConfirmListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        // Confirming resends the same binding request with the stored token, and
                        // cancelling closes the screen.
                        mViewModel.bindingMobileThird("mobilequick", mToken, "1");
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.show();
    }
}
