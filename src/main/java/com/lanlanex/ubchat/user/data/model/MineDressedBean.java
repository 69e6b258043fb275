/*
 * Carries one user's profile basics together with the decorations they currently wear: an avatar
 * frame id, a car with image and resource type, a chat bubble with a main image, a backing image,
 * four corner images and a font colour, and a badge list. The profile fields are read-only, while
 * the decoration fields have setters so they can be replaced after the bean exists. Two derived
 * methods turn numeric codes into booleans.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;
import com.lanlanex.ubchat.common.data.model.UserUseBadgeEntity;

import java.util.ArrayList;

public class MineDressedBean extends BaseEntity {

    private String uid;
    private int level;
    private int identity;
    private String nickname;
    private String headimage;
    /**
     * This boxed Long is read through getFrameId; no getter named getId exists here, and the value
     * stays null when unset.
     */
    private Long id;
    private int is_new_user;
    /**
     * It is a boxed Long, so a missing car leaves it null, and unboxing it to a long at that point
     * throws NullPointerException.
     */
    private Long car_id;
    private String car_img;
    /**
     * Like car_id, this is a boxed Long that stays null when no bubble is set.
     */
    private Long bubble_id;
    private String bubble_img;
    private String img_url;
    /**
     * Six String fields share one declaration, and each starts null. The four _lo/_ld/_ro/_rd
     * images are set and read independently of each other and of bubble_img.
     */
    private String bubble_img_backage, bubble_img_lo, bubble_img_ld, bubble_img_ro, bubble_img_rd, font_color;
    private String car_resource_type;
    private ArrayList<UserUseBadgeEntity> badge_list;

    public String getCar_resource_type() {
        return car_resource_type;
    }

    public void setCar_resource_type(String car_resource_type) {
        this.car_resource_type = car_resource_type;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getBubble_img_backage() {
        return bubble_img_backage;
    }

    public void setBubble_img_backage(String bubble_img_backage) {
        this.bubble_img_backage = bubble_img_backage;
    }


    public String getBubble_img_lo() {
        return bubble_img_lo;
    }

    public void setBubble_img_lo(String bubble_img_lo) {
        this.bubble_img_lo = bubble_img_lo;
    }

    public String getBubble_img_ld() {
        return bubble_img_ld;
    }

    public void setBubble_img_ld(String bubble_img_ld) {
        this.bubble_img_ld = bubble_img_ld;
    }

    public String getBubble_img_ro() {
        return bubble_img_ro;
    }

    public void setBubble_img_ro(String bubble_img_ro) {
        this.bubble_img_ro = bubble_img_ro;
    }


    public String getBubble_img_rd() {
        return bubble_img_rd;
    }

    public void setBubble_img_rd(String bubble_img_rd) {
        this.bubble_img_rd = bubble_img_rd;
    }

    public Long getBubble_id() {
        return bubble_id;
    }

    public void setBubble_id(Long bubble_id) {
        this.bubble_id = bubble_id;
    }

    public String getBubble_img() {
        return bubble_img;
    }

    public void setBubble_img(String bubble_img) {
        this.bubble_img = bubble_img;
    }

    public String getUid() {
        return uid;
    }

    public int getLevel() {
        return level;
    }

    public int getIdentity() {
        return identity;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    /**
     * Returns the id field under the name getFrameId.
     */
    public Long getFrameId() {
        return id;
    }

    /**
     * True only when is_new_user equals exactly 1, so 0, 2 or any other value gives false.
     */
    public boolean isNewUser() {
        return is_new_user == 1;
    }

    /**
     * True only when identity equals 2: identity 1 returns false and identity 2 returns true.
     * getIdentity still exposes the raw value.
     */
    public boolean isHost() {
        return identity == 2;
    }

    /**
     * Raw counterpart of isNewUser that returns the unconverted integer.
     */
    public int getIs_new_user() {
        return is_new_user;
    }

    public String getImg_url() {
        return img_url;
    }

    public Long getCar_id() {
        return car_id;
    }

    public void setCar_id(Long car_id) {
        this.car_id = car_id;
    }

    public String getCar_img() {
        return car_img;
    }

    public void setCar_img(String car_img) {
        this.car_img = car_img;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are seen by this
     * bean; the result is null when the list was never set.
     */
    public ArrayList<UserUseBadgeEntity> getBadge_list() {
        return badge_list;
    }

    public void setBadge_list(ArrayList<UserUseBadgeEntity> badge_list) {
        this.badge_list = badge_list;
    }

    /**
     * Prints every field, including id under its field name. String fields are quoted, and null
     * values print as null.
     */
    @Override
    public String toString() {
        return "MineDressedBean{" +
                "uid='" + uid + '\'' +
                ", level=" + level +
                ", identity=" + identity +
                ", nickname='" + nickname + '\'' +
                ", headimage='" + headimage + '\'' +
                ", id=" + id +
                ", is_new_user=" + is_new_user +
                ", car_id=" + car_id +
                ", car_img='" + car_img + '\'' +
                ", bubble_id=" + bubble_id +
                ", bubble_img='" + bubble_img + '\'' +
                ", img_url='" + img_url + '\'' +
                ", bubble_img_backage='" + bubble_img_backage + '\'' +
                ", bubble_img_lo='" + bubble_img_lo + '\'' +
                ", bubble_img_ld='" + bubble_img_ld + '\'' +
                ", bubble_img_ro='" + bubble_img_ro + '\'' +
                ", bubble_img_rd='" + bubble_img_rd + '\'' +
                ", font_color='" + font_color + '\'' +
                ", car_resource_type='" + car_resource_type + '\'' +
                ", badge_list=" + badge_list +
                '}';
    }
}
