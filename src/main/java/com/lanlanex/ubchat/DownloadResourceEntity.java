/*
 * Plain mutable value object for a finished download. The shorter constructors chain into the
 * four-argument one, so every instance passes through a single place that sets all four fields.
 */
package com.lanlanex.ubchat;

/**
 * What a finished resource download announces: category "1" gift, "0" car, "2" badge, "3" draw
 * card ("-1" car image, nothing announced); resourceType "1" png, "2" svga, "3" mp4; id is the car
 * id; autoPlay shows the car at once after the download.
 */
public class DownloadResourceEntity {
    /**
     * Stays 0 when the two-argument constructor is used; autoPlay stays false unless the
     * four-argument constructor is used.
     */
    public int id;
    public String category;
    public String resourceType;
    public boolean autoPlay;

    public DownloadResourceEntity(String category, String resourceType) {
        this(0, category, resourceType);
    }

    public DownloadResourceEntity(int id, String category, String resourceType) {
        this(id, category, resourceType, false);
    }

    public DownloadResourceEntity(int id, String category, String resourceType, boolean autoPlay) {
        this.id = id;
        this.category = category;
        this.resourceType = resourceType;
        this.autoPlay = autoPlay;
    }
}
