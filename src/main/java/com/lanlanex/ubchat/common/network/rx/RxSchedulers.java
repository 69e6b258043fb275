/*
 * Three aliases for SchedulersTransformer.applySchedulers: each returns a transformer that behaves
 * the same way, so the choice among them changes nothing at runtime.
 */
package com.lanlanex.ubchat.common.network.rx;

import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;

import io.reactivex.ObservableTransformer;

/**
 * io to main thread, under the three names the callers use.
 */
public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> io_main() {
        return SchedulersTransformer.applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return SchedulersTransformer.applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return SchedulersTransformer.applySchedulers();
    }
}
