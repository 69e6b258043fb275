package com.lanlanex.ubchat.common.widget.webview;

/**
 * Page load progress of a CustomWebView.
 */
public interface WebLoadListener {

    void onLoadStart();

    void onLoadFinish();

    void onLoadError();
}
