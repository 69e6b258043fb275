/*
 * Exposes methods to JavaScript running in a WebView; each is marked @JavascriptInterface so the
 * page can call it by name once this object is registered on the WebView. Most methods forward
 * straight to the WebViewCallback given at construction, converting text to numbers where the
 * callback takes them. A few act locally: they show toasts, read or write a preference value, or
 * return data to the page. The page gets values back only as strings, so getUserData and
 * getNcodeAndTime encode theirs as JSON and as a colon-joined pair.
 */
package com.lanlanex.ubchat.common.widget.webview;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.HtmlUserInfoEntiry;
import com.lanlanex.ubchat.common.network.CommonParamsInterceptor;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;

public class WebViewJsInterface {
    private static final String TAG = "c";

    private final Context context;
    /**
     * Serialized fresh on every getUserData call, so the page sees this object's current field
     * values.
     */
    private final HtmlUserInfoEntiry userInfo;
    private final WebViewCallback callback;

    public WebViewJsInterface(Context context, HtmlUserInfoEntiry userInfo, WebViewCallback webViewJsCallback) {
        this.context = context;
        callback = webViewJsCallback;
        this.userInfo = userInfo;
    }

    @JavascriptInterface
    public void adjustWebHeight(final String height) {
        AppLogger.logDebug(TAG, "adjustWebHeight == " + height);

        try {
            // The page passes the height as text, e.g. "320.5" becomes 320.5f. A null or
            // non-numeric value makes the parse throw, and the catch logs it so the JavaScript
            // call still returns normally.
            callback.adjustWebHeight(Float.parseFloat(height));
        } catch (final Exception exception) {
            AppLogger.logError(TAG, "webViewJsCallback.adjustWebHeight Exception" + exception.toString());
        }
    }

    @JavascriptInterface
    public void commonToast(final String toast_desc) {
        // A null or empty message is dropped rather than shown as a blank toast.
        if (TextUtils.isEmpty(toast_desc)) {
            return;
        }
        ToastHelper.showText(toast_desc);
    }

    @JavascriptInterface
    public void setGmNewGuide(final String gm_new_guide) {
        PrefsManager.getInstance().setGmNewGuide(gm_new_guide);
    }

    @JavascriptInterface
    public String getGmNewGuide(final String gm_new_guide) {
        // The page's argument goes to PrefsManager unchanged, and its result is returned to
        // JavaScript as a string.
        return PrefsManager.getInstance().getGmNewGuide( gm_new_guide);
    }


    @JavascriptInterface
    public void openTaskLive(final String param) {
        callback.openTaskLive(param);
    }


    @JavascriptInterface
    public String getUserData() {
        // If userInfo is null, Gson yields the text null, which the page reads as a JSON null.
        return new Gson().toJson(userInfo);
    }

    @JavascriptInterface
    public String getNcodeAndTime() {
        // One clock reading feeds both the code and the returned text, so the two always match;
        // for a reading of 1000 the page gets the code built from 1000, a colon, then 1000.
        final long milliseconds = System.currentTimeMillis();
        final String nCode = CommonParamsInterceptor.buildNcode(milliseconds);

        return nCode + ":" + milliseconds;
    }

    @JavascriptInterface
    public void jsAlertShow(final String tip_desc) {
        // A fixed label is prefixed with no empty check, so a null argument shows the label
        // followed by the text null.
        ToastHelper.showText("提示：" + tip_desc);
    }

    @JavascriptInterface
    public void jsAlertShowDialog(final String tip_desc) {
        // Concatenating with an empty string turns a null argument into the text null instead of
        // passing null to ToastHelper.
        ToastHelper.showText("" + tip_desc);
    }

    @JavascriptInterface
    public void getUploadImg(final String param) {
        callback.getUploadImg(param);
    }

    @JavascriptInterface
    public void openPage(String type, String extend_data) {
        callback.openPage(type, extend_data);
    }


    /**
     * JavaScript must call this by the exact name doShareavascript; the platform string reaches
     * doShare unchanged.
     */
    @JavascriptInterface
    public void doShareavascript(String platform) {
        callback.doShare(platform);
    }

    @JavascriptInterface
    public void resetBackground()  {
        callback.resetBackground();
    }


    @JavascriptInterface
    public void func_gotoUserInfo(String uid) {
        callback.gotoUserInfo(uid);
    }

