/*
 * Two LiveBus keys made once when the class loads; despite their similar names, REFRESH_DYNAMIC
 * and DYNAMIC_REFRESH are generated separately and are different channels.
 */
package com.lanlanex.ubchat.common.base;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * LiveBus keys, generated at class load like those of EventKeys.
 */
public class CommonEventKeys {

    public static final String REFRESH_DYNAMIC = IdGenerator.generateId();

    public static final String DYNAMIC_REFRESH = IdGenerator.generateId();
}
