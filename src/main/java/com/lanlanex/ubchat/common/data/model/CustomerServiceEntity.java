/*
 * Holds a nickname, a uid and a serviceQQ string array, plus a public useNewSkin int that has no
 * accessors. It extends BaseEntity, so it is Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

public class CustomerServiceEntity extends BaseEntity {

    private String nickname;
    private String uid;
    private String[] serviceQQ;

    public int useNewSkin;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Returns the stored array itself, so any element a caller changes also changes here.
     */
    public String[] getServiceQQ() {
        return serviceQQ;
    }

    public void setServiceQQ(String[] serviceQQ) {
        this.serviceQQ = serviceQQ;
    }

    /**
     * Reads the same nickname field as getNickname; setNickName likewise mirrors setNickname.
     */
    public String getNickName() {
        return nickname;
    }

    public void setNickName(String nickname) {
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
