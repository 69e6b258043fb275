package com.lanlanex.ubchat.common.base;

/**
 * Values shared across modules by the base layer.
 */
public class BaseConstants {
    /**
     * Where preloaded gift pictures are shown (see ChatMessageUtils.loadGiftImage): an activity,
     * or null for the activity in front.
     */
    public static Object giftImageTarget;
}
