/*
 * Models one page of the party room list response. list holds ListBean rows, and each row extends
 * the adapter library's SectionEntity so a sectioned list adapter can show it directly. Any field
 * that is absent from the JSON stays null, 0 or false.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class NewPartyListEntoty {

    /**
     * Calls super(null) so each row is a plain non-header section item with no wrapped payload.
     * All of the row's data sits in its own fields instead.
     */
    public static class ListBean extends SectionEntity<Object> {

        public ListBean() {
            super(null);
        }
    
        /**
         * This is the only field in the row with a setter, so it can be changed after parsing. The
         * other fields are read through getters only.
         */
        public int styleType;

        public int getStyleType() {
            return styleType;
        }

        public void setStyleType(int styleType) {
            this.styleType = styleType;
        }

        public String rid;

        public String getRid() {
            return rid;
        }

        public String mobile_live_title;

        public String getMobile_live_title() {
            return mobile_live_title;
        }

        /**
         * Declared as long so that large heat values do not overflow an int during parsing.
         */
        public long hot_value;

        public long getHot_value() {
            return hot_value;
        }

        public String phone_hall_poster;

        public String getPhone_hall_poster() {
            return phone_hall_poster;
        }

        public String customline;

        public String getCustomline() {
            return customline;
        }

        /**
         * Becomes null, not an empty list, when the key is missing from the JSON. Check for null
         * before iterating.
         */
        public List<String> tag_title;

        public List<String> getTag_title() {
            return tag_title;
        }

        public boolean is_red;

        public boolean isIs_red() {
            return is_red;
        }

    }

    public List<NewPartyListEntoty.ListBean> list;

    public List<NewPartyListEntoty.ListBean> getList() {
        return list;
    }
}
