/*
 * Result body for a room-versus-room fight, read from JSON by Gson: red and blue names, scores and
 * images, the activity type, the winner code, and two ranked lists of Result rows for anchors and
 * users. Unlike most bodies here, it extends BaseHeadLineMsgBodyEntity. Some fields are public and
 * some are private behind accessors, and Gson fills both alike by field name.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class RoomFightResultBodyEntity extends BaseHeadLineMsgBodyEntity {
    public long gameLen;
    /**
     * The class only stores this int. Per the note, any value other than 1 or 2 means an ordinary
     * PK.
     */
    public int activity_type;//活动类型  1官方  2星球   其他 普通的PK
    public int allow_site;//房主是否上麦  1房主上麦  0房主未上麦
    public String redName;
    public String blueName;
    /**
     * Scores and image fields are Strings as received, so comparing the red and blue scores needs
     * parsing first.
     */
    public String redScore;
    public String redImg;
    public String blueImg;
    public String blueScore;
    /**
     * By its note, this code only makes sense together with activity_type. With activity_type 2, a
     * value of 2 means blue won. With activity_type 1, the same 2 means red won and 3 means blue
     * won.
     */
    public int hallWarResult;//星球1是红方赢  2是蓝方赢   1官方  2是红方赢   3 蓝方赢

    /**
     * Either list is null when its key is missing. Rows keep the JSON order, and each row's rank
     * field carries its place.
     */
    public List<Result> anchor;
    public List<Result> user;

    private String nickname;//星球 房间名称
    private String page_url;
    private int rid;
    private int rival_rid;

    public static RoomFightResultBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, RoomFightResultBodyEntity.class);
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getAllow_site() {
        return allow_site;
    }

    public void setAllow_site(int allow_site) {
        this.allow_site = allow_site;
    }

    public long getGameLen() {
        return gameLen;
    }

    public void setGameLen(long gameLen) {
        this.gameLen = gameLen;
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

    public String getRedScore() {
        return redScore;
    }

    public void setRedScore(String redScore) {
        this.redScore = redScore;
    }

    public String getRedImg() {
        return redImg;
    }

    public void setRedImg(String redImg) {
        this.redImg = redImg;
    }

    public String getBlueImg() {
        return blueImg;
    }

    public void setBlueImg(String blueImg) {
        this.blueImg = blueImg;
    }

    public String getBlueScore() {
        return blueScore;
    }

    public void setBlueScore(String blueScore) {
        this.blueScore = blueScore;
    }

    public int getHallWarResult() {
        return hallWarResult;
    }

    public void setHallWarResult(int hallWarResult) {
        this.hallWarResult = hallWarResult;
    }

    public List<Result> getAnchor() {
        return anchor;
    }

    public void setAnchor(List<Result> anchor) {
        this.anchor = anchor;
    }

    public List<Result> getUser() {
        return user;
    }

    public void setUser(List<Result> user) {
        this.user = user;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public int getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getRival_rid() {
        return rival_rid;
    }

    public void setRival_rid(int rival_rid) {
        this.rival_rid = rival_rid;
    }

    /**
     * One ranked row. Its score is a String, unlike the int score in the scuffle RankResult, so
     * the two row types are not interchangeable.
     */
    public static class Result extends BaseEntity{
        //'排名'
        public int rank;
        //昵称
        public String nickname;
        //等级
        public int level;

        //头像
        public String headimage;
        public String score;

        @Override
        public String toString() {
            return "Result{" +
                    "rank=" + rank +
                    ", nickname='" + nickname + '\'' +
                    ", level='" + level + '\'' +
                    ", headimage='" + headimage + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }

}
