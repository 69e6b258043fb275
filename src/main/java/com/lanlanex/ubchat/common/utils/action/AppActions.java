/*
 * Gives call and page actions static names: signalling and call-lifecycle notices become LiveBus
 * events, mostly keyed by the method's own name, while login, chat, follow, recharge,
 * certification and web routes forward to CcProxy. Several names share one route; for example,
 * jumpToLogin, startLogin and toLogin all open the login page.
 */
package com.lanlanex.ubchat.common.utils.action;

import android.os.Bundle;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Call signalling (invite, accept, cancel, reject) is posted on LiveBus under the action name, for the call service to send; the other actions hand on to CcProxy.
 */
public class AppActions extends CcProxy {

    public static void sendCallInvite(String toUid, Object callType, String channelName, String speed) {
        // The four values travel as one Object array in this order, so listeners must unpack them
        // by position.
        LiveBus.getInstance().postEvent("sendCallInvite", new Object[]{toUid, callType, channelName, speed});
    }

    public static void startCall(String toUid, Object callType, String channelName, String speed, String extra) {
        // Posts under the same key as sendCallInvite, but with a five-element array that adds
        // extra at the end, so a listener on that key may receive either length.
        LiveBus.getInstance().postEvent("sendCallInvite", new Object[]{toUid, callType, channelName, speed, extra});
    }

    public static void acceptCall(Object entity) {
        // acceptCall, cancelCall, refuseCall and rejectCall pass the entity unchanged as the
        // payload; refuseCall and rejectCall use different keys, so each needs its own listener.
        LiveBus.getInstance().postEvent("acceptCall", entity);
    }

    public static void cancelCall(Object entity) {
        LiveBus.getInstance().postEvent("cancelCall", entity);
    }

    public static void refuseCall(Object entity) {
        LiveBus.getInstance().postEvent("refuseCall", entity);
    }

    public static void rejectCall(Object entity) {
        LiveBus.getInstance().postEvent("rejectCall", entity);
    }

    public static void sendCallAccept(Object entity) {
        // The send-prefixed keys are separate strings from acceptCall and the like, so a listener
        // on "acceptCall" does not see "sendCallAccept".
        LiveBus.getInstance().postEvent("sendCallAccept", entity);
    }

    public static void sendCallCancel(Object entity) {
        LiveBus.getInstance().postEvent("sendCallCancel", entity);
    }

    public static void sendCallReject(Object entity) {
        LiveBus.getInstance().postEvent("sendCallReject", entity);
    }

    public static void endCall() {
        // Lifecycle notices carry only a Boolean true; the key alone tells what happened.
        LiveBus.getInstance().postEvent("endCall", true);
    }

    public static void onCallActivityDestroyed() {
        LiveBus.getInstance().postEvent("onCallActivityDestroyed", true);
    }

    public static void onCallFinished() {
        LiveBus.getInstance().postEvent("onCallFinished", true);
    }

    public static void onMatchDestroyed() {
        LiveBus.getInstance().postEvent("onMatchDestroyed", true);
    }

    public static void onVideoCallDestroyed() {
        LiveBus.getInstance().postEvent("onVideoCallDestroyed", true);
    }

    public static void onVideoCallFinished() {
        LiveBus.getInstance().postEvent("onVideoCallFinished", true);
    }

    public static void onFaceCheckPassed() {
        LiveBus.getInstance().postEvent("onFaceCheckPassed", true);
    }

    public static void follow(String uid, int type) {
        // Forwards only uid, with an empty second argument; type does not reach CcProxy.
        CcProxy.addFollow(uid, "");
    }

    public static void handle(String uid, String nickname) {
        CcProxy.startImChat(uid, nickname);
    }

    public static void jumpToLogin() {
        CcProxy.startUserLogin();
    }

    public static void startLogin() {
        CcProxy.startUserLogin();
    }

    public static void toLogin() {
        CcProxy.startUserLogin();
    }

    public static void open(String uid, int type) {
        // Passes uid and type on unchanged; openRecharge below calls the same route with an empty
        // uid and type 0, and its amount is not forwarded.
        CcProxy.startRecharge(uid, type);
    }

    public static void openPage(int id) {
        CcProxy.dispatchJump(id);
    }

    public static void openRealPersonAuth() {
        CcProxy.startCertified();
    }

    public static void startWechatAuth() {
        CcProxy.startWechatCert();
    }

    public static void openRecharge(long amount) {
        CcProxy.startRecharge("", 0);
    }

    public static void openWeb(Bundle bundle) {
        CcProxy.openAdvertisement(bundle);
    }
}
