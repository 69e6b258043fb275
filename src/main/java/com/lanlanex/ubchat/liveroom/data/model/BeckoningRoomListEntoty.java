/*
 * Gson model of a room list. Each ListBean carries a room id, a title, a hot value, a poster, a
 * customline string, tag titles and an is_red flag.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class BeckoningRoomListEntoty {

    public static class ListBean {
    
        public String rid;

        public String getRid() {
            return rid;
        }

        public String mobile_live_title;

        public String getMobile_live_title() {
            return mobile_live_title;
        }

        /**
         * Held as a long, so values beyond int range still fit.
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
         * Null, not an empty list, when the key is missing.
         */
        public List<String> tag_title;

        public List<String> getTag_title() {
            return tag_title;
        }

        public boolean is_red;

        /**
         * Gson reads the field is_red directly; isIs_red is only the Java getter.
         */
        public boolean isIs_red() {
            return is_red;
        }
    }

    public List<BeckoningRoomListEntoty.ListBean> list;

    public List<BeckoningRoomListEntoty.ListBean> getList() {
        return list;
    }
}
