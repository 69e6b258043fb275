/*
 * Rebuilds a NotificeDetailsEntiry from the flat extras of a tapped notification and hands it to
 * CcProxy.notifyMainTab as JSON, with 3 as the second argument.
 */
package com.lanlanex.ubchat.msg.third.upush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.data.model.NotificeDetailsEntiry;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        // Without a msgtype extra the entity gets type 0, and any absent string extra stays null
        // in the entity.
        int msgtype = intent.getIntExtra("msgtype",0);
        String rid = intent.getStringExtra("rid");
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");

        NotificeDetailsEntiry notificeDetailsEntiry = new NotificeDetailsEntiry();
        notificeDetailsEntiry.setMsgtype(msgtype);
        notificeDetailsEntiry.setRid(rid);
        notificeDetailsEntiry.setText(text);
        notificeDetailsEntiry.setTitle(title);
        notificeDetailsEntiry.setUrl(url);
        // No retryCount check is made here, unlike in MsgNotificationClickReceiver.
        CcProxy.notifyMainTab(JsonUtils.toJson(notificeDetailsEntiry),3);
    }
}
