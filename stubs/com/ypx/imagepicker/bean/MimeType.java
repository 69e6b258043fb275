// Stand-in for YImagePicker (app-modified, not served): the media kinds a picker may list.
package com.ypx.imagepicker.bean;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"), PNG("image/png", "png"), GIF("image/gif", "gif"), WEBP("image/webp", "webp"),
    BMP("image/bmp", "bmp"), MP4("video/mp4", "mp4"), THREEGPP("video/3gpp", "3gp"), AVI("video/avi", "avi"),
    MKV("video/x-matroska", "mkv"), QUICKTIME("video/quicktime", "mov");

    public final String type;
    private final String[] extensions;

    MimeType(String type, String... extensions) {
        this.type = type;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofAll() {
        return EnumSet.allOf(MimeType.class);
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, WEBP, BMP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MP4, THREEGPP, AVI, MKV, QUICKTIME);
    }

    static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    static String fromPath(String path) {
        String ext = path == null ? "" : path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (MimeType m : values()) {
            for (String e : m.extensions) {
                if (e.equals(ext)) {
                    return m.type;
                }
            }
        }
        return "image/jpeg";
    }
}
