/*
 * getBarHeight asks ScreenUtils2 for the status bar height; getScreenHeight reads heightPixels
 * from the context's display metrics.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

/**
 * Status bar height and screen height, for placing floating views.
 */
public class BarUtils {

    public static int getBarHeight(Context context) {
        return ScreenUtils2.getStatusBarHeight(context);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