    /**
     * 结束当前 web 页面
     */
    @JavascriptInterface
    public void closePage() {
        AppLogger.logError(TAG, "closepage");
        callback.closePage();
    }

    @JavascriptInterface
    public void jump2Mv() {
        AppLogger.logError(TAG, "jump2Mv");
        callback.jump2Mv();
    }

    @JavascriptInterface
    public void bindMobile() {
        AppLogger.logError(TAG, "bindMobile");
        callback.bindMobile();
    }

    @JavascriptInterface
    public void jump2Main() {
        AppLogger.logError(TAG, "jump2Main");
        callback.jump2Main();
    }

    @JavascriptInterface
    public void webApp(final String withJson) {
        callback.webApp(withJson);
    }

    @JavascriptInterface
    public void shareMessage(String msg) {
        callback.shareMessage(msg);
    }

    @JavascriptInterface
    public void setNavTitle(String msg) {
        callback.setNavTitle(msg);
    }


    @JavascriptInterface
    public void playAnchorVideo(String videoId) {
        AppLogger.logError(TAG, "videoId=" + videoId);

    }

    @JavascriptInterface
    public void goPay(int cwcnt) {
        // From here on, each forward checks callback, so a bridge built with a null callback
        // ignores these calls instead of throwing.
        if (callback != null) {
            callback.goPay(cwcnt);
        }
    }

    @JavascriptInterface
    public void playAdVideo() {
        if (callback != null) {
            callback.playAdVideo();
        }
    }

    @JavascriptInterface
    public void saveImage(String base64) {
        AppLogger.logError("saveImage = " + base64);
    }


    /**
     * The page calls pushWebview, and the callback opens the URL through openWebviewPage.
     */
    @JavascriptInterface
    public void pushWebview(String url) {
        if (callback != null) {
            callback.openWebviewPage(url);
        }
    }

    @JavascriptInterface
    public void openDialog(String data) {
        if (callback != null) {
            callback.openDialog(data);
        }
    }


    @JavascriptInterface
    public void finishWeb() {
        if (callback != null) {
            callback.finishWeb();
        }
    }


    @JavascriptInterface
    public void refreshMoney(int amount) {
        if (callback != null) {
            callback.refreshMoney(amount);
        }
    }

    @JavascriptInterface
    public void openFaceDetection() {
        if (callback != null) {
            callback.openFaceDetection();
        }
    }

    @JavascriptInterface
    public void showGiftWall(String uid) {
        if (callback != null) {
            callback.showGiftWall(uid);
        }
    }

    @JavascriptInterface
    public void jumpRoom(int rid, int type) {
        if (callback != null) {
            callback.jumpRoom(rid, type);
        }
    }

    @JavascriptInterface
    public void UMStatistic(String eventId) {
        if (callback != null) {
            callback.umStatistic(eventId);
        }
    }


    @JavascriptInterface
    public void hello(String text) {
        // The callback is only tested, never used: the text is toasted directly whenever a
        // callback exists.
        if (callback != null) {
            ToastHelper.showText(text);
        }
    }

    /**
     * 跳转个人主页
     *
     * @param uid
     */
    @JavascriptInterface
    public void headClick(String uid) {
        if (callback != null) {
            callback.headClick(uid);
        }
    }

    /**
     * 跳转礼物页面
     * @param data
     */
    @JavascriptInterface
    public void giftTypeClick(String data) {
        if (callback != null) {
            callback.giftTypeClick(data);
        }

    }

    @JavascriptInterface
    public void showAlert(String data) {
        if (callback != null) {
            callback.showAlert(data);
        }
    }

    @JavascriptInterface
    public void updateGoldCoinNum(String num) {
        if (callback != null) {
            // Integer.valueOf parses the page's text, e.g. "25" gives 25. There is no catch here,
            // so null or non-numeric text throws NumberFormatException out of this call.
            callback.updateGoldCoinNum(Integer.valueOf(num));
        }
    }

    @JavascriptInterface
    public void goPay() {
        if (callback != null) {
            callback.goPay();
        }
    }



    @JavascriptInterface
    public void goQuicklyPay() {
        if (callback != null) {
            callback.goQuicklyPay();
        }
    }

    @JavascriptInterface
    public void postShare(String data) {
        if (callback != null) {
            callback.postShare(data);
        }
    }


    @JavascriptInterface
    public void showIntegralRule() {
        if (callback != null) {
            callback.showIntegralRule();
        }
    }
}
