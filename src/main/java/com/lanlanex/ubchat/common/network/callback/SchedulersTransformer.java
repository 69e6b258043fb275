/*
 * Use it with compose: subscribeOn puts the subscription, and so the request, on the io pool, and
 * observeOn moves every callback to the main thread.
 */
package com.lanlanex.ubchat.common.network.callback;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler and delivers on the main thread.
 */
public class SchedulersTransformer {
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
