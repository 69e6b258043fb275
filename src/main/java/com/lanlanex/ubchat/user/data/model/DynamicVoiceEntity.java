/*
 * Immutable pair set once by the constructor. The getters only return what was passed in,
 * including a null path.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * A recorded voice clip of a post being written: its length and local file path.
 */
public class DynamicVoiceEntity {
    private int duration;
    private String path;

    public DynamicVoiceEntity(int duration, String path) {
        this.duration = duration;
        this.path = path;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }
}
