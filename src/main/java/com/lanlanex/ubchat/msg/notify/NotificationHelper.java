/*
 * Posts local status-bar notifications for chat messages and rooms, and plays the message sound
 * and vibrates. Each show call downloads the avatar on one thread while a second thread joins it,
 * then builds the notification with that bitmap as the large icon. It attaches a PendingIntent
 * whose request code comes from a shared static counter and posts under the numeric notifyId. On
 * API 26 and above, both show methods create channel "1" with the bundled sound and prune other
 * idle channels once five or more exist. The manager, counter, last-vibrate time and cached
 * Ringtone are static and shared by every instance.
 */
package com.lanlanex.ubchat.msg.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.msg.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 类描述 消息通知
 */
public class NotificationHelper {

    /**
     * Assigned only by the show methods, so cancelNotification does nothing until one of them has
     * run in this process.
     */
    static NotificationManager notificationManager;
    private String channelId = "001";
    private String channelName = "name";
    /**
     * Written by the avatar loader thread and read by the posting thread only after join(), which
     * makes the loaded value visible to it.
     */
    private Bitmap avaterBitamp;
    private String notifyId;
    /**
     * Read inside the delayed handler rather than captured as a local.
     */
    private Intent clickIntent;
    private static final long[] vibratePattern = {
    };
    /**
     * Starts at zero, so the first vibrateAndRing call is never throttled.
     */
    private static long lastVibrateTime;
    /**
     * Kept across calls so vibrateAndRing checks isPlaying on one instance instead of starting
     * overlapping copies.
     */
    private static Ringtone ringtone;

    // 作为 PendingIntent 的 requestCode，每次递增
    private static int notificationId = 1;

    //取消Notification
    public static void cancelNotification(String notifyId) {

        // notifyId must parse as an int, matching the id passed to notify. A non-numeric value
        // throws NumberFormatException to the caller.
        if (notificationManager != null) {
            notificationManager.cancel(Integer.parseInt(notifyId));
        }
    }

    /**
     * A blocking network fetch, run here on a background thread. Any IOException, including a
     * malformed URL, is printed and yields null, and an undecodable body also gives null. That
     * null is passed on as the large icon.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL uu = new URL(url);
            conn = (HttpURLConnection) uu.openConnection();
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs only once five or more channels exist. Then every channel other than channelIdToKeep
     * with no active notification is deleted. For example, with "1", "001", "a", "b" and "c",
     * where "a" has a notification, it deletes "001", "b" and "c". A count of -1 also keeps a
     * channel, and a failed delete is logged without stopping the loop.
     */
    private static void deleteOldChannels(NotificationManager mNM, String channelIdToKeep) {
        List<NotificationChannel> channelList = mNM.getNotificationChannels();
        if (channelList == null || channelList.size() < 5) {
            return;
        }
        for (NotificationChannel channel : channelList) {
            if (channel.getId() == null) {
                continue;
            }
            // 如果要删除的channel正好是当前需要使用的channel，直接忽略
            if (TextUtils.equals(channel.getId(), channelIdToKeep)) continue;
            // 如果要删除的channel上面仍然有通知，直接忽略
            if (countActiveNotifications(mNM, channel.getId()) != 0) continue;
            try {
                mNM.deleteNotificationChannel(channel.getId());
            } catch (Exception e) {
                AppLogger.logError("hahaha", e.getLocalizedMessage());
            }
        }
    }

