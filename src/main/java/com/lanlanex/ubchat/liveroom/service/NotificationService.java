/*
 * Keeps the app in the foreground while a live room is active and relays in-app broadcasts to a
 * single RoomLiveManager2 it owns. onCreate posts the ongoing notification, creates and binds the
 * manager, then registers a LocalReceiver for three actions. In each broadcast, the "msg_type"
 * extra picks the manager call and the other extras supply its arguments. onTaskRemoved and
 * onDestroy both unregister the receiver and destroy the manager, nulling the fields so that
 * whichever runs second does nothing.
 */
package com.lanlanex.ubchat.liveroom.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.AppUtils;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.roommanager2.RoomLiveManager2;

public class NotificationService extends Service {

    public static final String NOTIFICATION_TAG = "com.lanlanex.ubchat.liveroom.service.UploadMusicService";

    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundAudio";
    /**
     * Fixed foreground id, so each startForeground call replaces the one notification instead of
     * adding another.
     */
    private final int NOTIFICATION = 1001;

    private static final String TAG = "NotificationService";

    /**
     * Created in onCreate and nulled on teardown; every receiver branch except exit_room calls it
     * without a null check.
     */
    private RoomLiveManager2 roomLiveManager;

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        showNotification();
        AppLogger.logError(TAG, "---------------service onCreate---------------");
        AppLogger.logError("connectSocket", "service  -----  onCreate");
        // A new service instance starts with this field null, so a manager is built once per
        // instance.
        if (roomLiveManager == null) {
            AppLogger.logError(TAG, "---------------创建manager---------------");

            roomLiveManager = new RoomLiveManager2();
        }

        // The manager gets the service as its context before the receiver is registered, so no
        // broadcast can reach it unbound.
        roomLiveManager.bindEngine(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanlanex.ubchat.send_message");
        intentFilter.addAction("com.lanlanex.ubchat.op_agora");
        intentFilter.addAction("com.lanlanex.ubchat.action");
        localReceiver = new LocalReceiver();
        // Registration comes last so that onReceive never runs before the manager exists.
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logError("服务启动");
        // Every start command calls startForeground again with the same id, which refreshes the
        // existing notification.
        showNotification();
        // If the process is killed, the system does not recreate the service; a new start is
        // needed.
        return START_NOT_STICKY;
    }


    private void showNotification() {
        AppLogger.logError(TAG, "---------------showNotification---------------");
        startForeground(NOTIFICATION, buildNotification());
    }

    /**
     * Per-instance flag, so the channel is created at most once per service instance; recreating
     * an existing channel id is a no-op on Android.
     */
    boolean isCreateChannel = false;

