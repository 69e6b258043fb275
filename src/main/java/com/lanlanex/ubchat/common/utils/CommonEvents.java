/*
 * Defines the string keys that pages post and observe on the event bus, and the page addresses
 * they open. Keys are matched by string equality, so each value must stay unique and unchanged for
 * senders and observers to meet. Every key except one equals its own field name.
 */
package com.lanlanex.ubchat.common.utils;

import com.lanlanex.ubchat.common.utils.config.UrlConfig;

/**
 * LiveBus keys of the hall, match and call pages (EventKeys) and the web pages they open (ApiUrls).
 */
public class CommonEvents {

    /**
     * Most values equal their field names, so renaming a field without its value keeps the same
     * bus key.
     */
    public static class EventKeys {

        public static final String DRESS_UPDATED = "DRESS_UPDATED";

        public static final String DYNAMIC_LIST_SCROLLED = "DYNAMIC_LIST_SCROLLED";

        public static final String DYNAMIC_PRAISE_CHANGED = "DYNAMIC_PRAISE_CHANGED";

        public static final String DYNAMIC_REPLY_CHANGED = "DYNAMIC_REPLY_CHANGED";

        public static final String MINE_DRESS_BEAN = "MINE_DRESS_BEAN";

        public static final String PURCHASE_RESULT = "PURCHASE_RESULT";

        public static final String RELOAD_DATA = "RELOAD_DATA";

        public static final String SCREEN_SEX = "SCREEN_SEX";

        public static final String TOPIC_HEADER_SCROLLED = "TOPIC_HEADER_SCROLLED";

        public static final String USER_FOLLOW_CHANGED = "USER_FOLLOW_CHANGED";

        public static final String USER_INFO = "USER_INFO";

        public static final String VOICE_PLAY_FINISHED = "VOICE_PLAY_FINISHED";

        public static final String FOLLOW_STATE = "FOLLOW_STATE";

        public static final String FOLLOW_UPDATED = "FOLLOW_UPDATED";

        public static final String FOLLOW_UPDATED_SYNC = "FOLLOW_UPDATED_SYNC";

        public static final String CALL_CONNECTED = "CALL_CONNECTED";

        public static final String CALL_FINISH = "CALL_FINISH";

        public static final String CALL_INTERRUPTED = "CALL_INTERRUPTED";

        public static final String CALL_STATE = "CALL_STATE";

        public static final String CANCEL_MATCH_TYPE = "CANCEL_MATCH_TYPE";

        public static final String CLOSE_FRIEND_REFRESH = "CLOSE_FRIEND_REFRESH";

        public static final String DYNAMIC_DELETED = "DYNAMIC_DELETED";

        public static final String FILTER_PARAMS = "FILTER_PARAMS";

        public static final String FINISH_CALL = "FINISH_CALL";

        public static final String GO_CHAT = "GO_CHAT";

        public static final String GO_CHAT_FINISH = "GO_CHAT_FINISH";

        public static final String HALL_LIST_SCROLLING = "HALL_LIST_SCROLLING";

        public static final String HALL_SCROLL_TO_TOP = "HALL_SCROLL_TO_TOP";

        public static final String HIDE_MATCH_AGAIN = "HIDE_MATCH_AGAIN";

        public static final String LACK_BALANCE = "LACK_BALANCE";

        public static final String MY_SEARCH_PARAMS = "MY_SEARCH_PARAMS";

        public static final String ON_TV_MESSAGE = "ON_TV_MESSAGE";

        public static final String PLAY_GIFT = "PLAY_GIFT";

        public static final String PUBLISH_SUCCESS = "PUBLISH_SUCCESS";

        /**
         * This key is the same string as config.EventTopics.balanceChanged, so a post under either
         * name reaches observers of the other. The value is read when EventKeys is first loaded.
         */
        public static final String RECHARGE_SUCCESS = com.lanlanex.ubchat.common.utils.config.EventTopics.balanceChanged;

        public static final String REMOTE_HANG_UP = "REMOTE_HANG_UP";

        public static final String REPORT_SUCCESS = "REPORT_SUCCESS";

        public static final String SCROLL_TO_TOP = "SCROLL_TO_TOP";

        public static final String SHOW_CALL_CONTROLS = "SHOW_CALL_CONTROLS";

        public static final String SHOW_CHARGE = "SHOW_CHARGE";

        public static final String SHOW_CHARGE_TIP = "SHOW_CHARGE_TIP";

        public static final String SHOW_GIFT = "SHOW_GIFT";

        public static final String SHOW_GIFT_ID = "SHOW_GIFT_ID";

        public static final String SHOW_GIFT_INFO = "SHOW_GIFT_INFO";

        public static final String SHOW_MATCH_AGAIN = "SHOW_MATCH_AGAIN";

        public static final String STOP_PLAY = "STOP_PLAY";

        public static final String STOP_VOICE_PLAY = "STOP_VOICE_PLAY";

        public static final String TODAY_FATE_FINISHED = "TODAY_FATE_FINISHED";
    }

    /**
     * Each address takes the value its UrlConfig field held when ApiUrls was first loaded, and
     * does not follow later changes to that field.
     */
    public static class ApiUrls {

        public static final String HOW_TO_ON_TV_URL = UrlConfig.tvUrl;

        public static final String TASK_URL = UrlConfig.taskCenterUrl;

        public static final String WEALTH_LEVEL_URL = UrlConfig.wealthSystemUrl;

        public static final String CHARM_LEVEL_URL = UrlConfig.charmSystemUrl;
    }
}
