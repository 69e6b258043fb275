/*
 * Holds a single gift id that can be read through getGiftId but has no setter.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * description ：礼物Gif
 */
public class GiftPreviewEntity extends BaseEntity {
    private int giftId;

    public int getGiftId() {
        return giftId;
    }
}
