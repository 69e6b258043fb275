/*
 * Callbacks fired by CustomWebView; at progress 100 hindProgressBar is called in place of
 * startProgress.
 */
package com.lanlanex.ubchat.common.widget.webview;

/**
 * Page load state and progress of a CustomWebView.
 */
public interface WebLoadListener {

    void onLoadStart();

    void onLoadFinish();

    void onLoadError();

    void hindProgressBar();

    void startProgress(int newProgress);
}
