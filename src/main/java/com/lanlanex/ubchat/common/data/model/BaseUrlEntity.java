/*
 * Groups six base address strings, each with a getter and setter and no checks on the values. It
 * extends BaseEntity, so it is Serializable. Any field that was never set reads as null.
 */
package com.lanlanex.ubchat.common.data.model;

public class BaseUrlEntity extends BaseEntity {

    /**
     * Values are stored exactly as given; joining paths onto them is left to callers.
     */
    private String api_url;
    private String h5_url;
    private String pay_url;
    private String static_url;
    private String uban_url;
    private String img_url;

    public String getApi_url() {
        return api_url;
    }

    public void setApi_url(String api_url) {
        this.api_url = api_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }

    public String getStatic_url() {
        return static_url;
    }

    public void setStatic_url(String static_url) {
        this.static_url = static_url;
    }

    public String getUban_url() {
        return uban_url;
    }

    public void setUban_url(String uban_url) {
        this.uban_url = uban_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
