/*
 * Holds one ranking row for a user: id, name, avatar, avatar frame, frame ratio, price and levels.
 * Only the avatar frame and frame ratio have setters; the other seven fields have getters alone,
 * so nothing in this class ever assigns them.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * description ：粉丝列表实体
 */
public class CharmEntity extends BaseEntity {
    public String getAvatar_frame() {
        return avatar_frame;
    }

    public void setAvatar_frame(String avatar_frame) {
        this.avatar_frame = avatar_frame;
    }

    public float getFrame_ratio() {
        return frame_ratio;
    }

    public void setFrame_ratio(float frame_ratio) {
        this.frame_ratio = frame_ratio;
    }

    /**
     * Defaults to 1.0f rather than 0, so an entity whose ratio is never set still returns a
     * nonzero ratio.
     */
    private float frame_ratio = 1.0f;
    private String avatar_frame;
    private int uid;
    private String nickname;
    private String headimage;//	头像
    private String price;//	 总价格
    private int wealth_level;//	 财富等级
    private int credit_level;//	 魅力等级
    private int is_new_user;//	 Int	 1新用户    0
    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getPrice() {
        return price;
    }

    public int getWealth_level() {
        return wealth_level;
    }
    public int getCredit_level() {
        return credit_level;
    }
    public int getIs_new_user() {
        return is_new_user;
    }

}
