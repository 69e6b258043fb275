/*
 * Holds the state of one hat-grab PK round, built from a socket message body: who leads in the up,
 * down and overall slots, the red and blue scores and names, timing values, end-of-PK animation
 * data and penalty details. objectFromData creates each instance from a JSON string, and Gson
 * fills each field from the JSON key with exactly the same name. A key missing from the JSON
 * leaves an int at 0 and an object or String at null. coppyMustData copies another entity's
 * overall leader into this entity's up slot. isUpdatePkTime reports whether socket_type is 2.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicEntity;

import java.util.Objects;

/**
 * 组装游戏信息，ui展示需要
 */
public class GrabHatInfoBodyEntity extends BaseMsgBodyEntity {

    /**
     * A missing key gives 0, which is none of the three listed states.
     */
    private int type; //1=未开始PK，2=PK中，3=平局，
    /**
     * A missing key also gives 0, the same value as the no-game state, so an absent field cannot
     * be told apart from an explicit 0.
     */
    private int gameStatus; //0 无game_id或游戏不存在，1投币中，2展示中，3公布中
    /**
     * The upMax*, downMax* and max* groups each hold one user's uid, nickname, head image, mic
     * number, hat grade and hat level. coppyMustData copies the max* group into the upMax* group.
     */
    private int upMaxUid;
    private String upMaxNickname;
    private String upMaxHeadImage;
    private int upMaxMicNum;
    private int upMaxHatGrade;
    private int upMaxHatLevel;
    private int downMaxUid;
    private String downMaxNickname;
    private String downMaxHeadImage;
    private int downMaxMicNum;
    private int downMaxHatGrade;
    private int downMaxHatLevel;
    private int maxUid;
    private String maxNickname;
    /**
     * This field is spelled maxHeadimage with a lowercase i, unlike upMaxHeadImage and
     * downMaxHeadImage. Gson matches keys by field name, so the JSON key must use this exact
     * spelling.
     */
    private String maxHeadimage;
    private int maxMicNum;
    private int maxHatGrade;
    private int maxHatLevel;
    private long updateTime;
    private String topic;
    private long overTime; //pk结束时间
    /**
     * redScore and blueScore are ints. The String fields redScore_new and blueScore_new are filled
     * separately from their own keys, and nothing in this class keeps the two forms in step.
     */
    private int redScore;
    private int blueScore;
    /**
     * redName and blueName are not part of hashCode, unlike the scores.
     */
    private String redName;
    private String blueName;
    private int pkResult;//1为红色盾碎了 PK失败
    private String svga; //PK结束动画
    private HeartResultEntity heartResult; //伴侣值pk结束后显示的结果
    private MicEntity mvpInfo;//伴侣值mvp
    private MicEntity clownInfo;//伴侣值misvp
    private String heartMic;//爱心麦位
    /**
     * This field has a setter but no getter, and is read only through isUpdatePkTime.
     */
    private int socket_type;
    private long countdown;
    private int svgaLevel;
    private int draw_uid;
    private String draw_nickname;
    private int twp_odd_time;//退出免疫次数
    private int penalty_id;//惩罚趣味Id
    private int card_id;//惩罚卡片id
    private String material_icon_url;//动画
    private int animation;//动画播放次数


    /**
     * These are String counterparts of redScore and blueScore, read from the keys redScore_new and
     * blueScore_new. They are left out of hashCode.
     */
    private String redScore_new;
    private String blueScore_new;

    public String getRedScore_new() {
        return redScore_new;
    }

    public void setRedScore_new(String redScore_new) {
        this.redScore_new = redScore_new;
    }

    public String getBlueScore_new() {
        return blueScore_new;
    }

    public void setBlueScore_new(String blueScore_new) {
        this.blueScore_new = blueScore_new;
    }

    public int getAnimation() {
        return animation;
    }

    public void setAnimation(int animation) {
        this.animation = animation;
    }

    public String getMaterial_icon_url() {
        return material_icon_url;
    }

