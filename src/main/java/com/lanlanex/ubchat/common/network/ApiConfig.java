/*
 * These finals copy the ApiUrls values once, when this class first loads, so hosts set later are
 * not seen here.
 */
package com.lanlanex.ubchat.common.network;

/**
 * Web page bases, taken from ApiUrls when the class loads.
 */
public class ApiConfig {
    public static final String BASE_URL = ApiUrls.baseUrl;
    public static final String H5_BASE_URL = ApiUrls.h5Host;
    public static final String WEB_BASE_URL = ApiUrls.webHost;
}
