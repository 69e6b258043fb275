/*
 * Carries intimacy data between the current user and another user as flat fields with getters and
 * setters. The shared and per-direction scores, the level thresholds and the unlock flags are
 * strings. The one numeric field is open_wechat_qrcode_need, a float, so it can hold a fractional
 * amount. The class only stores values: it does not check that the per-direction figures match the
 * shared one, or that level_score is below next_level_score.
 */
package com.lanlanex.ubchat.common.data.model;

public class UserIntimacyInfo extends BaseEntity {

    /**
     * level_score, next_level and next_level_score are strings, so threshold comparisons need a
     * parse first and must handle null.
     */
    private String level_score;
    private String intimacy;//异性彼此亲密度
    private String from_to_to_intimacy;//我方对对方的亲密度
    private String to_to_from_intimacy;//对方对我方的亲密度
    private String level;//异性彼此的亲密度等级
    private String next_level;
    private String next_level_score;
    /**
     * open_video_chat and open_video_chat_need are both strings, unlike the float WeChat cost
     * below.
     */
    private String open_video_chat;
    private String open_video_chat_need;
    private String if_attention_each;//双方彼此是否是互相关注
    /**
     * guard_each is a string flag like if_attention_each; no value is checked here.
     */
    private String guard_each;
    private String about_uid;//判断这是一个视频呼叫时候的亲密度数据，返回值是对方的uid
    private String open_wechat_qrcode;//是否解锁微信号 0=未解锁 1=解锁
    /**
     * As a float, the cost can lose precision on large values, and a decimal such as 0.1 is not
     * stored exactly.
     */
    private float open_wechat_qrcode_need;//解锁微信号需要消耗的金币数
    /**
     * otherUid and about_uid are separate fields; setting one leaves the other unchanged.
     */
    private String otherUid;

    public String getAbout_uid() {
        return about_uid;
    }

    public void setAbout_uid(String about_uid) {
        this.about_uid = about_uid;
    }

    public String getOpen_wechat_qrcode() {
        return open_wechat_qrcode;
    }

    public void setOpen_wechat_qrcode(String open_wechat_qrcode) {
        this.open_wechat_qrcode = open_wechat_qrcode;
    }

    public float getOpen_wechat_qrcode_need() {
        return open_wechat_qrcode_need;
    }

    public void setOpen_wechat_qrcode_need(float open_wechat_qrcode_need) {
        this.open_wechat_qrcode_need = open_wechat_qrcode_need;
    }

    public String getOtherUid() {
        return otherUid;
    }

    public void setOtherUid(String otherUid) {
        this.otherUid = otherUid;
    }

    public String getLevel_score() {
        return level_score;
    }

    public void setLevel_score(String level_score) {
        this.level_score = level_score;
    }

    public String getIntimacy() {
        return intimacy;
    }

    public void setIntimacy(String intimacy) {
        this.intimacy = intimacy;
    }

    public String getFrom_to_to_intimacy() {
        return from_to_to_intimacy;
    }

    public void setFrom_to_to_intimacy(String from_to_to_intimacy) {
        this.from_to_to_intimacy = from_to_to_intimacy;
    }

    public String getTo_to_from_intimacy() {
        return to_to_from_intimacy;
    }

    public void setTo_to_from_intimacy(String to_to_from_intimacy) {
        this.to_to_from_intimacy = to_to_from_intimacy;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getNext_level() {
        return next_level;
    }

    public void setNext_level(String next_level) {
        this.next_level = next_level;
    }

    public String getNext_level_score() {
        return next_level_score;
    }

    public void setNext_level_score(String next_level_score) {
        this.next_level_score = next_level_score;
    }

    public String getOpen_video_chat() {
        return open_video_chat;
    }

    public void setOpen_video_chat(String open_video_chat) {
        this.open_video_chat = open_video_chat;
    }

    public String getOpen_video_chat_need() {
        return open_video_chat_need;
    }

    public void setOpen_video_chat_need(String open_video_chat_need) {
        this.open_video_chat_need = open_video_chat_need;
    }

    public String getIf_attention_each() {
        return if_attention_each;
    }

    public void setIf_attention_each(String if_attention_each) {
        this.if_attention_each = if_attention_each;
    }

    public String getGuard_each() {
        return guard_each;
    }

    public void setGuard_each(String guard_each) {
        this.guard_each = guard_each;
    }
}
