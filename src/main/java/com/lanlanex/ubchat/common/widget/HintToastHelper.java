/*
 * Builds short-duration toasts and returns them unshown, leaving the call to show to the caller.
 * buildAltHint differs only in centring the toast with zero offsets.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts handed to the one-click login page, shown when the privacy terms are not ticked.
 */
public class HintToastHelper {

    public static Toast buildHint(Context context, String text) {
        return Toast.makeText(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Same hint, centred on the screen.
     */
    public static Toast buildAltHint(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }
}
