/*
 * Mutable carrier for an update to one post: its dynamicId and owner uid, a flag string, the reply
 * count and the follow state as an int. Every field has a setter, so one instance can be filled
 * piece by piece. Readers must handle fields that are still null or 0, because nothing forces them
 * to be set.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class InformUpdateDataEntity {
    private String dynamicId;
    private String flag;
    private int isFollow;
    private String replynum;
    private String uid;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getReplynum() {
        return replynum;
    }

    public void setReplynum(String replynum) {
        this.replynum = replynum;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
