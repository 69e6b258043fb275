package com.lanlanex.ubchat.common.network.inter;

/**
 * Same contract as ResultCallback, under the name the Kotlin screens use.
 */
public interface OnResponseListener<T> extends ResultCallback<T> {
}
