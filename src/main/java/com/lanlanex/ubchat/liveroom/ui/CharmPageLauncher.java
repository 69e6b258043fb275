/*
 * Opens a user's detail page. open and start both forward to launch, which calls
 * CcProxy.goToUserDetails with the uid and 0.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Context;

import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * 打开用户主页（魅力 / 真爱入口都跳到用户详情）。
 */
public final class CharmPageLauncher {

    /**
     * The private constructor keeps the class to static use only.
     */
    private CharmPageLauncher() {
    }

    public static void launch(Context context, String uid) {
        CcProxy.goToUserDetails(uid, 0);
    }

    public static void open(Context context, String uid) {
        launch(context, uid);
    }

    public static void start(Context context, String uid) {
        launch(context, uid);
    }
}
