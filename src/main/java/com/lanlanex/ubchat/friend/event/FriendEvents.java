/*
 * Event keys the friend repository posts to over LiveBus. Each key comes from a
 * generateShortId("chat") call during class initialization, so the values are not compile-time
 * constants. They cannot serve as switch case labels or annotation values, and listeners must
 * refer to these fields rather than literal strings.
 */
package com.lanlanex.ubchat.friend.event;

import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;

/**
 * 事件
 */
public class FriendEvents {

    public static final String slideUserResult  = IdGenerator.generateShortId("chat");

    public static final String uploadResult     = IdGenerator.generateShortId("chat");

    public static final String soundCopywriting= IdGenerator.generateShortId("chat");

    public static final String voiceRecordEvent = IdGenerator.generateShortId("chat");

    public static final String userSlideList    = IdGenerator.generateShortId("chat");

    public static final String greetWriting     = IdGenerator.generateShortId("chat");

    public static final String userSlideListError = IdGenerator.generateShortId("chat");

    public static final String slideUserLimit     = IdGenerator.generateShortId("chat");

    public static final String userSoundEvent     = IdGenerator.generateShortId("chat");

    public static final String uploadTokenError   = IdGenerator.generateShortId("chat");
}
