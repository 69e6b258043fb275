/*
 * Reads device identifiers from system settings, network interfaces and Build. All of them return
 * "" instead of null. getMacAddress changes the raw MAC format from getRawMacAddress.
 */
package com.lanlanex.ubchat.common.utils;

import android.os.Build;
import android.provider.Settings;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device identifiers read from the system: Android id, MAC address, model.
 */
public class DeviceIdentifiers {

    public static String getAndroidId() {
        // Needs the application context from CommUtils.init.
        String id = Settings.Secure.getString(CommUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * MAC of wlan0 as "aa:bb:cc:dd:ee:ff", or "" when it cannot be read.
     */
    public static String getRawMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 is used, compared without regard to case. If it
                // is absent, the loop ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                // Null means the address cannot be read, for example when access to it is denied.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Masking with 0xff stops negative bytes from printing as ffffff.. values.
                    // Each byte becomes two lower-case hex digits.
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * MAC without separators, upper case.
     */
    public static String getMacAddress() {
        // For example, "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF", and an unreadable address stays
        // "".
        return getRawMacAddress().replace(":", "").toUpperCase();
    }

    public static String getModel() {
        // Surrounding whitespace is trimmed, and a null model becomes "".
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }
}
