/*
 * Holds car_id, gid and url as strings, all with setters. Unlike CarResourceBean, car_id here is a
 * String and must be parsed before any numeric use.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class DrawCardResourceEntity {
    private String car_id;
    private String gid;
    private String url;

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
