/*
 * Full state of a red-versus-blue scuffle PK, parsed by Gson. It holds the phase, result, start
 * time and current end time, plus for each side the room id, name, image, int score, entry-fee
 * String score and win streak, along with a hint text and a shared ranking list. Rank rows use
 * ScuffleUpdateBodyEntity.RankResult, so both scuffle messages produce the same row shape. The
 * class only stores values, and no field is derived from another.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

import java.util.List;

public class ScufflePkBodyEntity extends BaseMsgBodyEntity {
    // 1. 进贡中 2.血拼中 3.已结束
    private int gameStatus;
    //结果 1 红方胜 ，2蓝方胜
    private int pkResult;
    //开启时间
    private long startTime;
    //当前的结束时间
    private long overTime;
    //红方Rid
    private int redRid;
    //红方名称
    private String redName;
    //红方头像
    private String redImg;
    //红方分数
    private int redScore;
    //蓝方rid
    private int blueRid;
    //蓝方主播名称
    private String blueName;
    //蓝方主播头像
    private String blueImg;
    //蓝方分数
    private int blueScore;
    //红方连胜场次
    private int red_winning_streak;
    //蓝方连胜场次
    private int blue_winning_streak;
    //排名列表上面的提示文字
    private String roomRes;
    /**
     * Null when the JSON has no userRank key; rows keep the order the JSON gives them.
     */
    private List<ScuffleUpdateBodyEntity.RankResult> userRank;

    /**
     * Each side has two scores: an int (redScore or blueScore) and this String, which per the note
     * counts entry-fee points. They are independent fields, so setting one leaves the other
     * unchanged.
     */
    private String blueScore_new;//	蓝方分数   入场费产生分数
    private String redScore_new;//	红方分数   入场费产生分数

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

    public String getRoomRes() {
        return roomRes;
    }

    public void setRoomRes(String roomRes) {
        this.roomRes = roomRes;
    }

    public List<ScuffleUpdateBodyEntity.RankResult> getUserRank() {
        return userRank;
    }

    public void setUserRank(List<ScuffleUpdateBodyEntity.RankResult> userRank) {
        this.userRank = userRank;
    }

    /**
     * Holds 1 for red or 2 for blue per the note. It stays 0 when the key is absent, which matches
     * neither code.
     */
    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }


    /**
     * Gson maps keys by field name, so red_winning_streak and blueScore_new must arrive under
     * exactly those names. A missing int or long stays 0.
     */
    public static ScufflePkBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, ScufflePkBodyEntity.class);
    }


    public int getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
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

    /**
     * Stored as received; nothing here checks that it lies after startTime or converts its unit.
     */
    public long getOverTime() {
        return overTime;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public int getRedRid() {
        return redRid;
    }

    public void setRedRid(int redRid) {
        this.redRid = redRid;
    }

    public String getRedName() {
        return redName;
    }

    public void setRedName(String redName) {
        this.redName = redName;
    }

    public String getRedImg() {
        return redImg;
    }

    public void setRedImg(String redImg) {
        this.redImg = redImg;
    }

    public int getRed_winning_streak() {
        return red_winning_streak;
    }

    public void setRed_winning_streak(int red_winning_streak) {
        this.red_winning_streak = red_winning_streak;
    }

    public int getBlueRid() {
        return blueRid;
    }

    public void setBlueRid(int blueRid) {
        this.blueRid = blueRid;
    }

    public String getBlueName() {
        return blueName;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public String getBlueImg() {
        return blueImg;
    }

    public void setBlueImg(String blueImg) {
        this.blueImg = blueImg;
    }

    public int getBlue_winning_streak() {
        return blue_winning_streak;
    }

    public void setBlue_winning_streak(int blue_winning_streak) {
        this.blue_winning_streak = blue_winning_streak;
    }
}
