/*
 * Holds the string flags "1" and "2" as shared constants for comparisons.
 */
package com.lanlanex.ubchat.common.utils.config;

public class FlagValues {
    /**
     * 通用1的flag
     */
    public static final String valueOne = "1";

    /**
     * 通用2的flag
     */
    public static final String valueTwo = "2";

}
