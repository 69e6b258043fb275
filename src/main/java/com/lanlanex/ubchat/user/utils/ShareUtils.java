/*
 * Shares links and images to QQ, WeChat and Weibo through the Umeng social SDK, and builds and
 * saves share posters. Link shares go through share2, which checks that the target app is
 * installed, picks a thumbnail and wraps the link in a UMWeb. It then hands the UMWeb to
 * ShareAction with a ShareResultListener, which toasts the outcome and forwards it to an optional
 * callback. showPosterDialog captures a ShareView into a bitmap and lets the poster dialog route
 * the user's choice to shareImage or to saving in the gallery. saveImageFromUrl downloads on a
 * worker thread and saves through mainHandler.
 */
package com.lanlanex.ubchat.user.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.ShareView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ShareUtils {

    /**
     * Always shares to QQ with a fixed title and text. The share_media argument only decides
     * whether this first install check runs, and share2 checks QQ again in any case.
     */
    public static void shareToQq(Activity activity, SHARE_MEDIA share_media, String url, String thumbImage) {
        UMShareAPI api = UMShareAPI.get(activity);
        if (share_media == SHARE_MEDIA.QQ && !api.isInstall(activity, share_media)) {
            ToastHelper.showText("请先安装QQ");
        } else {
            // With a null callback, only the listener's toasts report the outcome.
            share2(activity, SHARE_MEDIA.QQ, "上好伴 找个伴", "快速脱单，就上好伴！", url, thumbImage, null);

        }
    }

    public static void shareToWeixin(Activity activity, SHARE_MEDIA share_media, String url, String thumbImage) {
        UMShareAPI api = UMShareAPI.get(activity);
        if (share_media == SHARE_MEDIA.WEIXIN && !api.isInstall(activity, share_media)) {
            ToastHelper.showText("请先安装微信");
        } else {
            share2(activity, SHARE_MEDIA.WEIXIN, "上好伴 找个伴", "快速脱单，就上好伴！", url, thumbImage, null);
        }
    }

    public static void shareToWeixinCircle(Activity activity, SHARE_MEDIA share_media, String url, String thumbImage) {
        UMShareAPI api = UMShareAPI.get(activity);
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE && !api.isInstall(activity, share_media)) {
            ToastHelper.showText("请先安装微信");
        } else {
            // Moments gets the whole slogan as its title with an empty description, because
            // shareWithMedia sends no separate text for this platform.
            share2(activity, SHARE_MEDIA.WEIXIN_CIRCLE, "上好伴，找个伴！快速脱单，就上好伴！", "", url, thumbImage, null);
        }
    }

    /**
     * The loading dialog is shown and dismissed within this one call, before the poster dialog
     * opens.
     */
    public static void showPosterDialog(Activity activity, String text, String url) {
        LoadingDialog.showDialog(activity, "海报生成中");
        ShareView shareView = new ShareView(activity, text, url);
        // May be null if the view has no size yet, since captureView returns null on any failure.
        Bitmap bitmap = captureView(shareView);
        SharePosterDialog sharePosterDialog = new SharePosterDialog(activity, bitmap);
        // Indexes 1 to 3 share the poster to QQ, WeChat and Moments, and 4 saves it, with
        // saveImageToGallery dismissing the loading dialog shown here. Any other value does
        // nothing.
        sharePosterDialog.setCallback(index -> {
            switch (index) {
                case 1:
                    shareImage(activity, SHARE_MEDIA.QQ, bitmap);
                    break;
                case 2:
                    shareImage(activity, SHARE_MEDIA.WEIXIN, bitmap);
                    break;
                case 3:
                    shareImage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                    break;
                case 4:
                    LoadingDialog.showDialog(activity, "保存中");
                    saveImageToGallery(activity, bitmap);
                    break;
            }
        });
        LoadingDialog.dismissDialog();
        sharePosterDialog.show();
    }

    /**
     * Draws the view at its current width and measured height. A zero dimension makes createBitmap
     * throw, and any exception gives null.
     */
    public static Bitmap captureView(View view) {
        try {
            Bitmap bmp = Bitmap.createBitmap(view.getWidth(),
                    view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas cv = new Canvas(bmp);
            view.draw(cv);
            return bmp;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only WeChat, Moments, QQ and Weibo need their app installed; if one is missing, a prompt is
     * toasted and false is returned. Any other platform passes.
     */
    private static boolean checkShareAvailable(Activity activity, SHARE_MEDIA share_media) {
        UMShareAPI api = UMShareAPI.get(activity);
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!api.isInstall(activity, share_media)) {
                ToastHelper.showText("请先安装微信");
                return false;
            }
        }
        if (share_media == SHARE_MEDIA.QQ && !api.isInstall(activity, share_media)) {
            ToastHelper.showText("请先安装QQ");
            return false;
        }

        if (share_media == SHARE_MEDIA.SINA && !api.isInstall(activity, share_media)) {
            ToastHelper.showText("请先安装微博");
            return false;
        }

        return true;
    }

    private static void shareWithMedia(Activity activity, SHARE_MEDIA share_media, String title, String subTitle, String url, UMImage image, ShareResultListener shareResultListener) {
        // Moments gets only the web card, while other platforms also receive subTitle as text.
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            new ShareAction(activity).setPlatform(share_media).setCallback(shareResultListener).withMedia(buildWebMedia(url, title, subTitle, image)).share();
        } else {
            new ShareAction(activity).setPlatform(share_media).setCallback(shareResultListener).withText(subTitle).withMedia(buildWebMedia(url, title, subTitle, image)).share();
        }
    }

    /**
     * Returns without sharing if the target app is missing; shareCallback may be null.
     */
    public static void share2(Activity activity, SHARE_MEDIA share_media, String title, String subTitle, String url, String thumbImage, ShareResultListener.ShareCallback shareCallback) {

        if (!checkShareAvailable(activity, share_media)) return;

        UMImage image;
        // A null or empty thumbImage falls back to the bundled logo resource, converted by
        // ViewCaptureUtils; otherwise the string itself is passed to UMImage.
        if (TextUtils.isEmpty(thumbImage)) {
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.yb_logo);
            bitmap =  ViewCaptureUtils.convertBitmap(bitmap);
            image = new UMImage(activity, bitmap);
        } else {
            image = new UMImage(activity, thumbImage);
        }
        ShareResultListener shareResultListener = new ShareResultListener();
        shareResultListener.setCallback2(shareCallback);
        shareWithMedia(activity, share_media, title, subTitle, url, image, shareResultListener);
    }

    /**
     * Created with the no-argument constructor, so it posts to the Looper of whichever thread
     * first initializes this class.
     */
    private static Handler mainHandler = new Handler();

    private static void saveImageToGallery(Activity activity, Bitmap bitmap) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault());
        // The timestamp in the title gives saves made at least a second apart distinct titles.
        String dateString = format.format(new Date());
        MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "yb_share_pic" + dateString, "description");
        LoadingDialog.dismissDialog();
        ToastHelper.showText("成功保存到相册");
    }

    /**
     * Downloads and decodes on a new thread, then posts the save to mainHandler. An IOException is
     * only printed, with no toast shown.
     */
    public static void saveImageFromUrl(Activity activity, String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL fileUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            saveImageToGallery(activity, bitmap);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public static void shareImage(Activity activity, SHARE_MEDIA share_media, Bitmap bitmap) {
        if (!checkShareAvailable(activity, share_media)) return;

        UMImage umImage = new UMImage(activity, bitmap);
        // The image is used as its own thumbnail.
        umImage.setThumb(umImage);
        ShareResultListener shareResultListener = new ShareResultListener();
        // No callback is set here, so only the listener's toasts report the result.
        new ShareAction(activity).setPlatform(share_media).setCallback(shareResultListener).withMedia(umImage).share();
    }

    public static UMWeb buildWebMedia(String url, String title, String subTitle, UMImage image) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(subTitle);
        web.setThumb(image);
        return web;
    }


    /**
     * Maps Umeng share events onto an optional ShareCallback, then toasts success, failure or
     * cancellation after the callback runs; onStart does nothing.
     */
    public static class ShareResultListener implements UMShareListener {

        private ShareCallback callback;

        public interface ShareCallback {
            void onShareSuccess();

            void onShareError();

            void onShareCancel();
        }

        public void setCallback2(ShareCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (callback != null)
                callback.onShareSuccess();
            ToastHelper.showText("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (callback != null)
                callback.onShareError();
            ToastHelper.showText(" 分享失败，请重试");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (callback != null)
                callback.onShareCancel();
            ToastHelper.showText(" 分享取消");
        }
    }
}
