/*
 * Computes digests of text with the JDK MessageDigest.
 */
package com.lanlanex.ubchat.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hash helpers.
 */
public class CryptoUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text; "" for null or on failure.
     */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            // The text is encoded as UTF-8 before hashing, so the same text gives the same digest
            // on every device.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes from sign-extending, and %02x pads single
                // digits. The 16 bytes always become 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
