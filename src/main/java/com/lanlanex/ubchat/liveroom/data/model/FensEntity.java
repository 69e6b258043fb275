/*
 * Holds one fan-list row: a numeric uid, name, avatar, price string, avatar frame and frame ratio,
 * plus several role and guard flags, each with a plain getter and setter. Unlike
 * ApplyMicEntity.ListBean, uid here is an int, so moving uid values between the two types needs a
 * conversion.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * description ：粉丝列表实体
 */
public class FensEntity extends BaseEntity {
    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    /**
     * Starts at 1.0f, so a row whose ratio is never set still reports 1.0 rather than 0.
     */
    private float frame_ratio = 1.0f;

    private String avatar_frame;

    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    /**
     * uid is an int while price stays a string, so any arithmetic on price needs a parse first,
     * and a non-numeric price fails at that parse rather than here.
     */
    private int uid;
    private String nickname;
    private String price;
    private String headimage;
    private int is_manager;
    private int wealth_level;
    private int is_new_user;
    /**
     * These flags read 0 when never set; the class gives no meaning to their values and does no
     * range check, so any int is stored exactly as given.
     */
    private int is_truelove;
    private int is_guard;
    private int guard_level;
    private int guard_gid;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHeadimage() {
        return headimage;
    }

    public void setHeadimage(String headimage) {
        this.headimage = headimage;
    }

    public int getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(int is_manager) {
        this.is_manager = is_manager;
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public int getIs_truelove() {
        return is_truelove;
    }

    public void setIs_truelove(int is_truelove) {
        this.is_truelove = is_truelove;
    }

    public int getIs_guard() {
        return is_guard;
    }

    public void setIs_guard(int is_guard) {
        this.is_guard = is_guard;
    }

    public int getGuard_level() {
        return guard_level;
    }

    public void setGuard_level(int guard_level) {
        this.guard_level = guard_level;
    }

    public int getGuard_gid() {
        return guard_gid;
    }

    public void setGuard_gid(int guard_gid) {
        this.guard_gid = guard_gid;
    }
}
