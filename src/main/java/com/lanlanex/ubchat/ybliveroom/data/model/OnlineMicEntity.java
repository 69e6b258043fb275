/*
 * Represents one user on a live-room microphone seat, with profile data, seat number, mute and
 * speaking state, game fields, guard, truelove and noble data, and display settings such as avatar
 * frame and frame ratio. Identity is the uid: equals and hashCode use only uid, so the same user
 * matches regardless of seat or other fields. The natural ordering in compareTo sorts by the
 * numeric value of micNum, so Collections.sort on a list of these puts seats in number order. All
 * other members are plain getters and setters, several of them declared above their fields.
 */
package com.lanlanex.ubchat.ybliveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.Objects;

public class OnlineMicEntity extends BaseEntity implements Comparable<OnlineMicEntity> {

    private String uid;
    private String nickname;
    private String headimage;
    private String micNum;
    private long hotprice;
    private int isMute;// 是否被静音 0 取消静音，1 静音
    private int muteUid;
    private boolean isSelect;
    private int sex;//1男2女
    private boolean isStart = false;
    private String source_url;//游戏地址
    private int id;//游戏id
    private int result;//游戏结果

    private int type;
    private String content;//文字引导
    private boolean isSpeak;//是否正在说话

    private String guard_gid;//守护gid
    private int guard_level;//守护等级
    private int is_guard;//是否是守护

    private int truelove_brage;
    private int truelove_level;
    private int is_truelove;


    private int is_new_user;

    public int getIsAnchorMute() {
        return isAnchorMute;
    }

    public void setIsAnchorMute(int isAnchorMute) {
        this.isAnchorMute = isAnchorMute;
    }

    /**
     * The getter and setter for this field sit above its declaration.
     */
    private int isAnchorMute;//是否被主播禁言
    private String topic_title;//话题内容

    public String getTopic_title() {
        return topic_title;
    }

    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public boolean isMatchStatus() {
        return isMatchStatus;
    }


    public void setMatchStatus(boolean matchStatus) {
        isMatchStatus = matchStatus;
    }

    /**
     * Defaults to false. The getter keeps the field's name, isMatchStatus, while the setter is
     * setMatchStatus.
     */
    private boolean isMatchStatus;//是否匹配中

    public void setNoble_id(int noble_id) {
        this.noble_id = noble_id;
    }

    private int noble_id;

    public int getNoble_id() {
        return noble_id;
    }

    public int getStealth() {
        return stealth;
    }

    public void setStealth(int stealth) {
        this.stealth = stealth;
    }

    private int stealth; //隐身使用

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    /**
     * Defaults to 1.0f, so an entity whose ratio is never set reports 1.
     */
    private float frame_ratio = 1.0f;

    public String getAvatarframe() {
        return avatarframe;
    }

    public void setAvatarframe(String avatarframe) {
        this.avatarframe = avatarframe;
    }

    private String avatarframe;


    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    /**
     * Defaults to false, so a seat reads as unlocked until setLock(true) is called.
     */
    private boolean isLock = false;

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
        isSpeak = speak;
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

    /**
     * This String is kept alongside the numeric hotprice. Neither one is derived from the other in
     * this class.
     */
    private String hotprice_new;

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

    /**
     * Only uid is compared, through Objects.equals, so two entries with a null uid are equal.
     * List.contains, indexOf and remove therefore find a user whatever seat or state the entry
     * holds.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnlineMicEntity)) return false;
        OnlineMicEntity OnlineMicEntity = (OnlineMicEntity) o;
        return Objects.equals(uid, OnlineMicEntity.uid);
    }

    @Override
    public int hashCode() {
        // Hashes uid alone, matching equals, so a HashSet keeps at most one entry per uid.
        return Objects.hash(uid);
    }

    @Override
    public String toString() {
        // Prints only the basic seat, game and speaking fields. Guard, truelove, noble, lock,
        // frame and topic fields are left out.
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

    /**
     * Parses both micNum strings with Integer.parseInt and subtracts them. For seats "3" and "5"
     * the result is -2, so seat 3 sorts first. A null or non-numeric micNum throws
     * NumberFormatException out of the sort. Because this order uses seats while equals uses uid,
     * a TreeSet would treat two users on the same seat as duplicates.
     */
    @Override
    public int compareTo(OnlineMicEntity entity) {
        return Integer.parseInt(getMicNum()) - Integer.parseInt(entity.getMicNum());
    }

    public boolean isUserInfo() {
        return isUserInfo;
    }

    public void setUserInfo(boolean userInfo) {
        isUserInfo = userInfo;
    }

    /**
     * Defaults to false. Its accessors are isUserInfo and setUserInfo.
     */
    private boolean isUserInfo = false;

}
