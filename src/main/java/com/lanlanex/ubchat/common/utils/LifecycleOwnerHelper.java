/*
 * Forwards to AppUtils.asLifecycleOwner, the same call LifecycleUtil and LifecycleUtils make, so
 * all three give the same owner.
 */
package com.lanlanex.ubchat.common.utils;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

/**
 * The lifecycle owner behind a context, or null when it has none.
 */
public class LifecycleOwnerHelper {

    public static LifecycleOwner asLifecycleOwner(Context context) {
        return AppUtils.asLifecycleOwner(context);
    }
}
