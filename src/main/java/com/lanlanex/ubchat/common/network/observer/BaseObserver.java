/*
 * Unwraps the reply inside onData, so replies with a non-200 code and network errors both end in
 * the same onFailure; e.g. code 401 gives onFailure(message, 401), and a 200 with no data gives
 * onSuccess(null).
 */
package com.lanlanex.ubchat.common.network.observer;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;

/**
 * Observer of a BaseResponse that unwraps it: code 200 gives onSuccess(data), any other code
 * gives onFailure(message, code).
 */
public abstract class BaseObserver<T> extends ApiSubscriber<BaseResponse<T>> {

    @Override
    public void onData(BaseResponse<T> response) {
        if (response.getCode() == 200) {
            onSuccess(response.getData());
        } else {
            onFailure(response.getMessage(), response.getCode());
        }
    }

    public abstract void onSuccess(T data);
}
