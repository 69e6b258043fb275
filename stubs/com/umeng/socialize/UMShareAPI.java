// Stand-in for Umeng share com.umeng.socialize.UMShareAPI (the QQ/WeChat/Weibo apps and their servers are not
// here). isInstall answers false (no such app on this device) unless a test marks the platform installed.
// Login: getPlatformInfo/doOauthVerify play the platform's account for this install and answer onComplete with
// the Umeng keys (uid, openid, unionid, accessToken, refreshToken, expiration, name, iconurl, gender); the ids are
// generated once per install and platform and kept in SharedPreferences, so logging in again gives the same account.
// Callbacks run on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;
    private static final Set<SHARE_MEDIA> installed = EnumSet.noneOf(SHARE_MEDIA.class);

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    /** Test hook: marks a platform's app as installed (or not) on this device. */
    public static void setInstalledForTest(SHARE_MEDIA platform, boolean isInstalled) {
        synchronized (installed) {
            if (isInstalled) {
                installed.add(platform);
            } else {
                installed.remove(platform);
            }
        }
    }

    public static boolean isInstalled(SHARE_MEDIA platform) {
        synchronized (installed) {
            return installed.contains(platform);
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isInstalled(platform);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener, false);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener, true);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            main.post(() -> listener.onComplete(platform, UMAuthListener.ACTION_DELETE, new HashMap<>()));
        }
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener, boolean withProfile) {
        if (listener == null) {
            return;
        }
        final Map<String, String> data = account(platform, withProfile);
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }

    private Map<String, String> account(SHARE_MEDIA platform, boolean withProfile) {
        SharedPreferences sp = context.getSharedPreferences("umeng_share_stub", Context.MODE_PRIVATE);
        String key = platform.name().toLowerCase();
        String openid = sp.getString(key + "_openid", null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString(key + "_openid", openid)
                    .putString(key + "_unionid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", openid);
        data.put("openid", openid);
        data.put("unionid", sp.getString(key + "_unionid", ""));
        String token = UUID.randomUUID().toString().replace("-", "");
        data.put("accessToken", token);
        data.put("access_token", token);
        data.put("refreshToken", "");
        data.put("expiration", String.valueOf(System.currentTimeMillis() + 7776000000L));
        if (withProfile) {
            data.put("name", platform == SHARE_MEDIA.QQ ? "QQ用户" : platform == SHARE_MEDIA.SINA ? "微博用户" : "微信用户");
            data.put("iconurl", "");
            data.put("gender", "");
        }
        return data;
    }
}
