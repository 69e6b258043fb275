/*
 * Three status bar shortcuts over ScreenUtils2: the first two make the bar transparent, and
 * setDarkStatusBar switches to dark icons.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;

/**
 * Status bar calls under the names some pages use; the work is done by ScreenUtils2.
 */
public class StatusBarUtils extends ScreenUtils2 {

    public static void setTransparentStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void makeTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setDarkStatusBar(Activity activity) {
        setLightStatusBar(activity, true);
    }
}
