/*
 * Decodes, with Gson, a message body that carries a result code, a context id, a repeat count and
 * a nested user block, plus an entry label, an entry description and two flags. The nested
 * EnterUserInfoEntity holds the user object together with weight, ordering, robot and head counts
 * and a fan level and title, and can also be parsed on its own. Callers parse the outer string
 * once and reach the inner data through getUserinfo, which is null when the JSON has no userinfo
 * key.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;
import com.lanlanex.ubchat.common.data.model.UserEntity;

public class EnterMsgBodyEntity extends BaseMsgBodyEntity {
    /**
     * code : 0
     * contextid : 499063
     * repeat : 1
     * userinfo : {"user":{"type":1,"authentication":"","headimage":"","micnum":0,"level":0,"is_hide":1,"identity":0,"vip_be_hidden":0,"vip":0},"weight":0,"time":0,"sort":0,"robotcount":0,"robotoffset":0,"realcount":58250,"roomcount":58250}
     */

    private int code;
    private int contextid;
    private int repeat;
    /**
     * Filled from the JSON object under userinfo; its inner user block is mapped to the shared
     * UserEntity type.
     */
    private EnterUserInfoEntity userinfo;

    /**
     * Gson matches the JSON key is_chat; when the key is absent it stays false.
     */
    private boolean is_chat;     //  true 财神直播间进入

    //r_nickname;  入口名
    //r_type_str;  入口描述

    private String r_nickname;
    private String r_type_str;

    /**
     * Public and initialised to true; because Gson builds the object through the implicit no-arg
     * constructor, it stays true unless the JSON carries a noWelcomeFlag key or a caller changes
     * it.
     */
    public boolean noWelcomeFlag = true;    //隐身进房后不欢迎 true几时表示欢迎进房语输出

    public boolean getIs_chat() {
        return is_chat;
    }

    public void setIs_chat(boolean is_chat) {
        this.is_chat = is_chat;
    }

    public String getR_nickname() {
        return r_nickname;
    }

    public void setR_nickname(String r_nickname) {
        this.r_nickname = r_nickname;
    }

    public String getR_type_str() {
        return r_type_str;
    }

    public void setR_type_str(String r_type_str) {
        this.r_type_str = r_type_str;
    }

    public static EnterMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, EnterMsgBodyEntity.class);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getContextid() {
        return contextid;
    }

    public void setContextid(int contextid) {
        this.contextid = contextid;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public EnterUserInfoEntity getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(EnterUserInfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * Only code, contextid, repeat and userinfo appear; the entry labels and both flags are left
     * out of the text.
     */
    @Override
    public String toString() {
        return "EnterMsgBodyEntiry{" +
                "code=" + code +
                ", contextid=" + contextid +
                ", repeat=" + repeat +
                ", userinfo=" + userinfo +
                '}';
    }

    /**
     * Static nested type, so Gson can build it without an outer instance; it is the value of the
     * outer userinfo field.
     */
    public static class EnterUserInfoEntity{
        /**
         * user : {"type":1,"authentication":"","headimage":"","micnum":0,"level":0,"is_hide":1,"identity":0,"vip_be_hidden":0,"vip":0}
         * weight : 0
         * time : 0
         * sort : 0
         * robotcount : 0
         * robotoffset : 0
         * realcount : 58250
         * roomcount : 58250
         */

        private UserEntity user;
        /**
         * Kept as a String although the sample shows a number; Gson turns a JSON number into its
         * text, so 0 becomes "0".
         */
        private String weight;
        private int time;
        private int sort;
        private int robotcount;
        private int robotoffset;
        /**
         * The sample shows realcount and roomcount equal, but nothing here ties them together;
         * each is copied from its own key.
         */
        private int realcount;
        private int roomcount;
        /**
         * Not in the sample above; absent keys leave fans_level and fans_title null.
         */
        private String fans_level;
        private String fans_title;


        public String getFans_level() {
            return fans_level;
        }

        public void setFans_level(String fans_level) {
            this.fans_level = fans_level;
        }

        public String getFans_title() {
            return fans_title;
        }

        public void setFans_title(String fans_title) {
            this.fans_title = fans_title;
        }

        /**
         * Parses the user block alone, for callers holding just that JSON object; malformed input
         * throws and null input gives null, as with the outer parser.
         */
        public static EnterUserInfoEntity objectFromData(String str) {

            return new Gson().fromJson(str, EnterUserInfoEntity.class);
        }

        public UserEntity getUser() {
            return user;
        }

        public void setUser(UserEntity user) {
            this.user = user;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getRobotcount() {
            return robotcount;
        }

        public void setRobotcount(int robotcount) {
            this.robotcount = robotcount;
        }

        public int getRobotoffset() {
            return robotoffset;
        }

        public void setRobotoffset(int robotoffset) {
            this.robotoffset = robotoffset;
        }

        public int getRealcount() {
            return realcount;
        }

        public void setRealcount(int realcount) {
            this.realcount = realcount;
        }

        public int getRoomcount() {
            return roomcount;
        }

        public void setRoomcount(int roomcount) {
            this.roomcount = roomcount;
        }

        /**
         * fans_level and fans_title are not included in this text.
         */
        @Override
        public String toString() {
            return "EnterUserInfoEntity{" +
                    "user=" + user +
                    ", weight='" + weight + '\'' +
                    ", time=" + time +
                    ", sort=" + sort +
                    ", robotcount=" + robotcount +
                    ", robotoffset=" + robotoffset +
                    ", realcount=" + realcount +
                    ", roomcount=" + roomcount +
                    '}';
        }

    }

}
