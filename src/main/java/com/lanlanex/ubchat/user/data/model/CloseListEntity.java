/*
 * Serializable container pairing a count with a list of nested entry records. Each record is
 * reached only through plain getters and setters that store and return values without checks or
 * conversion. count is kept apart from list, and nothing here ties the two together, so callers
 * must not assume count equals list.size(). If no setter is called, count is 0 and list is null.
 */
package com.lanlanex.ubchat.user.data.model;

import java.io.Serializable;
import java.util.List;

public class CloseListEntity implements Serializable {

    private int count;
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Implements Serializable itself because serializing the outer object writes every list
     * element. A non-serializable element, or a non-serializable List implementation, would make
     * that fail with NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private String friend_head_image;
        private String friend_uid;
        /**
         * intimacy and friend_duration are strings while friend_age and is_friend are ints, so
         * numeric use of the first two needs parsing by the caller.
         */
        private String intimacy;
        private String friend_nickname;
        private int friend_age;
        private String friend_sex;
        private String friend_duration;
        private int is_friend;

        public String getFriend_head_image() {
            return friend_head_image;
        }

        public void setFriend_head_image(String friend_head_image) {
            this.friend_head_image = friend_head_image;
        }

        public String getFriend_uid() {
            return friend_uid;
        }

        public void setFriend_uid(String friend_uid) {
            this.friend_uid = friend_uid;
        }

        public String getIntimacy() {
            return intimacy;
        }

        public void setIntimacy(String intimacy) {
            this.intimacy = intimacy;
        }

        public String getFriend_nickname() {
            return friend_nickname;
        }

        public void setFriend_nickname(String friend_nickname) {
            this.friend_nickname = friend_nickname;
        }

        public int getFriend_age() {
            return friend_age;
        }

        public void setFriend_age(int friend_age) {
            this.friend_age = friend_age;
        }

        public String getFriend_sex() {
            return friend_sex;
        }

        public void setFriend_sex(String friend_sex) {
            this.friend_sex = friend_sex;
        }

        public String getFriend_duration() {
            return friend_duration;
        }

        public void setFriend_duration(String friend_duration) {
            this.friend_duration = friend_duration;
        }

        public int getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(int is_friend) {
            this.is_friend = is_friend;
        }
    }
}
