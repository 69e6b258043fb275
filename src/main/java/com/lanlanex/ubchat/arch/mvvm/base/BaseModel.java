package com.lanlanex.ubchat.arch.mvvm.base;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.a_2;
import io.reactivex.disposables.b_2;

/**
 * Mvvm Model
 */
public abstract class BaseModel {

    public MutableLiveData<String> message;
    private a_2 disposables;

    public BaseModel() {
        message = new MutableLiveData<>();
    }

    /**
     * 发送消息
     */
    protected void postMessage(String msg) {
        if (null != message) {
            message.postValue(msg);
        }
    }

    /**
     * 添加Disposable，onCleared会自动统一回收cancel掉
     */
    protected void addDisposable(b_2 disposable) {
        // The container is created on first use, so a model that never adds anything has nothing
        // to clear.
        if (null == disposables) {
            disposables = new a_2();
        }
        disposables.a(disposable);
    }

    public void clearDisposables() {
        // Clearing after disposal is skipped.
        if (null != disposables && !disposables.isDisposed()) {
            disposables.a();
        }
    }
}
