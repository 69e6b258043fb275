/*
 * Holds the price choices for messages, voice and video, each a list of MessagePriceBean. It also
 * carries an optional MaxBean whose three ints are named after the three lists.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class ChatPriceListEntity {
    /**
     * Each list is null when its key is absent, so readers must check before iterating.
     */
    private List<MessagePriceBean> message_price;
    private List<MessagePriceBean> voice_price;
    private List<MessagePriceBean> video_price;
    /** The highest prices the user's charm level allows; absent when there is no limit. */
    private MaxBean max;

    public List<MessagePriceBean> getMessage_price() {
        return message_price;
    }

    public List<MessagePriceBean> getVoice_price() {
        return voice_price;
    }

    public List<MessagePriceBean> getVideo_price() {
        return video_price;
    }

    public MaxBean getMax() {
        return max;
    }

    public static class MaxBean {
        /**
         * Each limit is 0 when its key is missing, so a missing key and a zero limit look the
         * same.
         */
        private int message_price;
        private int voice_price;
        private int video_price;

        public int getMessage_price() {
            return message_price;
        }

        public int getVoice_price() {
            return voice_price;
        }

        public int getVideo_price() {
            return video_price;
        }
    }


    public static class MessagePriceBean {
        /**
         * The amount is shown before ext. For val 10 and ext "/条" the pair reads 10/条.
         */
        private int val;
        /** The unit shown after the amount, e.g. "/条". */
        private String ext;

        public int getVal() {
            return val;
        }

        public String getExt() {
            return ext;
        }
    }
}
