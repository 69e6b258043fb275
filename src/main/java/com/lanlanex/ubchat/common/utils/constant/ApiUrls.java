/*
 * Reads two addresses from UrlConfig into constants; this class adds no logic.
 */
package com.lanlanex.ubchat.common.utils.constant;

import com.lanlanex.ubchat.common.utils.config.UrlConfig;

/**
 * Web pages opened from the hall page.
 */
public class ApiUrls {

    public static final String taskUrl = UrlConfig.taskCenterUrl;

    public static final String tvUrl = UrlConfig.tvUrl;
}
