package com.lanlanex.ubchat.common.network.callback;

/**
 * The unwrapping observer of common.network.observer, under the name HallViewModel imports.
 */
public abstract class BaseObserver<T> extends com.lanlanex.ubchat.common.network.observer.BaseObserver<T> {
}
