/*
 * Reads one address from UrlConfig into a constant; this class adds no logic.
 */
package com.lanlanex.ubchat.common.utils.config;

/**
 * Fixed web pages opened from home banners.
 */
public class ApiUrls {

    public static final String BANNER_WEB_URL = UrlConfig.limitedTimeOfferUrl;
}
