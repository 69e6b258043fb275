/*
 * Holds a user's collected rooms as a count plus a list of CollectBean entries. It implements
 * Serializable directly instead of extending BaseEntity. The nested CollectBean is Serializable
 * too, so the whole object graph, including every list element, can go through Java serialization.
 * CollectBean pairs room fields with a client-side isSelect flag.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.io.Serializable;
import java.util.List;

public class MyCollectionListEntity implements Serializable {

    /**
     * Stored separately from the collect list; nothing here keeps it equal to collect.size().
     */
    private int collect_num;
    private List<CollectBean> collect;

    public List<CollectBean> getCollect() {
        return collect;
    }

    public void setCollect(List<CollectBean> collect) {
        this.collect = collect;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }

    /**
     * Static, so each bean carries no reference to an outer instance and can be serialized on its
     * own.
     */
    public static class CollectBean implements Serializable {
        /**
         * Starts as true, so every newly constructed bean counts as selected until
         * setSelect(false) is called.
         */
        private boolean isSelect = true;
        /**
         * An int here, while MyRoomEntity keeps rid as a String, so comparing rooms across the two
         * needs a conversion.
         */
        private int rid;
        /**
         * Held as text, so it must be parsed before any numeric sorting or arithmetic.
         */
        private String hot_value;
        private String mobilelivetitle;
        private String phonehallposter;
        private String status;
        private String tag;
        private String tag_name;
        private String tag_new_name;
        private String tag_background;
        /**
         * The only camelCase field among the snake_case and lowercase ones; its accessors follow
         * the same name.
         */
        private String gameTag;

        public String getHot_value() {
            return hot_value;
        }

        public void setHot_value(String hot_value) {
            this.hot_value = hot_value;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getRid() {
            return rid;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public String getMobilelivetitle() {
            return mobilelivetitle;
        }

        public void setMobilelivetitle(String mobilelivetitle) {
            this.mobilelivetitle = mobilelivetitle;
        }

        public String getPhonehallposter() {
            return phonehallposter;
        }

        public void setPhonehallposter(String phonehallposter) {
            this.phonehallposter = phonehallposter;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_new_name() {
            return tag_new_name;
        }

        public void setTag_new_name(String tag_new_name) {
            this.tag_new_name = tag_new_name;
        }

        public String getTag_background() {
            return tag_background;
        }

        public void setTag_background(String tag_background) {
            this.tag_background = tag_background;
        }

        public String getGameTag() {
            return gameTag;
        }

        public void setGameTag(String gameTag) {
            this.gameTag = gameTag;
        }
    }
}
