/*
 * Reads the install channel from the app's manifest meta-data and falls back to a fixed default
 * when the value is missing or the lookup fails.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The install channel, read from the manifest meta-data "CHANNEL" ("official" when absent).
 */
public class ChannelUtil {

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The meta-data value may be stored as a number or a string, so String.valueOf turns
            // any type into text.
            if (info.metaData != null && info.metaData.get("CHANNEL") != null) {
                return String.valueOf(info.metaData.get("CHANNEL"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the key is missing or the package lookup throws.
        return "official";
    }
}
