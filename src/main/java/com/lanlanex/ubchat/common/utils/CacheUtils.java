/*
 * Returns the same folder as CacheDirUtils.getCacheDir, including its external-first fallback and
 * folder creation.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

import java.io.File;

/**
 * The app cache folder; CacheDirUtils does the work.
 */
public class CacheUtils {

    public static File getCacheDir(Context context) {
        return CacheDirUtils.getCacheDir(context);
    }
}
