/*
 * Holds two public static boolean flags, verboseEnabled and debugEnabled, both false until
 * changed.
 */
package com.lanlanex.ubchat.nschat.lib.codec;

public class LogSettings {

    public static boolean verboseEnabled = false;

    public static boolean debugEnabled = false;
}
