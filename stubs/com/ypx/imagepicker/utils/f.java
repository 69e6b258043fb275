// Stand-in for YImagePicker (app-modified, not served): status bar helper (f = StatusBarUtil).
package com.ypx.imagepicker.utils;

import android.app.Activity;

public class f {
    /** Colours the activity's status bar. */
    public static void a(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
