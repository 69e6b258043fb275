/*
 * onNoNetwork is routed to onNoNetWork, whose default calls ApiSubscriber's toast; overriding
 * onNoNetWork replaces the toast, and its super call cannot loop back here.
 */
package com.lanlanex.ubchat.common.network.rx;

import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;

/**
 * ApiSubscriber under the names of the rx package: every reply reaches onSuccess.
 */
public abstract class BaseObserver<T> extends ApiSubscriber<T> {

    @Override
    public void onData(T data) {
        onSuccess(data);
    }

    @Override
    protected void onNoNetwork() {
        onNoNetWork();
    }

    protected void onNoNetWork() {
        super.onNoNetwork();
    }

    public abstract void onSuccess(T data);
}
