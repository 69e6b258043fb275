/*
 * Sets follow-state bits on a type value by bitwise OR; since OR only sets bits, any follow bits
 * already present in type stay set.
 */
package com.lanlanex.ubchat.user.utils;

/**
 * Packs a follow state into the high bits of a screen's type value.
 */
public class FollowTypeUtils {

    /** The caller's type bits with the (already shifted) follow bits set. */
    public static int mergeTypeBits(int type, int followBits) {
        return type | followBits;
    }
}
