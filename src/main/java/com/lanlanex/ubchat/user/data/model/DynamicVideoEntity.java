package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DynamicVideoEntity {
    private String imageurl;
    private String video_height;
    private String video_width;
    private String videourl;

    public String getImageurl() {
        return imageurl;
    }

    public String getVideo_height() {
        return video_height;
    }

    public String getVideo_width() {
        return video_width;
    }

    public String getVideourl() {
        return videourl;
    }
}
