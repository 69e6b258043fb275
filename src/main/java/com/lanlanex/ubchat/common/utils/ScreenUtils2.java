/*
 * Adjusts the status bar of an activity's window: reads its height, makes it transparent with
 * content drawn beneath it, and switches the icon colour. Every change ORs flags into, or masks
 * them out of, the decor view's existing flags, so the calls can be combined in any order.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers: its height, a transparent bar drawn over the content, and dark or light
 * status bar icons.
 */
public class ScreenUtils2 {

    public static int getStatusBarHeight(Context context) {
        // Reads the platform's own dimension by name; 0 means the dimension was not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Transparent status bar with the content laid out under it.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // While the translucent flag is set, the system draws its own bar and ignores
        // setStatusBarColor, so the flag is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect when this flag is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content now starts under the bar, so pages must add getStatusBarHeight as padding
        // themselves.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Transparent status bar; darkFont true draws dark icons for a light background.
     */
    public static void setTranslucentStatus(Activity activity, boolean darkFont) {
        setTranslucentStatus(activity);
        setLightStatusBar(activity, darkFont);
    }

    public static void setTranslucentStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    /**
     * dark true: dark icons (for a light status bar); false: light icons.
     */
    public static void setLightStatusBar(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag only changes the icons on Android 6.0 (API 23) and later.
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDarkFont(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        setLightStatusBar(activity, dark);
    }

    public static void setBarsDarkMode(Activity activity) {
        setLightStatusBar(activity, true);
    }
}
