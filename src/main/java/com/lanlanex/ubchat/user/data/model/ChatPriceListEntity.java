package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class ChatPriceListEntity {

    public static class MessagePriceBean {
        private int val;

        public int getVal() {
            return val;
        }
    }
}
