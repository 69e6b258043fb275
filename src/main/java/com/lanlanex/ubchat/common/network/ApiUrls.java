/*
 * Global mutable host strings, plus getters that build resource bases from them. Every host starts
 * as the base host without its trailing slash, and the getters read the fields on each call, so
 * they follow any later reassignment.
 */
package com.lanlanex.ubchat.common.network;

import com.lanlanex.ubchat.common.utils.AppUtils;

/**
 * Hosts the app talks to. API_HOST is the Retrofit base URL, read from the Java system property
 * "ubchat.api.host" (default http://localhost:18080/, where the backend stand-in listens). The
 * other hosts start from it and are replaced by the splash with the hosts the server hands out
 * from /common/appConf/getAppRequestUrl.
 */
public class ApiUrls {

    /**
     * Read once when the class loads; a property set after that does not change it.
     */
    public static final String API_HOST = System.getProperty("ubchat.api.host", "http://localhost:18080/");

    /**
     * Strips one trailing slash so that the getters' paths, which start with /, join with a single
     * slash.
     */
    private static final String HOST = API_HOST.endsWith("/") ? API_HOST.substring(0, API_HOST.length() - 1) : API_HOST;

    /** API requests go here (CommonParamsInterceptor points every Retrofit call at it). */
    public static String defaultApiHost = HOST;
    /** H5 pages of the app. */
    public static String ubanHost = HOST;
    /** Requests marked with the header url_name:h5. */
    public static String h5Host = HOST;
    /** Requests marked with the header url_name:pay. */
    public static String payHost = HOST;
    public static String staticHost = HOST;
    public static String imgCdnHost = HOST;
    public static String webHost = HOST;
    public static String baseUrl = HOST;
    /** Car resource base (svga/mp4) and car image base, set by AppResourceJobService. */
    public static String backupHost = "";
    public static String backupPath = "";

    public static String getGiftImageUrl() {
        return imgCdnHost + "/gift/image/";
    }

    public static String getSvgaUrl() {
        return imgCdnHost + "/gift/svga/";
    }

    public static String getGiftPathUrl() {
        return imgCdnHost + "/gift/mp4/";
    }

    public static String getBackgroundImageUrl() {
        return imgCdnHost + "/room/background/";
    }

    public static String getDiamondDetailsUrl() {
        // The app's version name is appended on every call, so the query always carries the
        // running version.
        return ubanHost + "/mobile/#/new/diamondDetails?versions=" + AppUtils.getVersionName();
    }
}
