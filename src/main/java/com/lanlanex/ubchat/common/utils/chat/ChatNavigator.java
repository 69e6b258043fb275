/*
 * Passes uid and nickname unchanged to CcProxy.startImChat, the same route that
 * chat.ChatLauncher.startChat uses.
 */
package com.lanlanex.ubchat.common.utils.chat;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Opens the private chat with a dynamic's author.
 */
public class ChatNavigator {

    public static void startPrivateChat(String uid, String nickname) {
        CcProxy.startImChat(uid, nickname);
    }
}
