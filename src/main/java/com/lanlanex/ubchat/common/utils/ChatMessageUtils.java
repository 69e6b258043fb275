package com.lanlanex.ubchat.common.utils;

import android.app.Activity;

import com.lanlanex.ubchat.common.base.AppMemContext;

/**
 * Gift effects of chat and gift-shop messages; GiftShowUtils plays them.
 */
public class ChatMessageUtils {

    /**
     * The cached SVGA for a gift id is played through GiftShowUtils, which shows nothing if the
     * file has not been downloaded.
     */
    public static void playGift(int gid, boolean fullScreen, Activity activity) {
        GiftShowUtils.showGift(gid, fullScreen, activity);
    }

    /**
     * Does the same as playGift: plays the cached SVGA of the gift id.
     */
    public static void handleMessage(int gid, boolean fullScreen, Activity activity) {
        GiftShowUtils.showGift(gid, fullScreen, activity);
    }

    public static void showGiftAnimation(String url, boolean fullScreen, Activity activity) {
        GiftShowUtils.showGift(url, fullScreen, activity);
    }

    /**
     * Shows the gift picture over target when it is an activity, else over the resumed activity.
     */
    public static void loadGiftImage(String url, boolean fullScreen, Object target) {
        // If the fallback resumed activity is null, GiftShowUtils returns at once and nothing is
        // shown.
        Activity activity = target instanceof Activity ? (Activity) target : AppMemContext.resumedActivity;
        GiftShowUtils.showGift(url, fullScreen, activity);
    }
}
