/*
 * Read-only description of a post's video: cover image address, video address and pixel size. It
 * is Serializable, so it can be passed whole between screens. An unset width or height stays 0, so
 * callers dividing by them must check first.
 */
package com.lanlanex.ubchat.user.data.model;

import java.io.Serializable;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicVideoEntity implements Serializable {
    private String imageurl;
    private int video_height;
    private int video_width;
    private String videourl;

    public String getImageurl() {
        return imageurl;
    }

    public int getVideo_height() {
        return video_height;
    }

    public int getVideo_width() {
        return video_width;
    }

    public String getVideourl() {
        return videourl;
    }
}
