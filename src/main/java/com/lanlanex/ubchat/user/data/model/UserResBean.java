/*
 * Wraps ResBean, the card type for a user's page sections; the outer class holds no state of its
 * own.
 */
package com.lanlanex.ubchat.user.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class UserResBean {

    /** One card of a user's page; a section header row when isHeader. */
    public static class ResBean extends SectionEntity<Object> {
        private String baseimg_url;
        /**
         * count, relation and type are ints that read 0 when unset. Of these, only count and type
         * can be changed in place.
         */
        private int count;
        private String frame_url;
        private String id;
        private String img_url;
        private String level_class_str;
        private String model;
        private String name;
        private int relation;
        private String title;
        private int type;
        private String user_s;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getFrame_url() {
            return frame_url;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The cast selects SectionEntity's one-argument constructor, so the card is a data row
         * (isHeader false) with no header text and a null item. Its own fields stay unset until
         * something fills them.
         */
        public ResBean() {
            super((Object) null);
        }

        /**
         * Builds a header row that carries only the header text. Every card field keeps its
         * default: null strings and 0 ints.
         */
        public ResBean(boolean isHeader, String header) {
            super(isHeader, header);
        }

        public String getBaseimg_url() {
            return baseimg_url;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getLevel_class_str() {
            return level_class_str;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRelation() {
            return relation;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUser_s() {
            return user_s;
        }
    }
}
