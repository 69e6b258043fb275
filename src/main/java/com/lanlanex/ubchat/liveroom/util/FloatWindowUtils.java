/*
 * Checks and requests the "draw over other apps" permission. Below API 23 there is no runtime
 * check, and on newer versions the user must grant it in system settings.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 悬浮窗权限：房间收起为小窗前检查，没有时打开系统设置页。
 */
public final class FloatWindowUtils {

    private FloatWindowUtils() {
    }

    public static boolean hasPermission(Context context) {
        // Before Android M, the overlay permission is granted at install time, so no check is
        // possible or needed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
