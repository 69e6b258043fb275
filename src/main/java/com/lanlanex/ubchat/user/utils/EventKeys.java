package com.lanlanex.ubchat.user.utils;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * Event keys are generated once at class load, so their values are unique per process but not
 * stable across runs; never persist them or compare with values from another launch.
 */
public class EventKeys {
    /**
     * Senders and receivers must refer to the same field rather than copying its string, because
     * the value is only known at runtime.
     */
    public static final String eventKeyA = IdGenerator.generateShortId();

    /** Third-party login: the logged-in user, a failed reply, a banned account. */
    public static final String loginUserEvent = IdGenerator.generateShortId();

    public static final String loginErrorEvent = IdGenerator.generateShortId();

    public static final String bindErrorEvent = IdGenerator.generateShortId();

    /** Profile completion screen state. */
    public static final String USER_DATA_STATE = IdGenerator.generateShortId();

    public static final String eventKeyB = IdGenerator.generateShortId();

    public static final String eventKeyC = IdGenerator.generateShortId();

    public static final String eventKeyD = IdGenerator.generateShortId();

    public static final String eventKeyE = IdGenerator.generateShortId();

    public static final String eventKeyF = IdGenerator.generateShortId();

    public static final String eventKeyG = IdGenerator.generateShortId();

    public static final String eventKeyH = IdGenerator.generateShortId();

    public static final String eventKeyI = IdGenerator.generateShortId();

    public static final String eventKeyJ = IdGenerator.generateShortId();

    public static final String eventKeyK = IdGenerator.generateShortId();

    public static final String eventKeyL = IdGenerator.generateShortId();

    public static final String eventKeyM = IdGenerator.generateShortId();

    public static final String eventKeyN = IdGenerator.generateShortId();

    public static final String eventKeyO = IdGenerator.generateShortId();

    public static final String eventKeyP = IdGenerator.generateShortId();

    public static final String eventKeyQ = IdGenerator.generateShortId();


    public static final String eventKeyR = IdGenerator.generateShortId();

    public static final String eventKeyS = IdGenerator.generateShortId();

    public static final String eventKeyT = IdGenerator.generateShortId();

    public static final String eventKeyU = IdGenerator.generateShortId();

    public static final String eventKeyV = IdGenerator.generateShortId();

    public static final String eventKeyW = IdGenerator.generateShortId();

    public static final String eventKeyX = IdGenerator.generateShortId();

    public static final String eventKeyY = IdGenerator.generateShortId();

    public static final String eventKeyZ = IdGenerator.generateShortId();

    public static final String eventKeyUpperA = IdGenerator.generateShortId();

    public static final String eventKeyUpperB = IdGenerator.generateShortId();

    public static final String eventKeyUpperC = IdGenerator.generateShortId();

    /**
     * The only key generated with a "chat" argument; the others use no prefix.
     */
    public static final String chatEventKey = IdGenerator.generateShortId("chat");

    public static final String eventKeyUpperE = IdGenerator.generateShortId();

    public static final String eventKeyUpperF = IdGenerator.generateShortId();

    public static final String eventKeyUpperG = IdGenerator.generateShortId();

    public static final String eventKeyUpperH = IdGenerator.generateShortId();

    public static final String eventKeyUpperI = IdGenerator.generateShortId();

    public static final String eventKeyUpperJ = IdGenerator.generateShortId();

    public static final String eventKeyUpperK = IdGenerator.generateShortId();

    public static final String eventKeyUpperL = IdGenerator.generateShortId();

    public static final String eventKeyUpperM = IdGenerator.generateShortId();

    public static final String eventKeyUpperN = IdGenerator.generateShortId();

    public static final String eventKeyUpperO = IdGenerator.generateShortId();

    public static final String eventKeyUpperP = IdGenerator.generateShortId();
    public static final String eventKeyUpperQ = IdGenerator.generateShortId();

    public static final String eventKeyUpperR = IdGenerator.generateShortId();
    public static final String eventKeyUpperS = IdGenerator.generateShortId();
    public static final String eventKeyUpperT = IdGenerator.generateShortId();
    public static final String eventKeyUpperU = IdGenerator.generateShortId();
    public static final String eventKeyUpperV = IdGenerator.generateShortId();
    public static final String eventKeyUpperW = IdGenerator.generateShortId();
    public static final String eventKeyUpperX = IdGenerator.generateShortId();
    public static final String eventKeyUpperY = IdGenerator.generateShortId();
    public static final String eventKeyUpperZ = IdGenerator.generateShortId();

    public static final String eventKeyAa = IdGenerator.generateShortId();
    public static final String eventKeyAb = IdGenerator.generateShortId();
    public static final String eventKeyAc = IdGenerator.generateShortId();
    public static final String eventKeyAd = IdGenerator.generateShortId();

    /**
     * These three use generateId instead of generateShortId, so their format differs from the keys
     * above.
     */
    public static final String eventKeyAe = IdGenerator.generateId();
    public static final String eventKeyAf = IdGenerator.generateId();
    public static final String eventKeyAg = IdGenerator.generateId();

}
