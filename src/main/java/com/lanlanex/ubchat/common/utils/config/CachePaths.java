/*
 * Holds cache path fragments and two tags; only picCachePath begins with a slash, so the two
 * fragments join to a base path differently.
 */
package com.lanlanex.ubchat.common.utils.config;

public class CachePaths {
    public static final String dynamicCachePath = "u_cache/dynamic";
    public static final String picCachePath = "/u_cache/pic";

    public static final String grapHatTag = "grapHat";
    public static final String teamWarTag = "teamWar";
}
