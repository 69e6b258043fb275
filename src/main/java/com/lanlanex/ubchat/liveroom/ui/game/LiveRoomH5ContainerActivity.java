/*
 * Hosts a single WebView in an activity. onCreate may first resize the window into a bottom sheet,
 * then builds the page URL from intent extras and the logged-in user and loads it. Back steps
 * through the WebView's history before leaving, and onDestroy destroys the WebView.
 */
package com.lanlanex.ubchat.liveroom.ui.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.common.base.AppMemContext;

/**
 * 房间内的 H5 页面（小游戏、活动、PK 说明）。extras：url、title、roomId（-1 为不在房间）、
 * show_type（1 为底部半屏弹出，其余全屏）、isGame、gameType。
 */
public class LiveRoomH5ContainerActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int showType = getIntent().getIntExtra("show_type", 0);
        if (showType == 1) {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Example: a 1920 px tall screen gives a 1280 px window, with the width filling the
            // screen.
            lp.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            window.setAttributes(lp);
        }
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = buildUrl();
        // With no url extra the WebView stays blank, but the activity still opens.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 页面地址加上房间号、用户和游戏类型参数
     */
    private String buildUrl() {
        String url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        StringBuilder sb = new StringBuilder(url.trim());
        // The separator is chosen so an existing query string is kept, e.g. page?a=1 continues
        // with & and page continues with ?.
        sb.append(sb.indexOf("?") >= 0 ? "&" : "?");
        int roomId = getIntent().getIntExtra("roomId", -1);
        // Both 0 and the default -1 leave rid out of the URL.
        if (roomId > 0) {
            sb.append("rid=").append(roomId).append("&");
        }
        if (getIntent().getBooleanExtra("isGame", false)) {
            // Each added parameter ends in &, so without a user the URL ends in a trailing & or a
            // bare separator.
            sb.append("game_type=").append(getIntent().getIntExtra("gameType", 0)).append("&");
        }
        if (AppMemContext.userEntity != null) {
            // Example: url page, roomId 5, no game and uid 7 give page?rid=5&uid=7.
            sb.append("uid=").append(AppMemContext.userEntity.getUid());
        }
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