    public void setMaterial_icon_url(String material_icon_url) {
        this.material_icon_url = material_icon_url;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getPenalty_id() {
        return penalty_id;
    }

    public void setPenalty_id(int penalty_id) {
        this.penalty_id = penalty_id;
    }

    public int getTwp_odd_time() {
        return twp_odd_time;
    }

    public void setTwp_odd_time(int twp_odd_time) {
        this.twp_odd_time = twp_odd_time;
    }

    public String getDraw_nickname() {
        return draw_nickname;
    }

    public void setDraw_nickname(String draw_nickname) {
        this.draw_nickname = draw_nickname;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public int getDraw_uid() {
        return draw_uid;
    }

    public void setDraw_uid(int draw_uid) {
        this.draw_uid = draw_uid;
    }

    public int getSvgaLevel() {
        return svgaLevel;
    }

    public void setSvgaLevel(int svgaLevel) {
        this.svgaLevel = svgaLevel;
    }

    public void setSocket_type(int socket_type) {
        this.socket_type = socket_type;
    }


    //2 Map回应
    //6 定时器
    //9 开始PK
    //10 定时器
    //12 投币准备PK生成对战
    public boolean isUpdatePkTime() {
        // Only socket_type 2 gives true. The values 6, 9, 10 and 12 listed above give false, and
        // so does 0, the value when the key is missing.
        return socket_type == 2;
    }

    public long getCountdown() {
        return countdown;
    }

    public static GrabHatInfoBodyEntity objectFromData(String str) {
        // A new Gson is built on every call. A null string returns null and malformed JSON throws
        // JsonSyntaxException, so callers must handle both.
        return new Gson().fromJson(str, GrabHatInfoBodyEntity.class);
    }

    @Override
    public int hashCode() {
        // Combines the fields from type through heartMic with Objects.hash, where a null field
        // counts as 0. redName, blueName, socket_type, countdown, svgaLevel, the draw, penalty,
        // card, material and animation fields, and the two _new scores are left out. Two entities
        // that differ only in those fields therefore hash the same. A new field that should affect
        // the hash must be added to this list by hand.
        return Objects.hash(type, gameStatus, upMaxUid, upMaxNickname, upMaxHeadImage, upMaxMicNum, upMaxHatGrade, upMaxHatLevel, downMaxUid, downMaxNickname, downMaxHeadImage, downMaxMicNum, downMaxHatGrade, downMaxHatLevel, maxUid, maxNickname, maxHeadimage, maxMicNum, maxHatGrade, maxHatLevel, updateTime, topic, overTime, redScore, blueScore, pkResult, svga, heartResult, mvpInfo, clownInfo, heartMic);
    }

    public String getHeartMic() {
        return heartMic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHeartMic(String heartMic) {
        this.heartMic = heartMic;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public int getUpMaxUid() {
        return upMaxUid;
    }

    public void setUpMaxUid(int upMaxUid) {
        this.upMaxUid = upMaxUid;
    }

    public String getUpMaxNickname() {
        return upMaxNickname;
    }

    public void setUpMaxNickname(String upMaxNickname) {
        this.upMaxNickname = upMaxNickname;
    }

    public String getUpMaxHeadImage() {
        return upMaxHeadImage;
    }

    public void setUpMaxHeadImage(String upMaxHeadImage) {
        this.upMaxHeadImage = upMaxHeadImage;
    }

    public int getUpMaxMicNum() {
        return upMaxMicNum;
    }

    public void setUpMaxMicNum(int upMaxMicNum) {
        this.upMaxMicNum = upMaxMicNum;
    }

    public int getUpMaxHatGrade() {
        return upMaxHatGrade;
    }

    public void setUpMaxHatGrade(int upMaxHatGrade) {
        this.upMaxHatGrade = upMaxHatGrade;
    }

    public int getUpMaxHatLevel() {
        return upMaxHatLevel;
    }

    public void setUpMaxHatLevel(int upMaxHatLevel) {
        this.upMaxHatLevel = upMaxHatLevel;
    }

    public int getDownMaxUid() {
        return downMaxUid;
    }

    public void setDownMaxUid(int downMaxUid) {
        this.downMaxUid = downMaxUid;
    }

    public String getDownMaxNickname() {
        return downMaxNickname;
    }

    public void setDownMaxNickname(String downMaxNickname) {
        this.downMaxNickname = downMaxNickname;
    }

    public String getDownMaxHeadImage() {
        return downMaxHeadImage;
    }

    public void setDownMaxHeadImage(String downMaxHeadImage) {
        this.downMaxHeadImage = downMaxHeadImage;
    }

    public int getDownMaxMicNum() {
        return downMaxMicNum;
    }

    public void setDownMaxMicNum(int downMaxMicNum) {
        this.downMaxMicNum = downMaxMicNum;
    }

    public int getDownMaxHatGrade() {
        return downMaxHatGrade;
    }

    public void setDownMaxHatGrade(int downMaxHatGrade) {
        this.downMaxHatGrade = downMaxHatGrade;
    }

    public int getDownMaxHatLevel() {
        return downMaxHatLevel;
    }

    public void setDownMaxHatLevel(int downMaxHatLevel) {
        this.downMaxHatLevel = downMaxHatLevel;
    }

    public int getMaxUid() {
        return maxUid;
    }

    public void setMaxUid(int maxUid) {
        this.maxUid = maxUid;
    }

    public String getMaxNickname() {
        return maxNickname;
    }

    public void setMaxNickname(String maxNickname) {
        this.maxNickname = maxNickname;
    }

    public String getMaxHeadimage() {
        return maxHeadimage;
    }

    public void setMaxHeadimage(String maxHeadimage) {
        this.maxHeadimage = maxHeadimage;
    }

    public int getMaxMicNum() {
        return maxMicNum;
    }

    public void setMaxMicNum(int maxMicNum) {
        this.maxMicNum = maxMicNum;
    }

    public int getMaxHatGrade() {
        return maxHatGrade;
    }

    public void setMaxHatGrade(int maxHatGrade) {
        this.maxHatGrade = maxHatGrade;
    }

    public int getMaxHatLevel() {
        return maxHatLevel;
    }

    public void setMaxHatLevel(int maxHatLevel) {
        this.maxHatLevel = maxHatLevel;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public int getRedScore() {
        return redScore;
    }

    public void setRedScore(int redScore) {
        this.redScore = redScore;
    }

    public int getBlueScore() {
        return blueScore;
    }

    public void setBlueScore(int blueScore) {
        this.blueScore = blueScore;
    }

    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public String getSvga() {
        return svga;
    }

    public void setSvga(String svga) {
        this.svga = svga;
    }

    public HeartResultEntity getHeartResult() {
        return heartResult;
    }

    public void setHeartResult(HeartResultEntity heartResult) {
        this.heartResult = heartResult;
    }

    public MicEntity getMvpInfo() {
        return mvpInfo;
    }

    public void setMvpInfo(MicEntity mvpInfo) {
        this.mvpInfo = mvpInfo;
    }

    public MicEntity getClownInfo() {
        return clownInfo;
    }

    public void setClownInfo(MicEntity clownInfo) {
        this.clownInfo = clownInfo;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getBlueName() {
        return blueName;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public void coppyMustData(GrabHatInfoBodyEntity bodyEntity) {
        // Copies the other entity's overall leader (its max* fields) into this entity's up slot
        // (its upMax* fields). This entity's own max*, downMax* and all other fields stay
        // unchanged. Example: if bodyEntity has maxUid 7 and maxMicNum 3, then after the call this
        // entity has upMaxUid 7 and upMaxMicNum 3. bodyEntity must not be null, or the first
        // getter call throws NullPointerException.
        setUpMaxHatLevel(bodyEntity.getMaxHatLevel());
        setUpMaxHatGrade(bodyEntity.getMaxHatGrade());
        setUpMaxUid(bodyEntity.getMaxUid());
        setUpMaxMicNum(bodyEntity.getMaxMicNum());
        setUpMaxNickname(bodyEntity.getMaxNickname());
        setUpMaxHeadImage(bodyEntity.getMaxHeadimage());
    }
}
