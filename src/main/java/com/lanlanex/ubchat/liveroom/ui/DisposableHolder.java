/*
 * Keeps one RxJava CompositeDisposable in a private field.
 */
package com.lanlanex.ubchat.liveroom.ui;

public class DisposableHolder {
    private io.reactivex.disposables.CompositeDisposable disposable;
}
