/*
 * Shows a web page in an AgentWeb view placed inside ll_web_content, loading the "url" extra under
 * the "title" extra, with the title bar hidden when the isHideTitle extra is true. Pages can close
 * the activity by calling goBack or goToBack on the object registered as "AndroidWebView". The
 * static open methods build the intent that carries these three extras.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.advertise.AdvertiseViewModel;

/**
 * Web页面展示以及交互逻辑
 */
public class WebViewActivity extends AbsLifecycleActivity<AdvertiseViewModel> implements WebAppInterface.WebAppCallback {
    private ViewGroup mParentView;
    private AgentWeb mAgentWeb;
    /**
     * Intent extra key, read both when building the toolbar and after each page finishes.
     */
    private static final String IS_HIDE_TITLE = "isHideTitle";

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mParentView = findViewById(R.id.ll_web_content);
        initToolBar();
        String url = getIntent().getStringExtra("url");
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(mParentView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()// 使用默认进度条
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getAgentWebSettings().getWebSettings().setSavePassword(false);
        WebView tempView = mAgentWeb.getWebCreator().getWebView();
        // This static switch turns off remote debugging for every WebView in the app process, not
        // just this one.
        WebView.setWebContentsDebuggingEnabled(false);
        //在Android4.2或更高版本的系统中，被调用的Javascript方法必须明确的使用@JavascriptInterface进行注解，否则无法被调用。
        tempView.addJavascriptInterface(new WebViewActivity.JavascriptBridge(getApplicationContext()), "AndroidWebView");
        tempView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Reapplies the title bar visibility from the extra after each page load.
                if (getIntent().getBooleanExtra(IS_HIDE_TITLE, false)) {
                    findViewById(R.id.title_bar_concly).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.title_bar_concly).setVisibility(View.VISIBLE);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * js交互逻辑
     */
    public class JavascriptBridge {
        private Context context;

        private JavascriptBridge(Context context) {
            this.context = context;
        }

        /**
         * Both bridge methods close the activity, so pages may call either name.
         */
        @JavascriptInterface
        public void goToBack() {
            finish();
        }

        @JavascriptInterface
        public void goBack() {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the web view after the activity's own teardown.
        mAgentWeb.destroy();
    }

    @Override
    protected void initToolBar() {
        TextView titleView = findViewById(R.id.tv_fqbar_title);
        String title = getIntent().getStringExtra("title");
        titleView.setText(title);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
        if (getIntent().getBooleanExtra(IS_HIDE_TITLE, false)) {
            // With the title bar hidden, the status bar gets dark icons.
            findViewById(R.id.title_bar_concly).setVisibility(View.GONE);
            ImmersionBar.with(WebViewActivity.this)
                    .statusBarDarkFont(true)
                    .init();
        } else {
            findViewById(R.id.title_bar_concly).setVisibility(View.VISIBLE);
        }

    }

    /**
     * 打开WebViewActivity页面，加载一个H5页面
     *
     * @param context 跳转来源
     * @param url     H5页面的链接
     * @param strName 页面标题
     */
    public static void open(Context context, String url, String strName) {
        // Keeps the title bar visible by default.
        open(context, url, strName, false);
    }

    public static void open(Context context, String url, String strName, boolean isHideTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", strName);
        intent.putExtra(IS_HIDE_TITLE, isHideTitle);
        context.startActivity(intent);
    }

    /**
     * Required by WebAppInterface.WebAppCallback; messages are ignored here.
     */
    @Override
    public void test(String msg) {

    }
}
