/*
 * A single static route that passes uid and nickname unchanged to CcProxy.startImChat.
 */
package com.lanlanex.ubchat.common.utils.chat;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * Opens the private chat with a matched user.
 */
public class ChatLauncher {

    public static void startChat(String uid, String nickname) {
        CcProxy.startImChat(uid, nickname);
    }
}
