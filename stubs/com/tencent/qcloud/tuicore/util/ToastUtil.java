// Stand-in for Tencent TUICore's ToastUtil: a short system toast.
package com.tencent.qcloud.tuicore.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public class ToastUtil {
    public static void toastShortMessage(String message) {
        // Shown on the calling thread rather than posted to the main thread as the real ToastUtil
        // does, so a caller on a background thread without a Looper gets an exception from Toast.
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
