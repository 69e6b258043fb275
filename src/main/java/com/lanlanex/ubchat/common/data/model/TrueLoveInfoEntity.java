/*
 * Holds a summary made up of an anchor's nickname and avatar, points, a monthly rank, a fan count,
 * a badge, and a nested UserDataBean for one user's own details. Both classes extend BaseEntity
 * and contain only fields with plain getters and setters. Callers reach the user details through
 * getUser_data, which returns null when no user data was set.
 */
package com.lanlanex.ubchat.common.data.model;

public class TrueLoveInfoEntity extends BaseEntity {


    private String anchor_nickname;
    private String anchor_headimage;
    /**
     * Points are kept as a String, unlike the monthrank and fans counts, which are ints and read
     * as 0 when unset.
     */
    private String points;
    private int monthrank;
    private int fans;
    private String badge;
    /**
     * The reference is returned as stored, so a caller must check for null before reading nested
     * fields.
     */
    private UserDataBean user_data;

    public String getAnchor_nickname() {
        return anchor_nickname;
    }

    public void setAnchor_nickname(String anchor_nickname) {
        this.anchor_nickname = anchor_nickname;
    }

    public String getAnchor_headimage() {
        return anchor_headimage;
    }

    public void setAnchor_headimage(String anchor_headimage) {
        this.anchor_headimage = anchor_headimage;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getMonthrank() {
        return monthrank;
    }

    public void setMonthrank(int monthrank) {
        this.monthrank = monthrank;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserDataBean user_data) {
        this.user_data = user_data;
    }

    /**
     * Declared static, so instances can be created without an enclosing TrueLoveInfoEntity, unlike
     * the inner classes of OnTvBean.
     */
    public static class UserDataBean extends BaseEntity {
        private String nickname;
        private String headimage;
        private int exper;
        private int level;
        /**
         * Every numeric field in this class is a primitive int and defaults to 0 when unset.
         */
        private int expire;
        private int is_spo;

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

        public int getExper() {
            return exper;
        }

        public void setExper(int exper) {
            this.exper = exper;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getExpire() {
            return expire;
        }

        public void setExpire(int expire) {
            this.expire = expire;
        }

        public int getIs_spo() {
            return is_spo;
        }

        public void setIs_spo(int is_spo) {
            this.is_spo = is_spo;
        }
    }
}
