/*
 * Clears the app's notifications through one shared instance, with no per-notification
 * bookkeeping.
 */
package com.lanlanex.ubchat.msg.third.upush.intent;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Clears the chat and vibrate notifications once the user is reading messages; a running
 * foreground service keeps its own notification.
 */
public class PushMessageHandler {

    private static final PushMessageHandler INSTANCE = new PushMessageHandler();

    public static PushMessageHandler getInstance() {
        return INSTANCE;
    }

    /**
     * cancelAll acts on all of the app's posted notifications at once; a null context does
     * nothing.
     */
    public void cancelChatAndVibrateNotifications(Context context) {
        if (context != null) {
            NotificationManagerCompat.from(context).cancelAll();
        }
    }
}
