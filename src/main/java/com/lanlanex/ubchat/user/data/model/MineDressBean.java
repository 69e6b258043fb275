/*
 * One entry in the dress list, built on the adapter library's SectionEntity so the same list can
 * hold section headers and items. Header rows come from the two-argument constructor and carry
 * only a title. Item rows carry the dress fields: bubble images, car resource, frame ratio, stock
 * type and state. isNew and the two type checks turn int codes into booleans, so screens need not
 * compare raw numbers.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class MineDressBean extends com.chad.library.adapter.base.entity.SectionEntity<Integer> {
    /** A section header row (isHeader true) carries only its title. */
    public MineDressBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * These two methods return the isHeader and header fields inherited from SectionEntity. For a
     * row made with isHeader false, header still holds whatever string the constructor got.
     */
    public boolean isHeader() {
        return isHeader;
    }

    public String getHeader() {
        return header;
    }

    private String bubble_img_backage;
    private String bubble_img_ld;
    private String bubble_img_lo;
    private String bubble_img_rd;
    private String bubble_img_ro;
    private String car_resource_type;
    private String font_color;
    private String frame_ratio;
    private String id;
    private String img_url;
    private int isnew;
    private String name;
    private int state;
    private int status;
    /**
     * Decides the kind of item; isFrameType and isCarType below compare it against fixed codes.
     */
    private int stock_type;
    private int sub_num;
    /**
     * A string with only a getter, so it must be parsed before any day arithmetic.
     */
    private String surper_day;

    public String getBubble_img_backage() {
        return bubble_img_backage;
    }

    public String getBubble_img_ld() {
        return bubble_img_ld;
    }

    public void setBubble_img_ld(String bubble_img_ld) {
        this.bubble_img_ld = bubble_img_ld;
    }

    public String getBubble_img_lo() {
        return bubble_img_lo;
    }

    public String getBubble_img_rd() {
        return bubble_img_rd;
    }

    public void setBubble_img_rd(String bubble_img_rd) {
        this.bubble_img_rd = bubble_img_rd;
    }

    public String getBubble_img_ro() {
        return bubble_img_ro;
    }

    public String getCar_resource_type() {
        return car_resource_type;
    }

    public void setCar_resource_type(String car_resource_type) {
        this.car_resource_type = car_resource_type;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(String frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIsnew() {
        return isnew;
    }

    public void setIsnew(int isnew) {
        this.isnew = isnew;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * True only when isnew is exactly 1. Any other value reads as not new, so isnew 0 and isnew 2
     * both give false.
     */
    public boolean isNew() {
        return isnew == 1;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStock_type() {
        return stock_type;
    }

    public int getSub_num() {
        return sub_num;
    }

    public void setSub_num(int sub_num) {
        this.sub_num = sub_num;
    }

    public String getSurper_day() {
        return surper_day;
    }

    /** stock_type 2: 头像框 */
    public boolean isFrameType() {
        return stock_type == 2;
    }

    /** stock_type 3: 座驾 */
    public boolean isCarType() {
        return stock_type == 3;
    }
}
