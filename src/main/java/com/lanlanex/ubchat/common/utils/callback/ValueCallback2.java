/*
 * Callback with two entry points: onResult receives a value, and onClear receives nothing.
 */
package com.lanlanex.ubchat.common.utils.callback;

public interface ValueCallback2<T> {

    void onResult(T data);
    void onClear();
}
