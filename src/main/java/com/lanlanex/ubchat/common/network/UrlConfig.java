/*
 * Both getters read ApiUrls on every call, so they follow imgCdnHost after it is reassigned.
 */
package com.lanlanex.ubchat.common.network;

/**
 * Resource bases read by liveroom.data.api.ApiUrls; they come from ApiUrls.
 */
public class UrlConfig {
    public static String getGiftImageUrl() {
        return ApiUrls.getGiftImageUrl();
    }

    public static String getSvgaUrl() {
        return ApiUrls.getSvgaUrl();
    }
}