    @SuppressLint("NewApi")
    private Notification buildNotification() {
        AppLogger.logError(TAG, "---------------buildNotification---------------");
        Notification.Builder builder = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            // The package name is the channel id, which gives one channel for the whole app.
            String id = this.getPackageName();
            if (!isCreateChannel) {
                NotificationChannel mChannel = new NotificationChannel(id,
                        NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.BLUE);
                mChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(mChannel);
                isCreateChannel = true;
            }

            // From Android O, a builder must name an existing channel, which is why the channel is
            // created first.
            builder = new Notification.Builder(getApplicationContext(), id);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }

        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.yb_logo)
                .setContentTitle("“示例应用”正在运行")
                .setContentText("点击按钮即可了解详情或停止应用")
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(createAppDetailsIntent());

        Notification notification = builder.build();
        // These flags keep the notification from being removed by clear-all or a swipe while the
        // service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;

        return notification;
    }


    /**
     * Unregisters the receiver and destroys the manager; the null checks make repeat calls
     * harmless.
     */
    public void closeRoomService() {
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
            localBroadcastManager = null;
            localReceiver = null;
        }
        if (roomLiveManager != null) {
            AppLogger.logError("RoomLiveManager", "--1 ----");
            roomLiveManager.destroyManager();
            roomLiveManager = null;
        }
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The message type picks the branch within an action; a missing extra matches no
            // branch and nothing happens.
            String type = intent.getStringExtra("msg_type");

            AppLogger.logError(TAG, "---------------onReceive---------------action：" + action + "   type：" + type);
            switch (action) {
                case "com.lanlanex.ubchat.send_message":
                    // The checks are plain ifs, but one string can equal only one type, so at most
                    // one call runs per broadcast.
                    if (TextUtils.equals(type, "connectSocket")) {
                        RoomInfoEntity room = (RoomInfoEntity) intent.getSerializableExtra("msg_room_info");
                        roomLiveManager.initRoom(room);
                    }
                    if (TextUtils.equals(type, "sendSingleSpeak")) {
                        String content = intent.getStringExtra("msg_content");
                        String emojId = intent.getStringExtra("msg_emojid");
                        roomLiveManager.sendAgoraMsg(content, emojId);
                    }
                    // This type and sendSingleGifSpeak read the "2" suffixed keys, while the plain
                    // speak types read msg_content and msg_emojid.
                    if (TextUtils.equals(type, "sendSpeakGifther")) {
                        AppLogger.logError("say2b", "say2b---");
                        String content2b = intent.getStringExtra("msg_content2");
                        String emojid2b = intent.getStringExtra("msg_emojid2");
                        UserEntity user2b = (UserEntity) intent.getSerializableExtra("msg_user");
                        roomLiveManager.sendSpeakGifToUser(content2b, emojid2b, user2b);
                    }
                    if (TextUtils.equals(type, "sendSingleGifSpeak")) {
                        String content = intent.getStringExtra("msg_content2");
                        String emojId = intent.getStringExtra("msg_emojid2");
                        roomLiveManager.sendStatusMsg(content, emojId);
                    }
                    if (TextUtils.equals(type, "sendSpeak2Other")) {
                        AppLogger.logError("say2b", "say2b---");
                        String contentother = intent.getStringExtra("msg_content");
                        String emojidother = intent.getStringExtra("msg_emojid");
                        UserEntity userother = (UserEntity) intent.getSerializableExtra("msg_user");
                        roomLiveManager.sendSpeakToUser(contentother, emojidother, userother);
                    }
                    if (TextUtils.equals(type, "send_emoj")) {
                        ExpressionEntity expression = (ExpressionEntity) intent.getSerializableExtra("msg_emoj");
                        roomLiveManager.sendExpression(expression);
                    }

                    if (TextUtils.equals(type, "sendCollection")) {
                        EnterMsgBodyEntity enterMsgBodyEntity = (EnterMsgBodyEntity) intent.getSerializableExtra("msg_content");
                        roomLiveManager.sendEnterMsg(enterMsgBodyEntity);
                    }

                    break;
                case "com.lanlanex.ubchat.op_agora":
                    if (TextUtils.equals(type, "joinchannel")) {
                        // A missing extra counts as false.
                        boolean agoraOnMic = intent.getBooleanExtra("agora_join", false);
                        roomLiveManager.joinChannel(agoraOnMic);
                    }
                    break;
                case "com.lanlanex.ubchat.action":
                    if (TextUtils.equals(type, "exit_room")) {
                        AppLogger.logError(TAG, "---stopService------");
                        // stopSelf leads to onDestroy, which unregisters this receiver and
                        // releases the manager.
                        stopSelf();
                    }
                    if (TextUtils.equals(type, "startHeart")) {
                        roomLiveManager.requestOnMic();
                    }
                    if (TextUtils.equals(type, "stopHeart")) {
                        roomLiveManager.stopMic();
                    }
                    break;
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        AppLogger.logError(TAG, "---------------service onTaskRemoved---------------");
        // The service asks to stop and tears down at once; when onDestroy follows, both fields are
        // already null, so it skips cleanup.
        stopSelf();
        closeRoomService();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        AppLogger.logError(TAG, "service destroy");

        if (localBroadcastManager != null) {

            localBroadcastManager.unregisterReceiver(localReceiver);
            localBroadcastManager = null;
            localReceiver = null;
        }
        if (roomLiveManager != null) {
            AppLogger.logError("RoomLiveManager", "--1 ----");
            roomLiveManager.destroyManager();
            roomLiveManager = null;
        }
    }


    /**
     * Builds the tap action that opens the system details page for this app's package.
     * FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 0, and
     * FLAG_IMMUTABLE is required from Android 12.
     */
    private PendingIntent createAppDetailsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", AppUtils.getAppPackageName(), null));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }
}
