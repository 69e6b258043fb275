/*
 * Aliases over IdGenerator: createKey, newKey, getEventKey and generate all return an unnamed id,
 * and createKeyFor passes its prefix through.
 */
package com.lanlanex.ubchat.arch.mvvm.event;

/**
 * Makes fresh LiveBus channel keys for view models and services; every call gives a new key.
 */
public class EventKeys {

    public static String createKey() {
        return IdGenerator.generateId();
    }

    /**
     * The caller must store the key and share it with listeners, because a second call yields a
     * different key.
     */
    public static String createKeyFor(String prefix) {
        return IdGenerator.generateId(prefix);
    }

    public static String newKey() {
        return IdGenerator.generateId();
    }

    public static String getEventKey() {
        return IdGenerator.generateId();
    }

    public static String generate() {
        return IdGenerator.generateId();
    }
}
