/*
 * Static routes for rooms, the floating room window, games and profile pages, each forwarding its
 * arguments to CcProxy, except openWebView, which starts ShowWebActivity directly with the
 * application context. Several names share one target: openSignature and openVoiceCard both open
 * the voice activity.
 */
package com.lanlanex.ubchat.common.utils.launcher;

import android.os.Bundle;

import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Room and page routes used by the task list and party hall; each hands on to CcProxy.
 */
public class ChatLauncher {

    public static void enterRoom(String roomJson) {
        // roomJson is passed through as text; it is not parsed here.
        CcProxy.startRoomActivity(roomJson);
    }

    public static void startLiveRoom(int roomNo, int screenMode) {
        CcProxy.startLiveRoomWithBundle(roomNo, screenMode);
    }

    public static void checkRoomLock(String roomId, String eventKey) {
        CcProxy.setRoomLockStatus(roomId, eventKey);
    }

    public static void verifyRoomPassword(String roomId, String password, String eventKey) {
        CcProxy.verifyRoomPassword(roomId, password, eventKey);
    }

    public static void backToRoom() {
        CcProxy.startFloatView();
    }

    public static void closeFloatWindow() {
        CcProxy.goDismissFloat();
    }

    public static void quitRoom() {
        CcProxy.exitLiveRoomLogin();
    }

    public static void openGame(String gameJson) {
        CcProxy.startGameActivity(gameJson);
    }

    public static void openHomePage(String eventKey) {
        // Same target as the AppActions openRecord(eventKey) route: voice recording, keyed by
        // eventKey.
        CcProxy.startRecordVoice(eventKey);
    }

    public static void openSignature() {
        CcProxy.startVoiceActivity();
    }

    public static void openVoiceCard() {
        CcProxy.startVoiceActivity();
    }

    public static void openUserInfo() {
        CcProxy.startUserInfo();
    }

    public static void openVideoEdit() {
        CcProxy.startUserEdit();
    }

    public static void openBackgroundSetting() {
        CcProxy.startPrivacySetting();
    }

    public static void openWeb(Bundle bundle) {
        CcProxy.openAdvertisement(bundle);
    }

    public static void openWebView(String url, String title) {
        // title is not passed on; the false flag is ShowWebActivity's third argument, and the
        // context comes from CommUtils rather than from the caller.
        ShowWebActivity.start(CommUtils.getContext(), url, false);
    }
}
