/*
 * Delegates every call to JsonUtils; toJson and convert produce the same output and differ only in
 * which callers use them.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

/**
 * JSON conversion and asset text for the hall and web pages; JsonUtils does the work.
 */
public class AssetUtils {

    public static String toJson(Object object) {
        return JsonUtils.toJson(object);
    }

    /**
     * A room (or other entity) as the JSON the room routes take.
     */
    public static String convert(Object object) {
        return JsonUtils.toJson(object);
    }

    /**
     * Returns whatever JsonUtils.fromJson gives for malformed or empty input; this class adds no
     * checks.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonUtils.fromJson(json, clazz);
    }

    public static String readAsset(Context context, String fileName) {
        return JsonUtils.readAssetFile(context, fileName);
    }
}
