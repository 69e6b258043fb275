/*
 * Plain bean for an invite: three int fields (gameLen, rid, invite_rid) with matching getters and
 * setters and no checks, so an unset value reads as 0.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class SendInviteEntity extends BaseEntity {

    private int gameLen;
    private int rid;
    private int invite_rid;

    public int getGameLen() {
        return gameLen;
    }

    public void setGameLen(int gameLen) {
        this.gameLen = gameLen;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public int getInvite_rid() {
        return invite_rid;
    }

    public void setInvite_rid(int invite_rid) {
        this.invite_rid = invite_rid;
    }
}
