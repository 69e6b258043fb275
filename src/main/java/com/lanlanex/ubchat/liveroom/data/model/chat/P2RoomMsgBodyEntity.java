/*
 * Body describing one user's place in a room's seat list: identity, mic seat and mute flags, heat
 * values, levels, noble rank, stealth and avatar frame. Gson fills it from JSON in objectFromData
 * by matching each key to a field name, so snake_case fields such as hotprice_new or wealth_level
 * must keep those exact names. Flags and enumerated states are plain ints kept as received, and
 * nothing here checks their range.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * 坑位规格 msgbody body
 */

public class P2RoomMsgBodyEntity extends BaseMsgBodyEntity {

    //房间号
    private int rid;
    //uid
    private String uid;
    //在麦上的用户数
    private int applyNum;
    //坑位
    private String micSite;
    //是否被禁麦
    private int isMute;
    //昵称
    private String nickname;
    //头像
    private String headimage;
    //热点礼物积分（消失的积分）能量值
    private long hotprice;
    //热点礼物积分 （流动的积分） 热度值
    private String hotprice_new;
    //用户状态。1 主播，2 用户，3 超管,4 房管
    private int state;
    //性别； 1 男 ， 2 女
    private int sex;
    // 富豪级别
    private long wealth;
    // 积分等级
    private int wealth_level;
    // 魅力等级
    private int credit_level;
    // 魅力分数
    private long credit;
    // 是否是新用户 是新用户，房管，主播的话在线人数进行排序
    private int is_new_user;
    //是否是管理员
    private int is_manager;
    //是否是隐身状态
    private int stealth;
    //贵族等级 普通用户0（群聊不显示），男神1，神豪2，富一代3，土豪4（现实中的中产阶级），白富美5（明显比土豪高级很多），轻奢7，金华玉贵8，东宫10，南宫12，北宫14，西宫16
    private int noble_id;

    private String topic_title;
    //是否被主播禁麦 1是 0否
    private int isAnchorMute;

    /**
     * This flag is separate from isMute, so a user can be marked muted by either one or both, and
     * each must be checked where mute state matters.
     */
    public int getIsAnchorMute() {
        return isAnchorMute;
    }

    public void setIsAnchorMute(int isAnchorMute) {
        this.isAnchorMute = isAnchorMute;
    }

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    public int getStealth() {
        return stealth;
    }

    public void setStealth(int stealth) {
        this.stealth = stealth;
    }

    /**
     * 头像框占头像比例
     */
    private float frame_ratio = 1;
    /**
     * 头像框图片地址
     */
    private String avatarframe;

    /**
     * Returns 1 when the JSON has no frame_ratio key. Gson builds the object through the implicit
     * no-arg constructor, which runs the field initializer, and it only overwrites fields whose
     * keys are present.
     */
    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    /**
     * Null when no frame address was sent.
     */
    public String getAvatarframe() {
        return avatarframe;
    }

    public void setAvatarframe(String avatarframe) {
        this.avatarframe = avatarframe;
    }

    /**
     * Gson throws JsonSyntaxException on malformed JSON and returns null for a null str, so
     * callers passing raw text must guard against both.
     */
    public static P2RoomMsgBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, P2RoomMsgBodyEntity.class);
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    /**
     * uid is a String while rid is an int, so comparing uid with numeric ids elsewhere needs a
     * conversion.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public String getMicSite() {
        return micSite;
    }

    public void setMicSite(String micSite) {
        this.micSite = micSite;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    /**
     * Two heat values sit side by side: hotprice as a long and hotprice_new as a String. Neither
     * is derived from the other in this class, and the String must be parsed before any
     * arithmetic.
     */
    public long getHotprice() {
        return hotprice;
    }

    public String getHotprice_new() {
        return hotprice_new;
    }

    public void setHotprice_new(String hotprice_new) {
        this.hotprice_new = hotprice_new;
    }

    public void setHotprice(long hotprice) {
        this.hotprice = hotprice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getWealth() {
        return wealth;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public long getCredit() {
        return credit;
    }

    public void setCredit(long credit) {
        this.credit = credit;
    }

    /**
     * Raw int flag as received; this class does no sorting or filtering on it.
     */
    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }
}
