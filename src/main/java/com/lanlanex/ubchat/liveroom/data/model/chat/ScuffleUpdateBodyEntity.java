/*
 * Scuffle update read by Gson, carrying each side's int score and entry-fee String score plus
 * three ranking lists: one combined list and one for each side. It defines RankResult, which
 * ScufflePkBodyEntity also uses for its ranking rows.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class ScuffleUpdateBodyEntity extends BaseMsgBodyEntity  {

    public static ScuffleUpdateBodyEntity objectFromData(String str) {
        return new Gson().fromJson(str, ScuffleUpdateBodyEntity.class);
    }

    /**
     * These default to 0 when the JSON lacks them, which cannot be told apart from a real score of
     * 0.
     */
    private int redScore ;
    private int blueScore;

    private String redScore_new;//	红方分数   入场费产生分数
    private String blueScore_new;//	蓝方分数   入场费产生分数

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

    //传递全部玩家列表，包含本方和红方排名引导  展示用
    private List<RankResult> userRank;
    /**
     * The per-side lists are public fields with accessors, while the combined userRank is private.
     * Gson fills all three by field name, and any absent list is null.
     */
    public List<RankResult> redUserRank;
    public List<RankResult> blueUserRank;

    public List<RankResult> getUserRank() {
        return userRank;
    }

    public void setUserRank(List<RankResult> userRank) {
        this.userRank = userRank;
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

    public List<RankResult> getRedUserRank() {
        return redUserRank;
    }

    public void setRedUserRank(List<RankResult> redUserRank) {
        this.redUserRank = redUserRank;
    }

    public List<RankResult> getBlueUserRank() {
        return blueUserRank;
    }

    public void setBlueUserRank(List<RankResult> blueUserRank) {
        this.blueUserRank = blueUserRank;
    }

    /**
     * One ranking row carrying both an int score and a String score_new. score_new has no
     * accessor, so it is read directly as a public field, and a missing score stays 0.
     */
    public static class RankResult extends BaseEntity {
        //排名
        public int rank;
        //昵称
        public String nickname;
        //头像
        public String headimage;
        //等级
        public int level;
        //分数
        public int score;
        public String score_new;

        @Override
        public String toString() {
            return "RankResult{" +
                    "rank=" + rank +
                    ", nickname='" + nickname + '\'' +
                    ", headimage='" + headimage + '\'' +
                    ", level=" + level +
                    ", score=" + score +
                    '}';
        }
    }
}
