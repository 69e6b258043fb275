/*
 * Describes what the current user wears in this room, parsed by objectFromData from JSON. It holds
 * identity, level, nickname and avatar, a frame id, and a mount with its image and resource type.
 * It also holds a badge list and a chat bubble made of an icon, a background, four corner images
 * and a font colour. isNewUser and isHost turn the int codes is_new_user and identity into
 * booleans, and toString prints every field.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

import java.util.List;

/**
 * 我在当前房间，的穿戴信息
 */
public class MineDressedBodyEntity extends BaseMsgBodyEntity {

    private String uid;
    private int level;
    private int identity;
    private String nickname;
    private String headimage;
    /**
     * The Long ids here stay null when their key is absent, unlike the int fields, which become 0.
     * This one is returned by getFrameId, but Gson still fills it from the key id.
     */
    private Long id;
    private int is_new_user;
    private String img_url;
    private Long car_id; //坐骑id
    private String car_img;
    private List<BadgeListBean> badge_list; //勋章数据


    //气泡信息
    private Long bubble_id;
    private String bubble_img; //气泡图标
    private String bubble_img_backage; //气泡背景图
    private String bubble_img_lo;      //气泡点亮状态背景图(左上角)
    private String bubble_img_ld;      //气泡点亮状
    private String bubble_img_ro;      //气泡点亮
    private String bubble_img_rd;      //气泡点亮
    private String font_color;          //字体颜色
    /**
     * This is a String, so the codes are compared as text such as "1" and "2", not as ints.
     */
    private String car_resource_type;    //坐骑资源类型 1：Gif 2：Svga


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

    /**
     * Can return null. Unboxing the result to a long without a null check throws
     * NullPointerException.
     */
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

    /**
     * uid, level, identity, nickname, headimage, id, is_new_user and img_url have getters but no
     * setters, so only Gson sets them.
     */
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
     * Returns the id field, which is null when the JSON had no id key.
     */
    public Long getFrameId() {
        return id;
    }

    public boolean isNewUser() {
        // Only 1 counts as a new user. 0, a missing key or any other value gives false.
        return is_new_user == 1;
    }

    public boolean isHost() {
        // Only identity 2 counts as host; every other identity code, including 0 when the key is
        // missing, gives false.
        return identity == 2;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public String getImg_url() {
        return img_url;
    }


    /**
     * Can return null when car_id is absent, so unboxing needs a null check.
     */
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

    public List<BadgeListBean> getBadge_list() {
        return badge_list;
    }

    public void setBadge_list(List<BadgeListBean> badge_list) {
        this.badge_list = badge_list;
    }

    public static MineDressedBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, MineDressedBodyEntity.class);
    }

    @Override
    public String toString() {
        // Lists every field. badge_list is printed through the list's toString, which calls
        // BadgeListBean.toString for each badge.
        return "MineDressedBodyEntity{" +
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

    /**
     * This class is static so Gson can create it without an outer instance. It has no no-argument
     * constructor, so Gson allocates it without running the constructor, and its fields get values
     * only from the JSON.
     */
    public static class BadgeListBean {

        private Long badge_id;

        private String badge_url;

        /**
         * Lets code build a badge directly from both values. Either value may be null, since no
         * check is made.
         */
        public BadgeListBean(Long badge_id, String badge_url) {
            this.badge_id = badge_id;
            this.badge_url = badge_url;
        }

        public Long getBadge_id() {
            return badge_id;
        }

        public void setBadge_id(Long badge_id) {
            this.badge_id = badge_id;
        }

        public String getBadge_url() {
            return badge_url;
        }

        public void setBadge_url(String badge_url) {
            this.badge_url = badge_url;
        }

        @Override
        public String toString() {
            return "BadgeListBean{" +
                    "badge_id=" + badge_id +
                    ", badge_url='" + badge_url + '\'' +
                    '}';
        }
    }
}
