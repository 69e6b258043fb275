package com.lanlanex.ubchat.common.base;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * LiveBus keys, generated at class load like those of EventKeys.
 */
public class CommonEvents {

    public static final String USER_INFO_UPDATED = IdGenerator.generateId();
}
