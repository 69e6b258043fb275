/*
 * Collects more call and page actions: call-state notices are LiveBus events keyed by the method
 * name, while badge and car downloads, profile pages, voice recording, audio control, phone
 * binding, chat and login forward to CcProxy. Several names share one target; for example,
 * stopAudio, stopVoicePlay and resetPlayState all close voice.
 */
package com.lanlanex.ubchat.common.utils.actions;

import android.os.Bundle;

import com.billy.cc.core.component.IComponentCallback;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Call signalling (invite, accept, cancel, reject) is posted on LiveBus under the action name, for the call service to send; the other actions hand on to CcProxy.
 */
public class AppActions extends CcProxy {

    public static void notifyCallConnected(String remoteUid, Object callKind, String channelName, String speed) {
        // The four values travel as one Object array in this order, for listeners to read by
        // position.
        LiveBus.getInstance().postEvent("notifyCallConnected", new Object[]{remoteUid, callKind, channelName, speed});
    }

    public static void sendCallAccept(Object entity) {
        LiveBus.getInstance().postEvent("sendCallAccept", entity);
    }

    public static void sendCallCancel(Object entity) {
        LiveBus.getInstance().postEvent("sendCallCancel", entity);
    }

    public static void sendCallRefuse(Object entity) {
        // sendCallRefuse and sendCallReject are distinct keys, so each needs its own listener.
        LiveBus.getInstance().postEvent("sendCallRefuse", entity);
    }

    public static void sendCallReject(Object entity) {
        LiveBus.getInstance().postEvent("sendCallReject", entity);
    }

    public static void endVideoCall() {
        LiveBus.getInstance().postEvent("endVideoCall", true);
    }

    public static void onCallFinished() {
        LiveBus.getInstance().postEvent("onCallFinished", true);
    }

    public static void onVideoCallClosed() {
        LiveBus.getInstance().postEvent("onVideoCallClosed", true);
    }

    public static void onIntroPlay() {
        LiveBus.getInstance().postEvent("onIntroPlay", true);
    }

    public static void downloadBadge(Object badge) {
        // String.valueOf turns a null badge into the text "null" rather than failing.
        CcProxy.reloadBadge(String.valueOf(badge));
    }

    public static void downloadCar(int carId, boolean autoPlay) {
        // The empty string fills CcProxy's second argument; autoPlay passes through.
        CcProxy.reloadCarWithAutoPlay(carId, "", autoPlay);
    }

    public static void openOwnHomePage() {
        CcProxy.startUserInfo();
    }

    public static void openUserHomePage(String uid) {
        CcProxy.startOtherUserInfo(uid);
    }

    public static void openRecord(String eventKey) {
        CcProxy.startRecordVoice(eventKey);
    }

    public static void openRecord() {
        // Same route as openRecord(eventKey), with a null key.
        CcProxy.startRecordVoice(null);
    }

    public static void postEvent(String eventKey) {
        // Opens the same voice recording route as openRecord(eventKey); nothing is posted on
        // LiveBus here.
        CcProxy.startRecordVoice(eventKey);
    }

    public static void openWeb(Bundle bundle) {
        CcProxy.openAdvertisement(bundle);
    }

    public static void resetPlayState() {
        CcProxy.closeVoice();
    }

    public static void stopAudio() {
        CcProxy.closeVoice();
    }

    public static void stopVoicePlay() {
        CcProxy.closeVoice();
    }

    public static void resumeRoomAudio() {
        CcProxy.enableAudio();
    }

    public static void resumeRoomVoice() {
        CcProxy.enableAudio();
    }

    public static void startBindPhone(IComponentCallback callback) {
        // Hands the component callback to CcProxy unchanged.
        CcProxy.startBindWithCallback(callback);
    }

    public static void startChat(String uid, String nickname) {
        CcProxy.startImChat(uid, nickname);
    }

    public static void toLogin() {
        CcProxy.startUserLogin();
    }
}
