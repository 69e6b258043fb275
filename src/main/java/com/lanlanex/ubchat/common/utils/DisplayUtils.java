/*
 * Computes pixel sizes from the display metrics of the given context. All conversions end in
 * DensityHelper.dp2px, so any change to rounding there applies through every alias and field. The
 * alias fields hold one shared DensityHelper instance. applyStatusBarPadding is the one helper
 * that changes a view.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * dp/px conversion and screen sizes. The same helpers are reachable as DisplayUtils.x,
 * DisplayUtils.DensityHelper.x and through the INSTANCE, Companion, density and densityHelper
 * fields.
 */
public class DisplayUtils {

    public static final DisplayUtils INSTANCE = new DisplayUtils();
    public static final DensityHelper Companion = new DensityHelper();
    public static final DensityHelper density = Companion;
    /**
     * density and densityHelper are the same object as Companion.
     */
    public static final DensityHelper densityHelper = Companion;

    public static class DensityHelper {

        public static int dp2px(Context context, float dp) {
            // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
            // density 2.75 gives 27.5 + 0.5 = 28 px.
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        public static int dpToPx(Context context, float dp) {
            return dp2px(context, dp);
        }

        public static int getScreenWidth(Context context) {
            // These metrics belong to the context's resources and may leave out system bars.
            return context.getResources().getDisplayMetrics().widthPixels;
        }

        public static int screenWidth(Context context) {
            return getScreenWidth(context);
        }

        public static int getScreenHeight(Context context) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    public static int dp2px(Context context, float dp) {
        return DensityHelper.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityHelper.dp2px(context, dp);
    }

    public static int toPx(Context context, float dp) {
        return DensityHelper.dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityHelper.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityHelper.getScreenHeight(context);
    }

    /**
     * Spacing between the cells of a photo grid.
     */
    public static int getMargins(Context context) {
        // 5 dp, for example 15 px at density 3.
        return DensityHelper.dp2px(context, 5f);
    }

    /**
     * Pushes the view below the status bar by adding the status bar height to its top padding.
     */
    public static void applyStatusBarPadding(View view, Activity activity) {
        if (view == null || activity == null) {
            return;
        }
        int statusBarHeight = 0;
        // Looks up the system's status_bar_height dimen. If it is absent, the id is 0 and no
        // padding is added.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        }
        // The height is added to the padding already present, so each further call pushes the view
        // down again. Call it once per view.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
    }
}
