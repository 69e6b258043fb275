/*
 * Defines the handler that a WebView's JavaScript bridge forwards page requests to. Every hook is
 * an empty method, and a subclass overrides the ones for the actions its screen supports, so a
 * request nobody handles does nothing. Only openPage and openWebviewPage have behaviour here.
 * openPage routes by page type and sends login and page requests on to openInternalPage.
 * openWebviewPage builds a Bundle and opens it through CcProxy.
 */
package com.lanlanex.ubchat.common.widget.webview;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewCallback {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;


    /**
     * These values are compared against openPage's type argument; any other type string is
     * ignored.
     */
    public static final String PAGE_ROOM = "room";
    public static final String PAGE_PAY = "pay";
    public static final String PAGE_LOGIN = "login";
    public static final String PAGE_WEB = "page";

    public static final int REQUEST_CODE_FIRST = 30;
    public static final int REQUEST_CODE_SECOND = 31;

    private final int flags;
    private final String title;
    private final Activity activity;

    public WebViewCallback(final Activity activity, final String title, final int flags) {
        this.activity = activity;
        this.title = title;
        this.flags = flags;
    }

    public void adjustWebHeight(float cwheight) {
    }

    public void getUploadImg(String data) {
    }

    public void openPage(String type, String data) {
        // When UiUtils.isRepeatedClick reports a repeat, the request is dropped before any type is
        // checked.
        if (UiUtils.isRepeatedClick()) { //多次点击
            return;
        }

        // Each branch first rules out a null or empty type, so a missing type falls through every
        // branch and nothing happens.
        if (!TextUtils.isEmpty(type) && TextUtils.equals(type, PAGE_ROOM)) {
            //直播间
            AppLogger.logError("open page info = " + data);
            try {
                // data must be JSON object text that contains rid, e.g. {"rid":25}; getString
                // turns the number into the text 25, and bad JSON or a missing rid throws
                // JSONException, which is caught below.
                JSONObject jsonObject = new JSONObject(data);
                String rid = jsonObject.getString("rid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, PAGE_LOGIN)) {
            //登录页面
            if (!TextUtils.isEmpty(data)) {
                // Login opens only with non-empty data, while the page branch below forwards data
                // even when it is empty.
                openInternalPage(data);
            }
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, PAGE_PAY)) {
            //充值页面
            UserEntity user = AppMemContext.userEntity;
        } else if (!TextUtils.isEmpty(type) && TextUtils.equals(type, PAGE_WEB)) {
            //h5页面
            openInternalPage(data);
        }

    }

    public void goPay() {

    }

    public void goPay(int cwcnt) {

    }

    public void goQuicklyPay() {
    }


    public void openInternalPage(String data) {
    }

    public void notifyEvent(String data) {


    }

    public void resetBackground() {
    }

    public void doShare(String data) {
    }

    public void refreshMoney(int cwcnt) {

    }

    /**
     * Builds the Bundle under the keys url, title and liveroom, with a fixed title and the literal
     * liveroom as its value, then hands it to CcProxy.openAdvertisement; the url passes through
     * unchanged.
     */
    public void openWebviewPage(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", "好伴活动");
        bundle.putString("liveroom", "liveroom");

        CcProxy.openAdvertisement(bundle);


    }

    public void openDialog(String url) {
    }


    public void closePage() {

    }

    public void openTaskLive(String param) {

    }

    public void finishWeb() {

    }

    public void playAdVideo() {

    }

    public void updateGoldCoinNum(int number) {

    }

    public void openFaceDetection() {
    }

    public void bindMobile() {

    }

    public void jumpRoom(int rid, int type) {

    }


    public void gotoUserInfo(String uid) {

    }

    public void jump2Mv() {

    }

    public void umStatistic(String data) {

    }

    public void jump2Main() {

    }

    public void webApp(final String withJson) {
    }

    public void shareMessage(String msg) {
    }

    public void setNavTitle(String msg) {
    }

    public void headClick(String uid){}

    public void giftTypeClick(String data){}

    public void showGiftWall(String data) {}

    public void postShare(String data) {}


    public void showIntegralRule() {}

    public void showAlert(String data) {}

}
