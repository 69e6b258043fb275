/*
 * Turns a JSON string into a card record with Gson and exposes its card id, card type, penalty id,
 * material and icon paths and display time through plain accessors. Gson fills fields by exact
 * name, so each JSON key must match a field such as card_id.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

public class DrawCardEntity extends BaseMsgBodyEntity {
    /**
     * card_id : 70	卡片id
     * type : 0	卡片类型，0：有网址（二维码），活动页，1：免死，2：投屏
     * penalty_id : 0	如果有惩罚，通过该参数找到
     * material_url : 二维码或网址	加载路径
     * material_icon_url : xxxxxxxx    卡片对应的图片路径
     */

    private int card_id;
    private int type;
    private int penalty_id;
    private String material_url;
    private String material_icon_url;
    /**
     * Not in the sample above; a missing display_time key leaves it at 0.
     */
    private int display_time;

    /**
     * Malformed JSON makes Gson throw; a null string yields null rather than an object.
     */
    public static DrawCardEntity objectFromData(String str) {

        return new Gson().fromJson(str, DrawCardEntity.class);
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPenalty_id() {
        return penalty_id;
    }

    public void setPenalty_id(int penalty_id) {
        this.penalty_id = penalty_id;
    }

    public String getMaterial_url() {
        return material_url;
    }

    public void setMaterial_url(String material_url) {
        this.material_url = material_url;
    }

    public String getMaterial_icon_url() {
        return material_icon_url;
    }

    public void setMaterial_icon_url(String material_icon_url) {
        this.material_icon_url = material_icon_url;
    }

    public int getDisplay_time() {
        return display_time;
    }

    public void setDisplay_time(int display_time) {
        this.display_time = display_time;
    }
}
