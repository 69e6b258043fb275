/*
 * Carries the fields of one gift-send result as a plain mutable bean. Each private field has a
 * matching getter and setter, and no method checks or derives any value. The amounts differ in
 * type: price is a long, while srcmoney and srctokencoin are strings, so arithmetic on those two
 * needs a parse first. Unset int fields read as 0 and unset strings as null, so a 0 cannot be told
 * apart from an absent value.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class SendGiftBackEntity extends BaseEntity {

    /**
     * price is the only long here; narrowing it to int would lose any value above 2,147,483,647.
     */
    private long price;
    private String srcmoney;
    private String srctokencoin;
    private int srcwealthlevel;
    private int have;
    private int send;
    private int remaintime;
    private int remain;
    private int lengthtime;
    private int gid;
    private String name;

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getSrcmoney() {
        return srcmoney;
    }

    public void setSrcmoney(String srcmoney) {
        this.srcmoney = srcmoney;
    }

    public String getSrctokencoin() {
        return srctokencoin;
    }

    public void setSrctokencoin(String srctokencoin) {
        this.srctokencoin = srctokencoin;
    }

    public int getSrcwealthlevel() {
        return srcwealthlevel;
    }

    public void setSrcwealthlevel(int srcwealthlevel) {
        this.srcwealthlevel = srcwealthlevel;
    }

    public int getHave() {
        return have;
    }

    public void setHave(int have) {
        this.have = have;
    }

    public int getSend() {
        return send;
    }

    public void setSend(int send) {
        this.send = send;
    }

    public int getRemaintime() {
        return remaintime;
    }

    public void setRemaintime(int remaintime) {
        this.remaintime = remaintime;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
