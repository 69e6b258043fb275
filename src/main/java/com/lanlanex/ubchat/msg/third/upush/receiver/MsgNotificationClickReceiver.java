/*
 * Handles the broadcast sent when a push notification is tapped and uses the integer msgType extra
 * to decide what happens next. Type 1001 passes a chat partner's id and nickname to
 * CcProxy.notifyMainTabMsg. Type 1002 turns a serialized NotificeDetailsEntiry into JSON for
 * CcProxy.notifyMainTab. Any other type is dropped, and both routes run only while
 * AppMemContext.retryCount is 0.
 */
package com.lanlanex.ubchat.msg.third.upush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.JsonUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.data.model.NotificeDetailsEntiry;

public class MsgNotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing msgType extra falls back to 1001, so an intent with no type is handled as a
        // chat message.
        int msgType = intent.getIntExtra("msgType", 1001);
        AppLogger.logDebug("MsgNotificationClickReceiver","msgType:" + msgType);
        switch (msgType) {
            case 1001:
                // When retryCount is not 0 the tap does nothing, and the id and nickname are never
                // read.
                if (AppMemContext.retryCount == 0){
                    String id = intent.getStringExtra("id");
                    String nickname = intent.getStringExtra("nickname");
                    AppLogger.logDebug("MsgNotificationClickReceiver","id:"+id+"  nickname" + nickname);
                    CcProxy.notifyMainTabMsg(id, nickname);
                }

                break;
            case 1002:
                if (AppMemContext.retryCount == 0){
                    NotificeDetailsEntiry notificeDetailsEntiry = (NotificeDetailsEntiry) intent.getSerializableExtra("data");
                    if (notificeDetailsEntiry==null){
                        AppLogger.logDebug("MsgNotificationClickReceiver","notificeDetailsEntiry==null");
                        return;
                    }
                    AppLogger.logDebug("MsgNotificationClickReceiver","notificeDetailsEntiry: type = " + notificeDetailsEntiry.getMsgtype());
                    AppLogger.logDebug("MsgNotificationClickReceiver","notificeDetailsEntiry:" + notificeDetailsEntiry.toString());
                    // The entity is sent on as JSON with 2 as the second argument, while
                    // NotificationClickReceiver passes 3 for the entity it builds.
                    CcProxy.notifyMainTab(JsonUtils.toJson(notificeDetailsEntiry),2);
                }

                break;
            default:
                break;
        }
    }
}
