/*
 * Signs a user in with QQ or WeChat through Umeng. authorize asks UMShareAPI for the platform
 * profile. The callback forwards the profile fields to a ThirdPartyLoginListener, or reports
 * failure and cancellation through its onCancel with a message.
 */
package com.lanlanex.ubchat.user.utils;

import android.app.Activity;

import com.lanlanex.ubchat.user.ui.login.listener.ThirdPartyLoginListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ and WeChat sign-in through Umeng share: fetches the platform profile and hands it to the
 * login screen's listener.
 */
public class ThirdLoginUtils {

    /**
     * One shared instance; PlatformAuth keeps no fields, so concurrent sign-ins do not interfere
     * through it.
     */
    public static final PlatformAuth platformAuth = new PlatformAuth();

    public static class PlatformAuth {

        public void authorize(UMShareAPI shareApi, Activity activity, SHARE_MEDIA platform, ThirdPartyLoginListener listener) {
            shareApi.getPlatformInfo(activity, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA media) {
                }

                @Override
                public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                    // Any platform other than QQ is handled as WeChat.
                    if (media == SHARE_MEDIA.QQ) {
                        // The QQ callback takes unionid before accessToken, plus a fixed "qq" tag.
                        // The WeChat callback takes accessToken before unionid. Keep each argument
                        // order matched to its method.
                        listener.qqCallBack(data.get("openid"), data.get("unionid"), data.get("accessToken"), "qq",
                                data.get("name"), data.get("iconurl"), data.get("gender"));
                    } else {
                        listener.wxLoginCallBack(data.get("openid"), data.get("accessToken"), data.get("unionid"),
                                data.get("name"), data.get("iconurl"), data.get("gender"));
                    }
                }

                @Override
                public void onError(SHARE_MEDIA media, int action, Throwable t) {
                    // Errors and user cancellations both end in onCancel, each with its own
                    // message; the Throwable is not passed on.
                    listener.onCancel("授权失败");
                }

                @Override
                public void onCancel(SHARE_MEDIA media, int action) {
                    listener.onCancel("取消授权");
                }
            });
        }
    }
}
