/*
 * Sets up the WebView settings and both clients once, in the constructor, then forwards page
 * events to whichever WebLoadListener is set when each event fires. Page start, page finish and
 * main-frame errors come from the WebViewClient, and progress comes from the WebChromeClient.
 * Every callback does nothing while no listener is set.
 */
package com.lanlanex.ubchat.common.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's H5 pages: JavaScript and DOM storage on, links stay inside the view, and
 * load start/finish/error and the progress (hidden at 100) go to the WebLoadListener.
 */
public class CustomWebView extends WebView {

    /**
     * Null until setWebLoadListener runs; events that fire before then are dropped, not queued.
     */
    private WebLoadListener webLoadListener;

    /**
     * transparent true draws the page over a transparent background.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public CustomWebView(Context context, boolean transparent) {
        super(context);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Wide viewport together with overview mode lays the page out at its declared viewport
        // width and zooms out so it fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (transparent) {
            // Colour 0 is fully transparent, so whatever lies behind the view shows through blank
            // areas of the page.
            setBackgroundColor(0);
        }
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false makes this WebView load every link itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (webLoadListener != null) {
                    webLoadListener.onLoadStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webLoadListener != null) {
                    webLoadListener.onLoadFinish();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of sub-resources such as images or scripts are ignored; only a failed
                // main page reaches onLoadError.
                if (webLoadListener != null && request.isForMainFrame()) {
                    webLoadListener.onLoadError();
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webLoadListener == null) {
                    return;
                }
                // At 100 or above the bar is hidden instead of updated, so startProgress only ever
                // receives values below 100.
                if (newProgress >= 100) {
                    webLoadListener.hindProgressBar();
                } else {
                    webLoadListener.startProgress(newProgress);
                }
            }
        });
    }

    public void setWebLoadListener(WebLoadListener webLoadListener) {
        this.webLoadListener = webLoadListener;
    }
}
