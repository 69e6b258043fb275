/*
 * JSON model that wraps the liker's profile in a DataBean. The outer class can be filled or
 * replaced through setData, while DataBean has only getters and is filled by deserialisation.
 */
package com.lanlanex.ubchat.msg.data.model;

/**
 * A "likes me" notice: the liking user's card in data.
 */
public class LikeMeEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String headimage;
        private String nickName;
        private String sex;
        /**
         * age is an int, so a missing value reads as 0, whereas the string fields read as null.
         */
        private int age;
        private String province;
        private String constellation;
        private String signature;
        private String sound_url;
        /**
         * duration is kept as the string received, not parsed into a number.
         */
        private String duration;

        public String getUid() {
            return uid;
        }

        public String getHeadimage() {
            return headimage;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getProvince() {
            return province;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getSignature() {
            return signature;
        }

        public String getSound_url() {
            return sound_url;
        }

        public String getDuration() {
            return duration;
        }
    }
}
