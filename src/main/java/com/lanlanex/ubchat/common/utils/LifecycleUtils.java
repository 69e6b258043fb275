/*
 * Two forwards to AppUtils: the context's lifecycle owner, as LifecycleUtil gives it, and the
 * version name, which needs no context.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle owner behind a context (null when it has none) and the app version name.
 */
public class LifecycleUtils {

    public static LifecycleOwner getLifecycleOwner(Context context) {
        return AppUtils.asLifecycleOwner(context);
    }

    public static String getVersionName() {
        return AppUtils.getVersionName();
    }
}
