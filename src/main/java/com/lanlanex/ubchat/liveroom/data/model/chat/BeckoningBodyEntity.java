/*
 * Message body for a game state update, read from JSON by objectFromData with a default Gson, so
 * the keys must match the field names (type, gameStatus, heartResult, the max fields and
 * updateTime). It carries a type and status, a nested heart result, and the top-ranked user's
 * seat, id, name, avatar and levels.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultEntity;

/**
 * 轰趴返回
 */
public class BeckoningBodyEntity extends BaseMsgBodyEntity {

    private int type;
    private int gameStatus;
    /**
     * heartResult is null when absent, unlike the int fields, which fall back to 0.
     */
    private HeartResultEntity heartResult;
    private int maxHatGrade;//等级
    private int maxHatLevel;//榜一等级
    private String maxHeadimage;//榜一头像
    private int maxMicNum;//榜一麦位
    private String maxNickname;//榜一昵称
    /**
     * maxUid is 0 when no top user is sent, and callers cannot tell that apart from a real uid of
     * 0.
     */
    private int maxUid;//榜一uid
    /**
     * Kept as a long because a millisecond count passes the int limit of 2,147,483,647 after about
     * 24.8 days.
     */
    private long updateTime;//最后更新时间 毫秒
    public static BeckoningBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, BeckoningBodyEntity.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }

    public HeartResultEntity getHeartResult() {
        return heartResult;
    }

    public void setHeartResult(HeartResultEntity heartResult) {
        this.heartResult = heartResult;
    }

    public int getMaxMicNum() {
        return maxMicNum;
    }

    public void setMaxMicNum(int maxMicNum) {
        this.maxMicNum = maxMicNum;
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
}
