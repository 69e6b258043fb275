// Stand-in for AgentWeb (not served): its chrome client is the platform one.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
