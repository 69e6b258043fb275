/*
 * Provides a Java object whose single @JavascriptInterface method, hello, page script can call
 * once the object is registered with a WebView; it shows the received text as a toast.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;
import com.lanlanex.ubchat.common.utils.ToastHelper;

/**
 * description：Android 与js 的交互类
 */
public class WebAppInterface {

    public interface WebAppCallback {
        void test(String msg);
    }

    private final Activity activity;
    private final AgentWeb agentWeb;
    private final WebAppCallback callback;

    public WebAppInterface(AgentWeb agent, Activity activity, WebAppCallback webAppCallback) {
        this.agentWeb = agent;
        this.activity = activity;
        this.callback = webAppCallback;
    }

    /**
     * js 将调用此hello 方法
     */
    @JavascriptInterface
    public void hello(String say) {
        // TextUtils.isEmpty is true for both null and zero-length text, so a script call without a
        // message shows nothing.
        if (!TextUtils.isEmpty(say)) {
            ToastHelper.showText(say);
        }
    }

}
