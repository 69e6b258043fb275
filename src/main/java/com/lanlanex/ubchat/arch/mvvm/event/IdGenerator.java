/*
 * Makes random string IDs from UUIDs. generateId removes the four dashes, leaving 32 hex digits,
 * and generateShortId keeps only the first segment of 8 hex digits. Both put a non-empty prefix in
 * front, and getEventKey, generatedId and nextId all return generateId().
 */
package com.lanlanex.ubchat.arch.mvvm.event;

import android.text.TextUtils;

import java.util.UUID;

public class IdGenerator {

    /**
     * 生成去掉横线的UUID字符串ID
     */
    public static String generateId() {
        return generateId("");
    }

    public static String getEventKey() {
        return generateId();
    }

    public static String generatedId() {
        return generateId();
    }

    public static String nextId() {
        return generateId();
    }

    public static String generateShortId() {
        return generateShortId("");
    }

    /**
     * 生成带前缀、去掉横线的UUID字符串ID
     */
    public static String generateId(String prefix) {
        StringBuffer sb = new StringBuffer();
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.replace("-", "");
        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix);
        }
        sb.append(uuid);
        return sb.toString();
    }

    /**
     * 生成 View ID
     */
    public static String generateViewId() {
        // The result is "view" followed by 32 hex digits, 36 characters in all.
        return generateId("view");
    }


    /**
     * 生成带前缀的短ID（UUID第一段）
     */
    public static String generateShortId(String prefix) {
        StringBuffer sb = new StringBuffer();
        String uuid = UUID.randomUUID().toString();
        String[] parts = uuid.split("-");
        // Splitting a UUID string on dashes yields five parts, so parts[0] is the 8-digit segment.
        if (parts.length > 0) {
            uuid = parts[0];
        }
        if (!TextUtils.isEmpty(prefix)) {
            sb.append(prefix);
        }
        sb.append(uuid);
        return sb.toString();
    }
}
