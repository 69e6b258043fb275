/*
 * Holds counts of new badges, avatar frames, dress items and cars. Each has* method is true when
 * its count is above zero.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * 新皮肤数=========================================================
 */
public class NewDressBean extends BaseEntity {

    private int badge;
    private int avatarframe;
    private int dressup;
    private int car;//座驾

    public int getBadge() {
        return badge;
    }

    public int getAvatarframe() {
        return avatarframe;
    }

    public int getDressup() {
        return dressup;
    }

    public boolean hasNewDress() {
        return dressup > 0;
    }

    /**
     * Zeroes only dressup, so hasNewDress becomes false while the badge, frame and car counts keep
     * their values.
     */
    public void clearState() {
        dressup = 0;
    }

    public boolean hasNewBadge() {
        return badge > 0;
    }

    public boolean hasNewFrame() {
        return avatarframe > 0;
    }

    public boolean hasNewCar() {
        return car > 0;
    }
}
