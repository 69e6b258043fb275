/*
 * Static helpers that return new LiveBus keys from IdGenerator; getKey and the no-argument
 * getEventKey do exactly the same thing.
 */
package com.lanlanex.ubchat.arch.mvvm.event;

/**
 * Makes fresh LiveBus channel keys; the named form starts the key with the given name.
 */
public class EventKeyUtil {

    public static String getKey() {
        return IdGenerator.generateId();
    }

    public static String getEventKey() {
        return IdGenerator.generateId();
    }

    public static String getEventKey(String name) {
        return IdGenerator.generateId(name);
    }
}
