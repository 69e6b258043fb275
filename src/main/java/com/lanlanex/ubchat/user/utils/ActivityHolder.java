/*
 * Keeps a reference to the Activity passed to its constructor in a package-visible field.
 */
package com.lanlanex.ubchat.user.utils;

import android.app.Activity;
import android.widget.RelativeLayout;

public class ActivityHolder {

    Activity activity;
    private static RelativeLayout layout;

    public ActivityHolder(Activity activity) {
        this.activity = activity;

    }
}
