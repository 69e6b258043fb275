/*
 * Adds five read-only string fields to AdvertiseDataEntity, with no setters, so nothing here
 * writes them. Callers must parse down_time themselves and compare ad_type as text, for example
 * "2" against "1".
 */
package com.lanlanex.ubchat.data.model;

/**
 * 开屏广告 (common/mobileartist/openappad): ad_type "1" opens link_url as H5, "2" enters room rid;
 * down_time is the skip countdown in seconds.
 */
public class AdvertiseEntity extends AdvertiseDataEntity {
    private String ad_type;
    private String pic_url;
    private String link_url;
    private String rid;
    private String down_time;

    public String getAd_type() {
        return ad_type;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getRid() {
        return rid;
    }

    public String getDown_time() {
        return down_time;
    }
}
