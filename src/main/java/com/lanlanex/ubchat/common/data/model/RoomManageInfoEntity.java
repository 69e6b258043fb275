/*
 * Holds a room's settings as plain fields plus a list of TagListBean choices. The chosen tag is a
 * separate string from the list, and each TagListBean carries its own select flag, so a caller
 * that changes the choice must keep tag and the select flags in step itself; nothing here does it.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * A room's editable info: topic title and text, poster and its review state, tag, and the tags to choose from.
 */
public class RoomManageInfoEntity extends BaseEntity {
    private String rid;
    private String topic_title;
    private String topic_content;
    private String phone_hall_poster;
    /**
     * is_check is an int and reads 0 when unset, so 0 is also what an absent review state looks
     * like.
     */
    private int is_check;
    private String tag;
    private List<TagListBean> tag_list;
    public static class TagListBean {
        private String tag;
        private String name;
        /**
         * select has no matching field in the outer class and defaults to false, so every entry
         * starts unselected until a caller marks the one whose tag equals the outer tag.
         */
        private boolean select;

        public String getTag() {
            return tag;
        }
        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public String getRid() {
        return rid;
    }
    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTopic_title() {
        return topic_title;
    }
    public void setTopic_title(String topic_title) {
        this.topic_title = topic_title;
    }

    public String getTopic_content() {
        return topic_content;
    }
    public void setTopic_content(String topic_content) {
        this.topic_content = topic_content;
    }

    public String getPhone_hall_poster() {
        return phone_hall_poster;
    }
    public void setPhone_hall_poster(String phone_hall_poster) {
        this.phone_hall_poster = phone_hall_poster;
    }

    public int getIs_check() {
        return is_check;
    }
    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public String getTag() {
        return tag;
    }
    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<TagListBean> getTag_list() {
        return tag_list;
    }
    public void setTag_list(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }
}