    /**
     * Counts this app's posted notifications on channelIdToTest. It returns -1 for a null manager
     * or an empty id, which callers treat as not zero.
     */
    private static int countActiveNotifications(NotificationManager manager, String channelIdToTest) {
        if (manager == null || TextUtils.isEmpty(channelIdToTest)) return -1;
        int count = 0;
        StatusBarNotification[] batch = manager.getActiveNotifications();
        for (StatusBarNotification notification : batch) {
            Notification n = notification.getNotification();
            if (n == null) {
                continue;
            }
            if (TextUtils.equals(channelIdToTest, n.getChannelId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Skipped whenever AppMemContext.retryCount is non-zero. Type "1" opens the chat with chatId
     * after a one-second delay plus the avatar download. Any other type opens MainTabActivity as
     * soon as the avatar thread ends. A non-integer notifyId is caught in the worker, and nothing
     * is posted.
     */
    @SuppressWarnings("ResourceType")
    public void showNotification(final Context context, final String title, final String content, String type, String chatId, String chatName, String avatar, String notifyId) {
        if (AppMemContext.retryCount != 0) {
            return;
        }
        // Started before channel and intent setup so the download overlaps them. The posting
        // thread joins it before reading avaterBitamp.
        final Thread avatarLoader = new Thread(new Runnable() {
            @Override
            public void run() {
                avaterBitamp = loadBitmap(avatar);
            }
        });
        avatarLoader.start();
        this.notifyId = notifyId;
        // Overwrites the shared static manager on every call, and cancelNotification uses it
        // later.
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify_message);
        // Creating a channel whose id already exists does not duplicate it, and its existing sound
        // and vibration settings stay. Changing them here does not affect devices where channel
        // "1" already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel  mChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mChannel.enableLights(true);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(mChannel);
            deleteOldChannels(notificationManager, "1");
        }

        Intent intent;
        Notification.Builder builder = new Notification.Builder(context);
        if (TextUtils.equals(type, "1")) {
            clickIntent = new Intent(context, SubPageActivity.class);

            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setId(chatId);
            chatInfo.setChatName(chatName);
            chatInfo.setType(V2TIMConversation.V2TIM_C2C);
            Bundle bundle = new Bundle();
            bundle.putSerializable("chatInfo", chatInfo);
            // The fragment is named by a string, so renaming or moving ImChatFragment breaks the
            // tap target without a compile error.
            clickIntent.putExtra("CLASSFRAMENT_C", "com.lanlanex.ubchat.msg.ui.ImChatFragment");
            clickIntent.putExtra("bundle", bundle);
            clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This throwaway thread has its own Looper. The message is delivered after 1000 ms,
            // the handler joins the avatar thread and posts, then quits the Looper so loop()
            // returns and the thread ends. Without quit(), the thread would never finish.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 0;
                    Looper.prepare();
                    Handler handler = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            if (msg.what == 0) {
                                try {
                                    avatarLoader.join();
                                    PendingIntent pIntent = PendingIntent.getActivity(context, notificationId++, clickIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                                    builder.setContentTitle(title)
                                            .setContentText(content)
                                            .setContentIntent(pIntent)
                                            .setWhen(System.currentTimeMillis())
                                            .setPriority(Notification.PRIORITY_DEFAULT)
                                            .setOngoing(false)
                                            .setLargeIcon(avaterBitamp)
                                            .setSmallIcon(R.mipmap.yb_logo);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        builder.setChannelId("1");
                                    }
                                    Notification notification = builder.build();
                                    // Assigning rather than OR-ing leaves FLAG_AUTO_CANCEL as the
                                    // only flag, so a tap removes the notification.
                                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                                    /*
                                     * 写入 int类型的 id ，保证每次启动通知不会被覆盖,id值相同的通知将被覆盖。
                                     */
                                    notificationManager.notify(Integer.parseInt(notifyId), notification);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Looper.myLooper().quit();
                            }
                            return false;
                        }
                    });

                    handler.sendMessageDelayed(msg, 1000);
                    Looper.loop();
                }
            }).start();
        } else {
            // MainTabActivity is looked up by name with Class.forName rather than referenced
            // directly. If the lookup fails, mainIntent stays null and posting is still attempted.
            intent = null;
            try {
                Class clazz = Class.forName("com.lanlanex.ubchat.ui.main.MainTabActivity");
                intent = new Intent(context, clazz);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            final Intent mainIntent = intent;
            // Unlike the chat branch, this thread posts as soon as the avatar download ends, with
            // no added delay, and it also calls setDefaults.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        avatarLoader.join();
                        PendingIntent pIntent = PendingIntent.getActivity(context, notificationId++, mainIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentTitle(title)
                                .setContentText(content)
                                .setContentIntent(pIntent)
                                .setWhen(System.currentTimeMillis())
                                .setPriority(Notification.PRIORITY_DEFAULT)
                                .setOngoing(false)
                                .setLargeIcon(avaterBitamp)
                                .setDefaults(8)
                                .setSmallIcon(R.mipmap.yb_logo);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            builder.setChannelId("1");
                        }
                        Notification notification = builder.build();
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        /*
                         * 写入 int类型的 id ，保证每次启动通知不会被覆盖,id值相同的通知将被覆盖。
                         */
                        notificationManager.notify(Integer.parseInt(notifyId), notification);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }


    /**
     * Same flow as the non-chat branch of showNotification. The main-tab intent also carries
     * "room_id" as a string (roomId 42 gives "42") and "type" set to "3". A non-zero retryCount
     * skips this method too.
     */
    public void showRoomNotification(final Context context, final String title, final String content, String type, String chatId, String chatName, String avatar, String notifyId, final int roomId) {
        if (AppMemContext.retryCount != 0) {
            return;
        }
        final Thread avatarLoader = new Thread(new Runnable() {
            @Override
            public void run() {
                avaterBitamp = loadBitmap(avatar);
            }
        });
        avatarLoader.start();
        this.notifyId = notifyId;
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify_message);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel  mChannel = new NotificationChannel ("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            mChannel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mChannel.enableLights(true);
            mChannel.enableVibration(false);
            mChannel.setVibrationPattern(new long[]{0});
            notificationManager.createNotificationChannel(mChannel);
            deleteOldChannels(notificationManager, "1");
        }
        Notification.Builder builder = new Notification.Builder(context);
        Intent intent = null;
        try {
            Class clazz = Class.forName("com.lanlanex.ubchat.ui.main.MainTabActivity");
            intent = new Intent(context, clazz);
            intent.putExtra("room_id", "" + roomId);
            intent.putExtra("type", "3");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        final Intent roomIntent = intent;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    avatarLoader.join();
                    PendingIntent pIntent = PendingIntent.getActivity(context, notificationId++, roomIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentTitle(title)
                            .setContentText(content)
                            .setContentIntent(pIntent)
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setOngoing(false)
                            .setLargeIcon(avaterBitamp)
                            .setDefaults(8)
                            .setSmallIcon(R.mipmap.yb_logo);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder.setChannelId("1");
                    }
                    Notification notification = builder.build();
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    /*
                     * 写入 int类型的 id ，保证每次启动通知不会被覆盖,id值相同的通知将被覆盖。
                     */
                    notificationManager.notify(Integer.parseInt(notifyId), notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 播放消息提示音
     */
    public void playRingtone(Context context) {
        // Builds a new Ringtone from the bundled sound on every call and plays it, with none of
        // the throttle, silent check or caching that vibrateAndRing uses.
        Ringtone r = RingtoneManager.getRingtone(context,
                Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify_message));
        r.play();
    }

    /**
     * Example: calls at 0 ms and 600 ms run once, and a call at 1200 ms runs again.
     * lastVibrateTime is set before the silent-mode check, so a silent-mode call also starts the
     * window.
     */
    public static void vibrateAndRing(Context context) {
        // 一秒内只触发一次
        if ((System.currentTimeMillis() - lastVibrateTime) < 1000) {
            return;
        }
        try {
            lastVibrateTime = System.currentTimeMillis();
            AudioManager audioManager = (AudioManager) context.getSystemService
                    (Context.AUDIO_SERVICE);
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
                return;
            }
            // A repeat index of -1 plays the pattern once without looping.
            vibrator.vibrate(vibratePattern, -1);
            if (ringtone == null) {
                ringtone = RingtoneManager.getRingtone(context,
                        Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.notify_message));
            }
            if (ringtone == null) {
                return;
            }
            // Skipping play while the cached ringtone is still sounding avoids restarting it.
            if (!ringtone.isPlaying()) {
                String vendor = Build.MANUFACTURER;
                ringtone.play();
                // On devices whose manufacturer contains "samsung", a helper thread stops the
                // ringtone if it is still playing after 3000 ms.
                if (vendor != null && vendor.toLowerCase().contains("samsung")) {
                    Thread ctlThread = new Thread() {
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                if (ringtone.isPlaying()) {
                                    ringtone.stop();
                                }
                            } catch (Exception e) {
                            }
                        }
                    };
                    ctlThread.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
