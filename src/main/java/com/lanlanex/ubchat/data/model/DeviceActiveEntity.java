/*
 * Read-only pair of channel strings with no setters; either getter returns null when no value was
 * stored.
 */
package com.lanlanex.ubchat.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * 设备激活结果: the channel and subchannel the server assigns to this device.
 */
public class DeviceActiveEntity extends BaseEntity {
    private String channel;
    private String subchannel;

    public String getChannel() {
        return channel;
    }

    public String getSubchannel() {
        return subchannel;
    }
}
