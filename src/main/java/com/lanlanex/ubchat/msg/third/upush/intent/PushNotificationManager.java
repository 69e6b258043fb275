/*
 * Cancels one notification by a fixed id through one shared instance.
 */
package com.lanlanex.ubchat.msg.third.upush.intent;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The notification that shows a live room is running (the room service's id 1001).
 */
public class PushNotificationManager {

    private static final int STATUS_NOTIFICATION_ID = 1001;

    private static final PushNotificationManager INSTANCE = new PushNotificationManager();

    public static PushNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only a notification posted under STATUS_NOTIFICATION_ID is affected; others stay.
     */
    public void cancelStatusNotification(Context context) {
        NotificationManagerCompat.from(context).cancel(STATUS_NOTIFICATION_ID);
    }
}
