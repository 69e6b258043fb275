/*
 * Posts true on the LiveBus topic "young_boy_ds" and sets AppMemContext.isAppInForeground to true
 * for every broadcast it receives, whatever the Intent's action or extras.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;

public class DSBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LiveBus.getInstance().postEvent("young_boy_ds", true);
        AppMemContext.isAppInForeground=true;
    }
}
