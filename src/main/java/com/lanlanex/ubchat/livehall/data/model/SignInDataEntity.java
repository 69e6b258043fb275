/*
 * Gson maps the JSON keys "1" to "7" onto day1 to day7 through @SerializedName, because Java field
 * names cannot start with a digit.
 */
package com.lanlanex.ubchat.livehall.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 七日签到: list holds each day's sign status, info_list each day's reward (JSON keys "1".."7").
 */
public class SignInDataEntity {
    /**
     * Holds the day status strings; only list has a getter, and info_list is read through its
     * public field.
     */
    public ListBean list;
    public InfoListBean info_list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Each day field is null when its key is missing from the JSON.
         */
        @SerializedName("1")
        public String day1;
        @SerializedName("2")
        public String day2;
        @SerializedName("3")
        public String day3;
        @SerializedName("4")
        public String day4;
        @SerializedName("5")
        public String day5;
        @SerializedName("6")
        public String day6;
        @SerializedName("7")
        public String day7;
    }

    public static class InfoListBean {
        /**
         * The reward days use the same key mapping as ListBean, so dayN in both classes refers to
         * the same day.
         */
        @SerializedName("1")
        public SignInDataInfo day1;
        @SerializedName("2")
        public SignInDataInfo day2;
        @SerializedName("3")
        public SignInDataInfo day3;
        @SerializedName("4")
        public SignInDataInfo day4;
        @SerializedName("5")
        public SignInDataInfo day5;
        @SerializedName("6")
        public SignInDataInfo day6;
        @SerializedName("7")
        public SignInDataInfo day7;

        /** One day's reward; isSun marks the seventh day. */
        public static class SignInDataInfo {
            public String day;
            public String img_url;
            public int give_num;
            /**
             * False unless the JSON carries isSun or a caller sets it; give_num is 0 when absent.
             */
            public boolean isSun;
        }
    }
}
