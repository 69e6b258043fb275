// Stand-in for Umeng share com.umeng.socialize.ShareAction: a share to QQ/WeChat/Weibo. The platform apps are not
// on this device, so share() answers onError unless a test marked the platform installed
// (UMShareAPI.setInstalledForTest); then the share is handed over and answers onStart + onResult. The last share
// handed over is kept (getLastShared). Callbacks run on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static volatile ShareAction lastShared;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    public String text;
    public UMImage image;
    public UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public static ShareAction getLastShared() {
        return lastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final boolean ready = target != null && UMShareAPI.isInstalled(target);
        if (ready) {
            lastShared = this;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (!ready) {
                listener.onError(target, new IllegalStateException("platform app not installed: " + target));
                return;
            }
            listener.onStart(target);
            listener.onResult(target);
        });
    }
}
