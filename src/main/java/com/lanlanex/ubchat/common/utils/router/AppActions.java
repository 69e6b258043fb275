/*
 * Static routes for the hall and user card pages: cancelFateCall posts a Boolean true on LiveBus
 * under its own name, and every other method forwards to CcProxy. openProfile and startUserHome
 * reach the same profile route, and postEvent opens voice recording rather than posting.
 */
package com.lanlanex.ubchat.common.utils.router;

import android.os.Bundle;

import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Profile, chat, noble and web routes of the hall and user card pages; each hands on to CcProxy.
 */
public class AppActions extends CcProxy {

    public static void cancelFateCall() {
        LiveBus.getInstance().postEvent("cancelFateCall", true);
    }

    public static void downloadBadge(Object badge) {
        // String.valueOf makes a null badge the text "null" before it reaches CcProxy.
        CcProxy.reloadBadge(String.valueOf(badge));
    }

    public static void openNobleCenter(int position) {
        CcProxy.startNobleStore(position);
    }

    public static void openNobleEntrance(String uid) {
        CcProxy.startNobleStoreByUid(uid);
    }

    public static void openPrivateChat(UserEntity user) {
        // Takes a whole UserEntity, unlike startChat, which passes uid and nickname to a different
        // CcProxy method.
        CcProxy.startImChatActivity(user);
    }

    public static void openProfile(String uid) {
        CcProxy.startOtherUserInfo(uid);
    }

    public static void startUserHome(String uid) {
        CcProxy.startOtherUserInfo(uid);
    }

    public static void openRealPersonAuth() {
        CcProxy.startCertified();
    }

    public static void openWebPage(Bundle bundle) {
        CcProxy.openAdvertisement(bundle);
    }

    public static void postEvent(String eventKey) {
        CcProxy.startRecordVoice(eventKey);
    }

    public static void startChat(String uid, String nickname) {
        CcProxy.startImChat(uid, nickname);
    }

    public static void startMyInfo() {
        CcProxy.startUserInfo();
    }
}
