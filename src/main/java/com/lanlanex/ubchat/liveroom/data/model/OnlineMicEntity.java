/*
 * Describes the user on one mic seat: identity and display fields, mute and lock state, badge
 * levels and a few UI flags. Equality and hashing use only uid, so the same user counts as one
 * entry whatever their seat. The natural order instead sorts by micNum parsed as an integer, which
 * puts seats in numeric order. Apart from equals, hashCode, compareTo and toString, the members
 * are plain accessors.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.Objects;

/**
 * The natural order compares micNum while equals compares uid. So a TreeSet or TreeMap of these
 * entries treats two users on the same seat as one key, while a HashSet treats one user on two
 * seats as one element.
 */
public class OnlineMicEntity extends BaseEntity implements Comparable<OnlineMicEntity> {
    //noble_id  贵族等级 0表示普通用户  1 2 3 4 5 对应  轻骑士  重骑士  伯爵  子爵  公爵
    private int noble_id;
    private boolean isMatchStatus;
    //是否静音其他主持人
    private boolean isMusic;
    private String uid;
    private String nickname;
    private String headimage;
    /**
     * Must hold decimal integer text for compareTo to work: a null or non-numeric value makes
     * Integer.parseInt throw NumberFormatException while sorting.
     */
    private String micNum;
    /**
     * The long hotprice and the text hotprice_new are separate fields; nothing here derives one
     * from the other.
     */
    private long hotprice;
//    1为开麦（正常），0为被主持闭麦，2为被用户自己闭麦
    private int isMute;
//    被闭麦人id
    private int muteUid;
    private boolean isSelect;
    private int sex;
    /**
     * Explicitly false, which is the same as the default for a boolean field.
     */
    private boolean isStart = false;
    //  特效音乐源地址
    private String source_url;
    private int id;
    private int result;
    private int type;
    private boolean isSpeak;

    //隐身
    private int stealth;
    //真爱
    private int is_truelove;
    private int truelove_level;
    private int truelove_brage;

    //守护
    private String guard_gid;
    private int guard_level;
    private int is_guard;
    //新人标识
    private int is_new_user;
    //专属头像框
    private float frame_ratio = 1;
    //麦上的头像框
    private String avatarframe;
    //当前麦位是否锁麦
    private boolean isLock;
    //当前麦位是否闭麦
    private int isAnchorMute;

    private String content;
    private String hotprice_new;
    //当前背景标题
    private String topic_title;
    /**
     * Like every field except uid, it plays no part in equals or hashCode.
     */
    private boolean isUserInfo;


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

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public boolean isMatchStatus() {
        return isMatchStatus;
    }

    public void setMatchStatus(boolean matchStatus) {
        isMatchStatus = matchStatus;
    }

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    public int getNoble_id() {
        return noble_id;
    }

    public int getStealth() {
        return stealth;
    }

    public void setStealth(int stealth) {
        this.stealth = stealth;
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public String getAvatarframe() {
        return avatarframe;
    }

    public void setAvatarframe(String avatarframe) {
        this.avatarframe = avatarframe;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getTruelove_level() {
        return truelove_level;
    }

    public void setTruelove_level(int truelove_level) {
        this.truelove_level = truelove_level;
    }

    public int getTruelove_brage() {
        return truelove_brage;
    }

    public void setTruelove_brage(int truelove_brage) {
        this.truelove_brage = truelove_brage;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public String getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(String guard_gid) {
        this.guard_gid = guard_gid;
    }

    public boolean isSpeak() {
        return isSpeak;
    }

    public void setSpeak(boolean speak) {
        this.isSpeak = speak;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getMicNum() {
        return micNum;
    }

    public void setMicNum(String micNum) {
        this.micNum = micNum;
    }

    public String getHotprice_new() {
        return hotprice_new;
    }

    public void setHotprice_new(String hotprice_new) {
        this.hotprice_new = hotprice_new;
    }

    public long getHotprice() {
        return hotprice;
    }

    public void setHotprice(long hotprice) {
        this.hotprice = hotprice;
    }

    public int getIsMute() {
        return isMute;
    }

    public void setIsMute(int isMute) {
        this.isMute = isMute;
    }

    public int getMuteUid() {
        return muteUid;
    }

    public void setMuteUid(int muteUid) {
        this.muteUid = muteUid;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isStart() {
        return isStart;
    }

    public void setStart(boolean start) {
        isStart = start;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false; subclass instances pass
        // this check.
        if (!(obj instanceof OnlineMicEntity)) {
            return false;
        }
        OnlineMicEntity onlineMicEntity = (OnlineMicEntity) obj;
        // TextUtils.equals is true when both sides are null, so two entries that both have a null
        // uid are equal.
        return TextUtils.equals(uid, onlineMicEntity.uid);
    }

    @Override
    public int hashCode() {
        // Hashes only uid so it agrees with equals; a null uid gives Objects.hash(null) = 31*1 + 0
        // = 31.
        return Objects.hash(uid);
    }

    @Override
    public String toString() {
        // Lists fifteen fields. noble_id, the truelove and guard fields, stealth, is_new_user,
        // isLock, isAnchorMute, content, hotprice_new, topic_title and isUserInfo do not appear in
        // the output.
        return "OnlineMicEntity{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", micNum='" + micNum + '\'' +
                ", hotprice=" + hotprice +
                ", isMute=" + isMute +
                ", muteUid=" + muteUid +
                ", isSelect=" + isSelect +
                ", sex=" + sex +
                ", isStart=" + isStart +
                ", source_url='" + source_url + '\'' +
                ", id=" + id +
                ", result=" + result +
                ", type=" + type +
                ", isSpeak=" + isSpeak +
                '}';
    }

    @Override
    public int compareTo(OnlineMicEntity o) {
        // Compares parsed seat numbers rather than strings. For example, "3" against "10" gives 3
        // - 10 = -7, so seat 3 sorts first, whereas string order would put "10" first.
        return Integer.parseInt(getMicNum()) - Integer.parseInt(o.getMicNum());
    }

    public boolean isUserInfo() {
        return isUserInfo;
    }

    public void setUserInfo(boolean userInfo) {
        isUserInfo = userInfo;
    }
}
