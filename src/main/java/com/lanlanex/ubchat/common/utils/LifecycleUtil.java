/*
 * Forwards to AppUtils.asLifecycleOwner, so it returns exactly what LifecycleOwnerHelper and
 * LifecycleUtils return for the context.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle owner behind a context, or null when it has none.
 */
public class LifecycleUtil {

    public static LifecycleOwner getLifecycleOwner(Context context) {
        return AppUtils.asLifecycleOwner(context);
    }
}
