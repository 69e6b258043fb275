/*
 * webHost is a copy taken when this class loads and keeps that value, while the two getters read
 * ApiUrls on every call.
 */
package com.lanlanex.ubchat.common.network;

/**
 * Host values read by common.data.api.ApiUrls; they come from ApiUrls.
 */
public class HostConfig {
    public static String webHost = ApiUrls.webHost;

    public static String getGiftImageUrl() {
        return ApiUrls.getGiftImageUrl();
    }

    public static String getSvgaUrl() {
        return ApiUrls.getSvgaUrl();
    }
}
