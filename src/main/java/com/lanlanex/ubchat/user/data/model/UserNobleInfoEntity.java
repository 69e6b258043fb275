/*
 * Holds a user's noble data, namely a top noble value, the user id, a score and a list of
 * NobleListBean entries, with plain getters and setters. The static NobleListBean class holds one
 * entry's id, names, status, car id, avatar frame, end time and protect score.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

/**
 *
 * 用户贵族数据
 */
public class UserNobleInfoEntity extends BaseEntity {

    private int top_noble;
    /**
     * The user id is an int here but a String in UserInfoDataEntity, so the two need converting
     * before they are compared.
     */
    private int uid;
    /**
     * Stored as a double, but the only setter takes an int, so this class can only set
     * whole-number scores.
     */
    private double noble_score;

    public int getTop_noble() {
        return top_noble;
    }

    public void setTop_noble(int top_noble) {
        this.top_noble = top_noble;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public double getNoble_score() {
        return noble_score;
    }

    /**
     * The int argument widens to double on assignment: setNoble_score(7) stores 7.0, and
     * getNoble_score() then returns 7.0. A fractional score cannot be set through this method.
     */
    public void setNoble_score(int noble_score) {
        this.noble_score = noble_score;
    }

    /**
     * Declared after the score accessors. Like the lists in UserInfoDataEntity, it is stored and
     * returned by reference, and it stays null until set.
     */
    private List<NobleListBean> noble_list;

    public List<NobleListBean> getNoble_list() {
        return noble_list;
    }

    public void setNoble_list(List<NobleListBean> noble_list) {
        this.noble_list = noble_list;
    }

    /**
     * Static, so entries can be created with new NobleListBean() without an enclosing
     * UserNobleInfoEntity.
     */
    public static class NobleListBean {

        private int nobleId;
        private String name;
        private String nick;
        private int status;
        private int car_id; //坐骑ID
        private String avatar_frame; //头像框
        /**
         * The end time is kept as unparsed text; this class does no date handling or comparison.
         */
        private String endtime;
        private int protectScore;   //保护分

        public int getCar_id() {
            return car_id;
        }

        public void setCar_id(int car_id) {
            this.car_id = car_id;
        }

        public int getNobleId() {
            return nobleId;
        }

        public void setNobleId(int nobleId) {
            this.nobleId = nobleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getAvatar_frame() {
            return avatar_frame;
        }

        public void setAvatar_frame(String avatar_frame) {
            this.avatar_frame = avatar_frame;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public int getProtectScore() {
            return protectScore;
        }

        public void setProtectScore(int protectScore) {
            this.protectScore = protectScore;
        }

        /**
         * Quotes car_id although it is an int: car_id 5 prints as car_id='5', while nobleId and
         * protectScore print without quotes.
         */
        @Override
        public String toString() {
            return "NobleListBean{" +
                    "nobleId=" + nobleId +
                    ", name='" + name + '\'' +
                    ", nick='" + nick + '\'' +
                    ", status=" + status +
                    ", avatar_frame='" + avatar_frame + '\'' +
                    ", endtime='" + endtime + '\'' +
                    ", car_id='" + car_id + '\'' +
                    ", protectScore=" + protectScore +
                    '}';
        }
    }
}
