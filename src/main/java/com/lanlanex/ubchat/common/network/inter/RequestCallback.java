package com.lanlanex.ubchat.common.network.inter;

/**
 * Same contract as ResultCallback, under the name ApiClient uses.
 */
public interface RequestCallback<T> extends ResultCallback<T> {
}
