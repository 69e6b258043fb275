/*
 * Holds one video gift resource record: a name, a resource type, a gift id and an add time, with
 * getters and setters, extending BaseEntity.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class VideoGiftResourceBean extends BaseEntity {

    private String name;
    private int restype;
    private int gid;
    /**
     * A long, not an int, so values beyond the int range are stored without overflow.
     */
    private long addtime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRestype() {
        return restype;
    }

    public void setRestype(int restype) {
        this.restype = restype;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    @Override
    public String toString() {
        // Prints only gid, labelled giftId, and addtime. Name and restype do not appear, so two
        // records differing only in those fields print the same.
        return "VideoGiftResourceBean{" +
                "giftId=" + gid +
                ", addtime=" + addtime +
                '}';
    }
}
