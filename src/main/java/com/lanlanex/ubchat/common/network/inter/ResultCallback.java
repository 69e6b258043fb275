/*
 * onFail has an empty default, so a lambda can implement onSuccess alone.
 */
package com.lanlanex.ubchat.common.network.inter;

/**
 * Result of a request: the parsed value, or the failure text.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    default void onFail(String errorMsg) {
    }
}
