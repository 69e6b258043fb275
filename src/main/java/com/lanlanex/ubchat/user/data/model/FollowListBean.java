/*
 * Reply for a user's follow screens: the owner's uid and nickname plus three lists of rows,
 * follow, list and recommend, all typed as the nested FollowBean. The nested FollowBean is a
 * different class from the top-level FollowBean in this package. It has no age or sex, but it adds
 * rid, signature, status, stealth and noble_id. Inside this class, plain FollowBean means the
 * nested type. Elsewhere it must be written as FollowListBean.FollowBean, and the two types cannot
 * be swapped for each other.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class FollowListBean {
    /**
     * The three lists share one row type, so the same row-drawing code can serve any of them.
     */
    private List<FollowBean> follow;
    private List<FollowBean> list;
    private String nickname;
    /**
     * recommend has no setter, so unlike follow and list it cannot be replaced from outside, only
     * read.
     */
    private List<FollowBean> recommend;
    private String uid;

    public List<FollowBean> getFollow() {
        return follow;
    }

    public void setFollow(List<FollowBean> follow) {
        this.follow = follow;
    }

    public List<FollowBean> getList() {
        return list;
    }

    public void setList(List<FollowBean> list) {
        this.list = list;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<FollowBean> getRecommend() {
        return recommend;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Static, so a row can be created without an outer FollowListBean instance.
     */
    public static class FollowBean {
        private String headimage;
        private int is_follow;
        private String nickname;
        private int noble_id;
        private String rid;
        private String signature;
        private int status;
        private int stealth;
        private String uid;

        public String getHeadimage() {
            return headimage;
        }

        public void setHeadimage(String headimage) {
            this.headimage = headimage;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getNoble_id() {
            return noble_id;
        }

        public void setNoble_id(int noble_id) {
            this.noble_id = noble_id;
        }

        public String getRid() {
            return rid;
        }

        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStealth() {
            return stealth;
        }

        public void setStealth(int stealth) {
            this.stealth = stealth;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
