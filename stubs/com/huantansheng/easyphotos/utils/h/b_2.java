// Stand-in for EasyPhotos (not served): SystemUtils (obfuscated utils.h.b_2), status bar height.
package com.huantansheng.easyphotos.utils.h;

import android.content.Context;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** getInstance */
    public static b_2 a() {
        return INSTANCE;
    }

    /** getStatusBarHeight */
    public int a(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
