/*
 * Grab records for a red envelope dialog. data is a list, one entry per grab, next to an int code.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class ARedEnvelopeDialogEntity {

    public static class DataBean {
        public String red_id;

        public String getRed_id() {
            return red_id;
        }

    
        /**
         * Declared as long so a time value does not overflow an int.
         */
        public long grabtime;

        public long getGrabtime() {
            return grabtime;
        }

        public String type;

        public String getType() {
            return type;
        }

        public String headimage;

        public String getHeadimage() {
            return headimage;
        }

        public String nickname;

        public String getNickname() {
            return nickname;
        }

        public String price;

        public String getPrice() {
            return price;
        }
    }

    public int code;

    public int getCode() {
        return code;
    }

    /**
     * A list here, while the other red envelope responses hold a single data object. It is null
     * when absent.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }
}
