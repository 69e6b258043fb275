/*
 * Two LiveBus keys made once when the class loads; each is generated separately, so RELOAD_EVENT
 * and RELOAD_DATA are different channels.
 */
package com.lanlanex.ubchat.common.base;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * LiveBus keys, generated at class load like those of EventKeys.
 */
public class BaseEventKeys {

    public static final String RELOAD_EVENT = IdGenerator.generateId();

    public static final String RELOAD_DATA = IdGenerator.generateId();
}
