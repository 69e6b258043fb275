/*
 * Decodes, with Gson, a gift message body that names a gift by id, count, name and duration,
 * describes one party under src-prefixed keys and another under dst-prefixed keys by id, nickname,
 * identity and wealth or credit, and adds a love level, badge and title and a hot price. Every
 * value is copied straight from the JSON key of the same name; the class only stores and returns
 * them.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class FlowerMsgBodyEntity extends BaseMsgBodyEntity {
    /**
     * gid : 12
     * giftcount : 3
     * giftname : 玫瑰花
     * lengthtime : 3
     * srcwealth : 42950
     * srcidentity : 1
     * dstidentity : 2
     * dstcredit : 26800
     */

    private int gid;
    private int giftcount;
    private String giftname;
    private int lengthtime;
    /**
     * srcuid, srcnickname, dstuid and dstnickname are not in the sample above; absent keys leave
     * them null.
     */
    private String srcuid;
    private String srcnickname;
    /**
     * srcwealth, srcidentity and dstcredit are Strings while the sample shows numbers; Gson stores
     * a JSON number as its text, so 42950 becomes "42950", and callers needing arithmetic must
     * parse it.
     */
    private String srcwealth;
    private String srcidentity;
    private String dstuid;
    private String dstnickname;
    private String dstidentity;
    private String dstcredit;
    // 0为未定义， 数越大等级越高
    private int srcLoveLevel;
    /**
     * Plain int copied from srcLoveBadge; 0 when the key is absent.
     */
    private int srcLoveBadge;
    private String srcLoveTitle;   // 称号

    /**
     * Text form of the price; Gson accepts a JSON number here too and stores its text.
     */
    private String hotprice;

    /**
     * Malformed JSON makes Gson throw; a null string gives null.
     */
    public static FlowerMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, FlowerMsgBodyEntity.class);
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getGiftcount() {
        return giftcount;
    }

    public void setGiftcount(int giftcount) {
        this.giftcount = giftcount;
    }

    public String getGiftname() {
        return giftname;
    }

    public void setGiftname(String giftname) {
        this.giftname = giftname;
    }

    public int getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(int lengthtime) {
        this.lengthtime = lengthtime;
    }

    public String getSrcuid() {
        return srcuid;
    }

    public void setSrcuid(String srcuid) {
        this.srcuid = srcuid;
    }

    public String getSrcnickname() {
        return srcnickname;
    }

    public void setSrcnickname(String srcnickname) {
        this.srcnickname = srcnickname;
    }

    public String getSrcwealth() {
        return srcwealth;
    }

    public void setSrcwealth(String srcwealth) {
        this.srcwealth = srcwealth;
    }

    public String getSrcidentity() {
        return srcidentity;
    }

    public void setSrcidentity(String srcidentity) {
        this.srcidentity = srcidentity;
    }

    public String getDstuid() {
        return dstuid;
    }

    public void setDstuid(String dstuid) {
        this.dstuid = dstuid;
    }

    public String getDstnickname() {
        return dstnickname;
    }

    public void setDstnickname(String dstnickname) {
        this.dstnickname = dstnickname;
    }

    public String getDstidentity() {
        return dstidentity;
    }

    public void setDstidentity(String dstidentity) {
        this.dstidentity = dstidentity;
    }

    public String getDstcredit() {
        return dstcredit;
    }

    public void setDstcredit(String dstcredit) {
        this.dstcredit = dstcredit;
    }

    public int getSrcLoveLevel() {
        return srcLoveLevel;
    }

    public void setSrcLoveLevel(int srcLoveLevel) {
        this.srcLoveLevel = srcLoveLevel;
    }

    public int getSrcLoveBadge() {
        return srcLoveBadge;
    }

    public void setSrcLoveBadge(int srcLoveBadge) {
        this.srcLoveBadge = srcLoveBadge;
    }

    public String getSrcLoveTitle() {
        return srcLoveTitle;
    }

    public void setSrcLoveTitle(String srcLoveTitle) {
        this.srcLoveTitle = srcLoveTitle;
    }

    public String getHotprice() {
        return hotprice;
    }

    public void setHotprice(String hotprice) {
        this.hotprice = hotprice;
    }
}
