/*
 * Hands the badge url, the context and the target view straight to the shared ImageLoaderManager
 * instance, which performs the load.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lanlanex.ubchat.common.image.ImageLoaderManager;

/**
 * Loads a badge picture into its view.
 */
public class ImageUtils {

    public static void loadBadge(Context context, ImageView imageView, String url) {
        ImageLoaderManager.getInstance().loadImage(context, url, imageView);
    }
}
