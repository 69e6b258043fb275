/*
 * Holds a user's room backgrounds as a count plus a list of ListBean entries. Each entry mixes
 * fields that describe a background (ids, backInfo, its price options, start and end times, and
 * the is_overdue and is_ribbon flags) with client-only state: isCustomAdd, isSelect and the upload
 * results kept for a later save. There is no logic beyond plain accessors.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

import java.util.List;

public class MyUserRoomBgEntity extends BaseEntity {

    /**
     * Stored apart from list; nothing here keeps it equal to list.size().
     */
    private int count;
    private List<ListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and standalone: unlike the outer class it neither extends BaseEntity nor implements
     * Serializable.
     */
    public static class ListBean {
        /**
         * Defaults to false; only setCustomAdd changes it, and nothing here sets it from the other
         * fields.
         */
        private boolean isCustomAdd;
        private String backimg_url;//用户点击上传 服务器返回的图片url 点击保存时用这个参数用
        private String upload_id;//用户点击上传 服务器返回的图片id 点击保存时用这个参数用
        /**
         * A separate field from back_id; nothing in this class relates the two ids.
         */
        private String id;
        private String back_id;//背景主键id
        private String img_extend;
        /**
         * Held by reference; the getter returns the same object the setter was given.
         */
        private BackInfoEntity backInfo;
        /**
         * Each PriceListEntity carries its own back_id field, named like this entry's back_id.
         */
        private List<PriceListEntity> priceList;
        private String uid;
        /**
         * The expiry appears three ways, as the long end_time, the text end_time_str and the text
         * start_time; nothing here keeps them in step.
         */
        private long end_time;
        /**
         * An int flag stored as given, not worked out from end_time by this class.
         */
        private int is_overdue;
        private int is_ribbon;
        private String end_time_str;
        /**
         * Defaults to false, unlike MyCollectionListEntity.CollectBean, whose isSelect starts as
         * true.
         */
        private boolean isSelect;
        private String start_time;

        public String getUpload_id() {
            return upload_id;
        }

        public void setUpload_id(String upload_id) {
            this.upload_id = upload_id;
        }

        public String getBackimg_url() {
            return backimg_url;
        }

        public void setBackimg_url(String backimg_url) {
            this.backimg_url = backimg_url;
        }

        public boolean isCustomAdd() {
            return isCustomAdd;
        }

        public void setCustomAdd(boolean customAdd) {
            isCustomAdd = customAdd;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time_str() {
            return end_time_str;
        }

        public void setEnd_time_str(String end_time_str) {
            this.end_time_str = end_time_str;
        }

        public String getBack_id() {
            return back_id;
        }

        public void setBack_id(String back_id) {
            this.back_id = back_id;
        }

        public BackInfoEntity getBackInfo() {
            return backInfo;
        }

        public void setBackInfo(BackInfoEntity backInfo) {
            this.backInfo = backInfo;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public void setIs_overdue(int is_overdue) {
            this.is_overdue = is_overdue;
        }

        public int getIs_ribbon() {
            return is_ribbon;
        }

        public void setIs_ribbon(int is_ribbon) {
            this.is_ribbon = is_ribbon;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getImg_extend() {
            return img_extend;
        }

        public void setImg_extend(String img_extend) {
            this.img_extend = img_extend;
        }

        public List<PriceListEntity> getPriceList() {
            return priceList;
        }

        public void setPriceList(List<PriceListEntity> priceList) {
            this.priceList = priceList;
        }
    }
}
