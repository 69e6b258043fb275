/*
 * Static shortcuts that forward straight to SpHelper. One returns the helper for a named
 * preferences file, and the other hands a JSON string and element class to SpHelper.parseList.
 */
package com.lanlanex.ubchat.common.utils.sp;

import java.util.List;

/**
 * Named preference files and JSON list values stored in them.
 */
public class SPUtils {

    public static SpHelper spUtilInstance(String name) {
        return SpHelper.getNamed(name);
    }

    public static <T> List<T> getListValue(String json, Class<T> clazz) {
        return SpHelper.parseList(json, clazz);
    }
}
