/*
 * Result of a music upload. Duration and size are strings, and third is an int.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class UploadMusicResponseEntity {

    public String duration;

    public String getDuration() {
        return duration;
    }

    public String size;

    public String getSize() {
        return size;
    }

    public String key;

    public String getKey() {
        return key;
    }

    /**
     * An int read as given. Its meaning is set by the response.
     */
    public int third;

    public int getThird() {
        return third;
    }
}
