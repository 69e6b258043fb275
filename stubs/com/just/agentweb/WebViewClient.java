// Stand-in for AgentWeb (not served): its web view client is the platform one.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
