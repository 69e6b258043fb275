/*
 * Bridges the app's Platform values to the share SDK. share converts the platform, hands the
 * entity's title, text, address and image to ShareUtils.share2, and turns the three callback
 * outcomes into a boolean posted on LiveBus under the caller's key. handleResult must be called
 * from the activity's onActivityResult so the SDK receives the result the target app returns.
 */
package com.lanlanex.ubchat.common.umeng;

import android.app.Activity;
import android.content.Intent;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.user.utils.ShareUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Shares a web page to a platform through the share SDK and posts the outcome (true on success,
 * false on error or cancel) on LiveBus under resultEventKey.
 */
public class ShareHelper {

    /**
     * Returns at once; the outcome arrives later on LiveBus, so the caller must observe
     * resultEventKey to learn it. A null platform throws in the switch of toMedia.
     */
    public static void share(Activity activity, ShareEntity entity, Platform platform, final String resultEventKey) {
        ShareUtils.share2(activity, toMedia(platform), entity.getTitle(), entity.getContent(), entity.getUrl(), entity.getImage(),
                new ShareUtils.ShareResultListener.ShareCallback() {
                    @Override
                    public void onShareSuccess() {
                        LiveBus.getInstance().postEvent(resultEventKey, true);
                    }

                    @Override
                    public void onShareError() {
                        LiveBus.getInstance().postEvent(resultEventKey, false);
                    }

                    @Override
                    public void onShareCancel() {
                        LiveBus.getInstance().postEvent(resultEventKey, false);
                    }
                });
    }

    /**
     * Hands the share SDK's activity result back to it.
     */
    public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data);
    }

    private static SHARE_MEDIA toMedia(Platform platform) {
        switch (platform) {
            case CIRCLE:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            case QQ:
                return SHARE_MEDIA.QQ;
            case QZONE:
                return SHARE_MEDIA.QZONE;
            // WECHAT lands here.
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }
}
