/*
 * Reads phone identity through the app context held by CommUtils, so CommUtils.init must have run
 * first.
 */
package com.lanlanex.ubchat.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Phone identifiers that need the phone permission, and the OS description.
 */
public class DeviceIdUtils {

    /**
     * IMEI, or "" when it is not allowed or not available.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) CommUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            // A null or missing telephony service gives "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            // Without the phone-state permission, getDeviceId throws a SecurityException, which
            // ends here as "".
            return "";
        }
    }

    public static String getOsInfo() {
        // The result has the form "Android <release> (API <level>)".
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
