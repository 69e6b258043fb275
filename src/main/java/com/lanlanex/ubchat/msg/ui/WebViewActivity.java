/*
 * Shows a web page whose address comes from the "url" intent extra, hosting it in an AgentWeb view
 * inside the root layout. open builds that intent. initViews loads the page and registers a
 * JavaScript bridge named myFun, whose methods let page scripts show toasts or close the screen.
 * The AgentWeb instance is created in initViews and destroyed in onDestroy, so the two must stay
 * paired.
 */
package com.lanlanex.ubchat.msg.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.msg.R;

public class WebViewActivity extends AbsLifecycleActivity<NoticeListViewModel> {
    private ViewGroup mParentView;
    private AgentWeb mAgentWeb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mParentView = findViewById(R.id.rootView);

        String url = getIntent().getStringExtra("url");


        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills
        // mParentView; go(url) starts loading the extra's address right away.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mParentView, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
        mAgentWeb.getJsInterfaceHolder().addJavaObject("myFun", new JsInterface());
        mAgentWeb.getAgentWebSettings().getWebSettings().setSavePassword(false);
        mAgentWeb.getWebCreator().getWebView();
        //禁用调试
        WebView.setWebContentsDebuggingEnabled(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.destroy();
    }


    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .fullScreen(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.invite_web_status_bar)
                .init();

    }

    public void back(View view) {
        finish();
    }

    class JsInterface {
        @JavascriptInterface
        public void jsAlertShow(String message) {
            ToastHelper.showText("提示：" + message);
        }

        @JavascriptInterface
        public void jsAlertShowDialog(final String message) {
            ToastHelper.showText("" + message);
        }

        @JavascriptInterface
        public void finishUi() {
            finish();
        }
    }


    /**
     * The caller only supplies a context and the address; initViews reads the same "url" key back.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);

    }
}
