/*
 * Holds the parsed activation reply. Only the channel inside data can be reached through getters,
 * while code and message are kept without accessors.
 */
package com.lanlanex.ubchat.common.utils.statistics;

/**
 * Answer of the device activation report: {"code":..,"message":..,"data":{"channel":..}}.
 */
public class DeviceActiveEntity {

    private int code;
    private String message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String channel;

        public String getChannel() {
            return channel;
        }
    }
}
