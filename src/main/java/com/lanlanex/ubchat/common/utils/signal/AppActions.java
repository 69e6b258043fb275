/*
 * Another call-signalling set: the invite payload is a four-element Object array read by position,
 * accept, cancel and reject pass the entity as is, and releaseCall posts a Boolean true.
 */
package com.lanlanex.ubchat.common.utils.signal;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Call signalling (invite, accept, cancel, reject) is posted on LiveBus under the action name, for the call service to send; the other actions hand on to CcProxy.
 */
public class AppActions extends CcProxy {

    public static void sendCallInvite(String toUid, Object callType, String channelName, String speed) {
        LiveBus.getInstance().postEvent("sendCallInvite", new Object[]{toUid, callType, channelName, speed});
    }

    public static void acceptCall(Object entity) {
        LiveBus.getInstance().postEvent("acceptCall", entity);
    }

    public static void cancelCall(Object entity) {
        LiveBus.getInstance().postEvent("cancelCall", entity);
    }

    public static void rejectCall(Object entity) {
        LiveBus.getInstance().postEvent("rejectCall", entity);
    }

    public static void releaseCall() {
        LiveBus.getInstance().postEvent("releaseCall", true);
    }

    public static void resetAudioState() {
        // Re-enables audio through CcProxy.enableAudio; no LiveBus event is posted.
        CcProxy.enableAudio();
    }

    public static void goLogin() {
        // Same login route as toLogin in the other AppActions classes.
        CcProxy.startUserLogin();
    }
}
