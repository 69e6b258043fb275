/*
 * Pairs one RoomInfoBean with a list of ListBean rows, each row a person with ids, display fields
 * and a level. The room id in room_info and the rid on each row are stored independently, and
 * nothing here checks that they agree. All accessors are plain; room_info and list are null until
 * set.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * A fan club the user joined: its room and its hosts.
 */
public class UserFansGroupEntity extends BaseEntity {
    private RoomInfoBean room_info;
    private List<ListBean> list;
    public static class RoomInfoBean {
        private String rid;
        /**
         * phonehallposter and mobilelivetitle have no underscores, unlike phone_hall_poster and
         * mobile_live_title in SearchRoomRecommendEntity, so their accessor names differ too.
         */
        private String phonehallposter;
        private String mobilelivetitle;

        public String getRid() {
            return rid;
        }
        public void setRid(String rid) {
            this.rid = rid;
        }

        public String getPhonehallposter() {
            return phonehallposter;
        }
        public void setPhonehallposter(String phonehallposter) {
            this.phonehallposter = phonehallposter;
        }

        public String getMobilelivetitle() {
            return mobilelivetitle;
        }
        public void setMobilelivetitle(String mobilelivetitle) {
            this.mobilelivetitle = mobilelivetitle;
        }
    }
    /**
     * This ListBean is a separate nested type from HostFansEntity.ListBean despite the same simple
     * name, so the two cannot be swapped.
     */
    public static class ListBean {
        private String uid;
        private String rid;
        private String nickname;
        private String headimage;
        private String fans_name;
        private int level;
        /**
         * is_spo is a string flag and level an int that reads 0 when unset, so checks on is_spo
         * must compare text.
         */
        private String is_spo;

        public String getUid() {
            return uid;
        }
        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getRid() {
            return rid;
        }
        public void setRid(String rid) {
            this.rid = rid;
        }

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

        public String getFans_name() {
            return fans_name;
        }
        public void setFans_name(String fans_name) {
            this.fans_name = fans_name;
        }

        public int getLevel() {
            return level;
        }
        public void setLevel(int level) {
            this.level = level;
        }

        public String getIs_spo() {
            return is_spo;
        }
        public void setIs_spo(String is_spo) {
            this.is_spo = is_spo;
        }
    }

    public RoomInfoBean getRoom_info() {
        return room_info;
    }
    public void setRoom_info(RoomInfoBean room_info) {
        this.room_info = room_info;
    }

    public List<ListBean> getList() {
        return list;
    }
    public void setList(List<ListBean> list) {
        this.list = list;
    }
}
