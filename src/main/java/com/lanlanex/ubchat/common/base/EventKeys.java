/*
 * Defines string keys for events passed around the app. Each value is produced by
 * IdGenerator.generateId when the class is first loaded rather than written as a literal. Senders
 * and receivers therefore both refer to these fields, since the values exist only at run time.
 */
package com.lanlanex.ubchat.common.base;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * 消息事件
 */
public class EventKeys {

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

    public static final String LIST_LOADED = IdGenerator.generateId();

    public static final String FRIENDS_REFRESH = IdGenerator.generateId();

    public static final String FOCUS_REFRESH = IdGenerator.generateId();

    /**
     * REFRESH_LIST below is assigned this same value, so an event posted under either name reaches
     * listeners of both.
     */
    public static final String FANS_REFRESH = IdGenerator.generateId();

    /**
     * The fans tab listens under this name for FANS_REFRESH, so both names are one key.
     */
    public static final String REFRESH_LIST = FANS_REFRESH;

    public static final String EVENT_FOCUS_TAB_SELECTED = IdGenerator.generateId();

    public static final String DELETE_LOCAL_CHAT = IdGenerator.generateId();

    public static final String DELETE_LOCAL_CHAT_RESULT = IdGenerator.generateId();

    public static final String EVENT_RELATION_APPLY_REFUSE = IdGenerator.generateId();

    public static final String EVENT_RELATION_APPLY_AGREE = IdGenerator.generateId();

    public static final String EVENT_OPEN_RELATION = IdGenerator.generateId();

    public static final String USER_INFO_UPDATED = IdGenerator.generateId();
}
