/*
 * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, e.g. 10 dp at
 * density 2.75 is 27.5 + 0.5, which gives 28 px; the three dp names make the same call.
 */
package com.lanlanex.ubchat.common.photopicker;

import android.content.Context;

/**
 * dp/px conversion with the context's display density, rounded to the nearest pixel.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
