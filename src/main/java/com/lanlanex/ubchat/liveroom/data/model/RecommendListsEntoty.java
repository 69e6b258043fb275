/*
 * Models the recommendation response as two lists. lives holds LivesBean entries and hot_lives
 * holds HotLivesBean entries. The two bean types share field names but are separate classes, so
 * code that handles one list cannot take the other without conversion.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class RecommendListsEntoty {

    /**
     * Carries the room id, custom line and is_red flag that LivesBean lacks. Only these entries
     * identify a room by rid.
     */
    public static class HotLivesBean {
    
        public String rid;

        public String getRid() {
            return rid;
        }

        public String phone_hall_poster;

        public String getPhone_hall_poster() {
            return phone_hall_poster;
        }

        public String mobile_live_title;

        public String getMobile_live_title() {
            return mobile_live_title;
        }

        public long hot_value;

        public long getHot_value() {
            return hot_value;
        }

        public String customline;

        public String getCustomline() {
            return customline;
        }

        public List<String> tag_title;

        public List<String> getTag_title() {
            return tag_title;
        }

        public boolean is_red;

        public boolean isIs_red() {
            return is_red;
        }
    }

    /**
     * Has no rid. Entries from lives therefore cannot be matched to a room through this class
     * alone.
     */
    public static class LivesBean {
    
        public String mobile_live_title;

        public String getMobile_live_title() {
            return mobile_live_title;
        }

        public long hot_value;

        public long getHot_value() {
            return hot_value;
        }

        public String phone_hall_poster;

        public String getPhone_hall_poster() {
            return phone_hall_poster;
        }

        public List<String> tag_title;

        public List<String> getTag_title() {
            return tag_title;
        }
    }

    /**
     * Both lists are filled independently. Either one can be null when its key is absent.
     */
    public List<RecommendListsEntoty.LivesBean> lives;

    public List<RecommendListsEntoty.LivesBean> getLives() {
        return lives;
    }

    public List<RecommendListsEntoty.HotLivesBean> hot_lives;

    public List<RecommendListsEntoty.HotLivesBean> getHot_lives() {
        return hot_lives;
    }
}
