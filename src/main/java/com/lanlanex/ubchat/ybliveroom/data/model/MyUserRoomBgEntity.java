/*
 * Holds a user's room backgrounds: a count and a list of RoomBgItem entries. Each item carries
 * display data (title, cover, thumb, color, detail, desc), a resource url, expiry time, valid days
 * and status, a BackInfoEntity, a list of PriceListEntity price options, and flags for whether it
 * is in use and whether it is free. All members are plain getters and setters, and count is stored
 * separately rather than derived from the list.
 */
package com.lanlanex.ubchat.ybliveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class MyUserRoomBgEntity extends BaseEntity {

    /**
     * Set independently of list, so it can differ from list.size(). Read it as whatever value was
     * assigned.
     */
    private int count;
    /**
     * Null until set. The getter returns the stored list itself, so changes made through it are
     * seen by this entity.
     */
    private List<RoomBgItem> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RoomBgItem> getList() {
        return list;
    }

    public void setList(List<RoomBgItem> list) {
        this.list = list;
    }

    /**
     * A static nested class, so items can be created without an outer MyUserRoomBgEntity, as
     * needed when a list of them is filled on its own.
     */
    public static class RoomBgItem {

        private String id;
        private String title;
        private String cover;
        private BackInfoEntity backInfo;
        private long expireTime;
        private String resourceUrl;
        private int status;
        private int validDays;
        private String color;
        private String detail;
        /**
         * Each entry is a PriceListEntity whose price and validity are Strings. Null until set.
         */
        private List<PriceListEntity> priceList;

        private String thumb;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Declared after its accessors. Field placement has no effect in Java.
         */
        private String desc;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        /**
         * These snake_case fields get accessors without the prefix, isUsing/setUsing and
         * isFree/setFree, and both default to false.
         */
        private boolean is_using;
        private boolean is_free;

        public boolean isUsing() {
            return is_using;
        }

        public void setUsing(boolean using) {
            is_using = using;
        }

        public boolean isFree() {
            return is_free;
        }

        public void setFree(boolean free) {
            is_free = free;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public BackInfoEntity getBackInfo() {
            return backInfo;
        }

        public void setBackInfo(BackInfoEntity backInfo) {
            this.backInfo = backInfo;
        }

        public long getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getValidDays() {
            return validDays;
        }

        public void setValidDays(int validDays) {
            this.validDays = validDays;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public List<PriceListEntity> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<PriceListEntity> priceList) {
            this.priceList = priceList;
        }
    }
}
