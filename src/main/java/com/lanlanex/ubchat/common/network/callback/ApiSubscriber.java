/*
 * DisposableObserver whose onStart runs at subscription and checks the network before upstream
 * sends anything; onNext maps to onData, onError maps to onFailure, and onComplete does nothing.
 */
package com.lanlanex.ubchat.common.network.callback;

import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.exception.ApiException;
import com.lanlanex.ubchat.common.utils.ToastHelper;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer of one request that repositories keep as a Disposable. Every reply reaches onData
 * (the caller checks the code); an error reaches onFailure with its text and code (the
 * ApiException code, or -1). With no network the request is dropped at subscription and only
 * onNoNetwork runs.
 */
public abstract class ApiSubscriber<T> extends DisposableObserver<T> {

    @Override
    protected void onStart() {
        if (!RetrofitHelper.isNetworkConnected()) {
            // Disposing first means that neither onData nor onFailure runs for this request.
            dispose();
            onNoNetwork();
        }
    }

    @Override
    public void onNext(T t) {
        onData(t);
    }

    @Override
    public void onError(Throwable e) {
        // Timeouts, parse errors and other non-API errors carry -1; the message may be null.
        onFailure(e.getMessage(), e instanceof ApiException ? ((ApiException) e).getCode() : -1);
    }

    @Override
    public void onComplete() {
    }

    public abstract void onData(T data);

    public abstract void onFailure(String msg, int code);

    protected void onNoNetwork() {
        ToastHelper.showText("网络不可用，请检查网络");
    }
}
