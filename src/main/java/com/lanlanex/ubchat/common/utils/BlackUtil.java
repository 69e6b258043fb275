/*
 * A null flag, or any value other than 1, counts as not blocked.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Reads the server's black-list flag (1 = blocked).
 */
public class BlackUtil {

    public static boolean isBlack(Integer isBlack) {
        return isBlack != null && isBlack == 1;
    }
}
