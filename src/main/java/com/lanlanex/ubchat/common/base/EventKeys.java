package com.lanlanex.ubchat.common.base;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * 消息事件
 */
public class EventKeys {

    /**
     * Every key is generated at class load, so the values differ between processes and runs and
     * must not be stored or compared across them.
     */
    public static final String EVENT_KEY_A = IdGenerator.generateId();

    public static final String EVENT_KEY_B = IdGenerator.generateId();

    public static final String EVENT_KEY_C = IdGenerator.generateId();

    public static final String EVENT_KEY_D = IdGenerator.generateId();

    public static final String EVENT_KEY_E = IdGenerator.generateId();

    public static final String EVENT_KEY_F = IdGenerator.generateId();

    public static final String EVENT_KEY_G = IdGenerator.generateId();

    public static final String EVENT_KEY_H = IdGenerator.generateId();

    public static final String EVENT_KEY_I = IdGenerator.generateId();

    public static final String EVENT_KEY_J = IdGenerator.generateId();

    public static final String EVENT_KEY_K = IdGenerator.generateId();

    public static final String EVENT_KEY_L = IdGenerator.generateId();

    public static final String EVENT_KEY_M = IdGenerator.generateId();
}
