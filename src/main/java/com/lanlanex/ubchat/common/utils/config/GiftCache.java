/*
 * Builds the gift video cache directory as a File under the app's external Movies directory,
 * returning null when no Context is given; it does not create the directory.
 */
package com.lanlanex.ubchat.common.utils.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class GiftCache {

    public static final String giftCacheSuffix = "/u_cache/mp4/gift";

    public static File getGiftCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), giftCacheSuffix);
    }
}
