/*
 * Keeps the live-room connection alive in a foreground service. onCreate builds a RoomLiveManager,
 * registers a local broadcast receiver and shows a persistent notification. Other components reach
 * it only through LocalBroadcastManager intents: the action and the msg_type extra pick a
 * RoomLiveManager call, such as connecting the socket, sending chat or emoji, recording the
 * voice-channel join result, or starting and stopping the heartbeat. Binding is not supported, so
 * callers start the service and then send broadcasts. An exit_room broadcast stops the service,
 * and onDestroy undoes the steps of onCreate.
 */
package com.lanlanex.ubchat.ybliveroom.service;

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
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.AppUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.ExpressionEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.ybliveroom.ui.manager.RoomLiveManager;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

public class NotificationService extends Service {


    /**
     * Notification id used both by startForeground and by cancel in onDestroy; both must use the
     * same value so the same notification is removed.
     */
    private final int NOTIFICATION = 1001;
    private static final String TAG = "NotificationService";
    public static final String NOTIFICATION_TAG = "com.lanlanex.ubchat.ybliveroom.service.UploadMusicService";
    private LocalBroadcastManager localBroadcastManager;
    private NotificationReceiver localReceiver;
    private RoomLiveManager roomLiveManager;

    private NotificationManager notificationManager;
    /**
     * Display name of the notification channel; the channel id itself is the package name, chosen
     * in buildNotification.
     */
    private static final String NOTIFICATION_CHANNEL_NAME = "BackgroundAudio";

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log(TAG, "---------------service onCreate---------------");
        LogUtils.log("connectSocket", "service  -----  onCreate");


        // The manager is created and initialised before the receiver is registered, so every
        // broadcast handled below finds it ready; init receives this service as its context.
        if (roomLiveManager == null) {
            LogUtils.log(TAG, "---------------创建manager---------------");
            roomLiveManager = new RoomLiveManager();
        }
        roomLiveManager.init(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // NotificationReceiver handles three actions; within each one, the msg_type extra selects
        // the operation.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanlanex.ubchat.send_message");
        intentFilter.addAction("com.lanlanex.ubchat.op_agora");
        intentFilter.addAction("com.lanlanex.ubchat.action");
        localReceiver = new NotificationReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        // Promotes the service to the foreground with the notification built below.
        showNotification();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.log("服务启动");
        // Every start request posts SERVICE_STARTED, including repeated starts of an instance
        // already running; onCreate has always run by this point.
        LiveBus.get().postEvent(LiveBusKeys.SERVICE_STARTED, true);
        // Returns the base-class value, which for current target levels asks the system to
        // recreate the service after it is killed.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Per-instance flag, so the channel is created at most once per service object; a recreated
     * service creates it again under the same id, which the platform treats as the existing
     * channel.
     */
    boolean isCreateChannel = false;

    private Notification buildNotification() {
        LogUtils.log(TAG, "---------------buildNotification---------------");
        Notification.Builder builder = null;
        Notification notification = null;
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }


        // Notification channels exist from API 26; older releases build the notification without
        // one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String CHANNEL_ID = getPackageName();
            if (!isCreateChannel) {
                // Low importance shows the notification without sound.
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setShowBadge(true);
                notificationManager.createNotificationChannel(notificationChannel);
                isCreateChannel = true;
            }

            builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(R.mipmap.yb_logo)
                .setContentTitle("“好伴”正在运行")
                .setContentText("点击按钮即可了解详情或停止应用")
                .setOnlyAlertOnce(true)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(createAppDetailsIntent());

        notification = builder.build();
        // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all action
        // while the service runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        return notification;
    }

    /**
     * Opens the system app-details settings screen for this package. FLAG_CANCEL_CURRENT replaces
     * any earlier PendingIntent with request code 0, and FLAG_IMMUTABLE is required for
     * PendingIntents on Android 12 and later.
     */
    private PendingIntent createAppDetailsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", AppUtils.getAppPackageName(), null);
        intent.setData(uri);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,intent,PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private void showNotification() {
        LogUtils.log(TAG, "---------------showNotification---------------");
        startForeground(NOTIFICATION, buildNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.log(TAG, "service destroy");
        // Teardown mirrors onCreate: the notification is cancelled, the receiver is unregistered
        // and the manager is released. Nulling each field keeps a second pass from touching them
        // again.
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION);
        }
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
            localBroadcastManager=null;
            localReceiver=null;
        }
        if (roomLiveManager != null) {
            LogUtils.log("RoomLiveManager", "--1 ----");
            roomLiveManager.release();
            roomLiveManager=null;
        }
    }

    /**
     * Runs on the main thread and forwards each broadcast to roomLiveManager. msg_type is compared
     * with TextUtils.equals, so a broadcast without that extra matches no branch and is ignored.
     */
    private class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.log(TAG, "---------------onReceive---------------");
            String action = intent.getAction();
            String msgtype = intent.getStringExtra("msg_type");
            switch (action) {
                case "com.lanlanex.ubchat.send_message":
                    if (TextUtils.equals(msgtype, "connectSocket")) {
                        // Entity extras are read with getSerializableExtra, so senders must put
                        // these exact types under these keys or the cast fails.
                        RoomInfoEntity roomInfoEntity = (RoomInfoEntity) intent.getSerializableExtra("msg_room_info");
                        roomLiveManager.connectSocket(roomInfoEntity);
                    }
                    if (TextUtils.equals(msgtype, "sendSingleSpeak")) {

                        String msgContent = intent.getStringExtra("msg_content");
                        String emojid = intent.getStringExtra("msg_emojid");
                        roomLiveManager.sendSingleSpeak(msgContent, emojid);
                    }
                    if (TextUtils.equals(msgtype, "sendSpeak2Other")) {
                        LogUtils.log("say2b", "say2b---");
                        String msgContent = intent.getStringExtra("msg_content");
                        String emojid = intent.getStringExtra("msg_emojid");
                        UserEntity other = (UserEntity) intent.getSerializableExtra("msg_user");
                        roomLiveManager.sendSpeak2Other(msgContent, emojid, other);
                    }
                    if (TextUtils.equals(msgtype, "send_emoj")) {
                        ExpressionEntity expressionEntity = (ExpressionEntity) intent.getSerializableExtra("msg_emoj");
                        roomLiveManager.sendEmoj(expressionEntity);
                    }
                    break;
                case "com.lanlanex.ubchat.op_agora":
                    //加入频道成功
                    if (TextUtils.equals(msgtype, "joinchannel")) {
                        // A missing agora_join extra counts as a failed join.
                        boolean joinSuccess = intent.getBooleanExtra("agora_join", false);
                        roomLiveManager.setAgoraJoined(joinSuccess);
                    }
                    break;
                case "com.lanlanex.ubchat.action":
                    if (TextUtils.equals(msgtype, "exit_room")) {
                        LogUtils.log(TAG, "---stopService------");
                        // stopSelf leads to onDestroy, which unregisters this receiver and
                        // releases the manager.
                        stopSelf();
                    }
                    // Heartbeat start and stop are passed straight to the manager; each check is
                    // an independent if, so one broadcast runs only the branch whose msg_type
                    // matches.
                    if (TextUtils.equals(msgtype, "startHeart")) {
                        roomLiveManager.startHeart();
                    }
                    if (TextUtils.equals(msgtype, "stopHeart")) {
                        roomLiveManager.stopHeart();
                    }
            }
        }
    }
}
