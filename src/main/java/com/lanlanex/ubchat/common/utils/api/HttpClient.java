/*
 * Lazily creates one shared OkHttpClient with default settings and runs asynchronous GET requests
 * on it, handing each response or failure to the caller's OkHttp Callback.
 */
package com.lanlanex.ubchat.common.utils.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpClient {
    private static HttpClient instance;
    private static OkHttpClient client;

    private HttpClient() {
        client = new OkHttpClient().newBuilder().build();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void enqueueEmpty(final String url, Callback responseCallBack) {

    }

    /**
     * enqueue returns at once, and OkHttp invokes the callback on its own dispatcher thread, not
     * the caller's thread.
     */
    public void enqueueGet(final String url, Callback responseCallBack) {
        Request request = new Request.Builder()
                .url(url)
                .get().build();
        Call call = client.newCall(request);
        call.enqueue(responseCallBack);

    }
}
