/*
 * Holds a message LiveData for text sent to the UI and collects RxJava subscriptions so they can
 * be cancelled together; AbsViewModel.onCleared calls clearDisposables.
 */
package com.lanlanex.ubchat.arch.mvvm.base;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Mvvm Model
 */
public abstract class BaseModel {

    public MutableLiveData<String> message;
    private CompositeDisposable disposables;

    public BaseModel() {
        message = new MutableLiveData<>();
    }

    /**
     * 发送消息
     */
    protected void postMessage(String msg) {
        if (null != message) {
            // postValue lets any thread send a message.
            message.postValue(msg);
        }
    }

    /**
     * 添加Disposable，onCleared会自动统一回收cancel掉
     */
    protected void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    public void onCleared() {
        clearDisposables();
    }

    public void clearDisposables() {
        if (null != disposables && !disposables.isDisposed()) {
            // clear cancels every added subscription but keeps the container usable, so
            // addDisposable still works afterwards.
            disposables.clear();
        }
    }
}
