/*
 * Runs as a started service that owns one floating view for fate matching. onCreate builds and
 * attaches the view, registers a local receiver so other screens can show or hide it, and
 * broadcasts that matching has started. onDestroy undoes these steps and broadcasts the destroyed
 * notice. The static isStart flag tells whether an instance is alive.
 */
package com.lanlanex.ubchat.livehall.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanlanex.ubchat.livehall.ui.view.FatePairFloatingView;

/**
 * 缘分匹配浮窗服务: while it runs, matching is under way and the floating view can be shown
 * ("action_show_floating") or hidden ("action_dismiss_floating"); it announces start and end to
 * the fate call screen by broadcast.
 */
public class FatePairFloatingService extends Service {
    public static final String ACTION_FATE_MATCHING_STARTED = "action_fate_matching_started";
    public static final String ACTION_FATE_MATCHING_TIMEOUT = "action_fate_matching_timeout";
    public static final String ACTION_FATE_MATCHING_DESTROYED = "action_fate_matching_destroyed";
    public static final String ACTION_FATE_MATCHING_MATCHED = "action_fate_matching_matched";

    /**
     * True from onCreate to onDestroy. It is static, so any code in the process can check it
     * without binding.
     */
    public static boolean isStart = false;

    private FatePairFloatingView floatingView;

    private final BroadcastReceiver floatingReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // floatingView is assigned in onCreate before the receiver is registered, so it is set
            // by the time any request arrives here.
            if ("action_show_floating".equals(intent.getAction())) {
                floatingView.attach();
            } else if ("action_dismiss_floating".equals(intent.getAction())) {
                floatingView.detach();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        isStart = true;
        floatingView = new FatePairFloatingView(getApplication());
        IntentFilter filter = new IntentFilter("action_show_floating");
        filter.addAction("action_dismiss_floating");
        // Show and dismiss requests come through LocalBroadcastManager, so senders must use it as
        // well. The start and destroyed notices are sent with the context's sendBroadcast instead,
        // so their receivers must register with a context.
        LocalBroadcastManager.getInstance(this).registerReceiver(floatingReceiver, filter);
        floatingView.attach();
        sendBroadcast(new Intent(ACTION_FATE_MATCHING_STARTED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isStart = false;
        // Unregistering first stops further show or dismiss requests from reaching the view that
        // is being removed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(floatingReceiver);
        floatingView.detach();
        sendBroadcast(new Intent(ACTION_FATE_MATCHING_DESTROYED));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
