/*
 * Response to a check on whether the user already grabbed a red envelope. An int code sits next to
 * a data object holding the grab result and the envelope status.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class ARedEnvelopeCheckIsRobEntity {

    public static class DataBean {
    
        public String nickname;

        public String getNickname() {
            return nickname;
        }

        public String headimage;

        public String getHeadimage() {
            return headimage;
        }

        /**
         * The getter is getIs_grab, not isIs_grab. Frameworks that expect the is-prefix for
         * booleans will not find it.
         */
        public boolean is_grab;

        public boolean getIs_grab() {
            return is_grab;
        }

        /**
         * The grab amount is kept as a string. Parse it before doing arithmetic.
         */
        public String grab_price;

        public String getGrab_price() {
            return grab_price;
        }

        public int red_pack_status;

        public int getRed_pack_status() {
            return red_pack_status;
        }

        public String anchor_nickname;

        public String getAnchor_nickname() {
            return anchor_nickname;
        }
    }

    /**
     * Stays 0 when absent. Check data for null separately, because a response can carry a code
     * without data.
     */
    public int code;

    public int getCode() {
        return code;
    }

    public DataBean data;

    public DataBean getData() {
        return data;
    }
}
