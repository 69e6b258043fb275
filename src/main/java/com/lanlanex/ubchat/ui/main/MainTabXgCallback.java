/*
 * Takes the push SDK's registration answer: a non-empty string is stored in AppMemContext.shareUrl
 * and an event is posted on LiveBus. A failure is only logged.
 */
package com.lanlanex.ubchat.ui.main;

import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.tencent.android.tpush.XGIOperateCallback;

/**
 * TPNS callback of the main tab. A registration answers with the device token: it is kept as the
 * push token and eventTopic48 asks the main tab to bind it to the account on the server.
 */
public class MainTabXgCallback implements XGIOperateCallback {

    @Override
    public void onSuccess(Object data, int flag) {
        // The instanceof test also rules out null. An empty string or a non-string answer leaves
        // the stored value as it was and posts nothing.
        if (data instanceof String && !TextUtils.isEmpty((String) data)) {
            // The value is stored before the event is posted, so a handler reacting to the event
            // already finds the new string.
            AppMemContext.shareUrl = (String) data;
            LiveBus.getInstance().postEvent(EventTopics.eventTopic48, true);
        }
    }

    @Override
    public void onFail(Object data, int errCode, String msg) {
        // Nothing is retried or posted here, so eventTopic48 is never sent after a failure.
        AppLogger.logError("TPush", "onFail, code:" + errCode + ", msg:" + msg);
    }
}
