/*
 * Reads the screen size in pixels from a context's display metrics, and forwards status-bar height
 * and dp-to-pixel conversion to ScreenUtils2 and DisplayUtils.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // A null context yields 0 instead of throwing, and getScreenHeight does the same.
        if (context != null){
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int w_screen = dm.widthPixels;
            return w_screen;
        }
        return 0;
    }

    public static int getScreenHeight(Context context) {
        if (context != null){
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int h_screen = dm.heightPixels;
            return h_screen;
        }
        return 0;
    }

    public static final ScreenUtils INSTANCE = new ScreenUtils();

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils2.getStatusBarHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dp2px(context, dp);
    }

    /**
     * dp/px conversion and screen sizes (DisplayUtils.DensityHelper), plus toPx.
     */
    public static class DpConverter extends DisplayUtils.DensityHelper {

        /**
         * Inside this subclass, an unqualified dp2px resolves to one inherited from
         * DisplayUtils.DensityHelper if that class has one, and otherwise to ScreenUtils.dp2px.
         */
        public static int toPx(Context context, float dp) {
            return dp2px(context, dp);
        }
    }
}
