/*
 * Message body for a background change: two image strings, an extension string and two ints, built
 * from JSON by objectFromData with a default Gson. The keys must match field names such as
 * back_img and bg_url exactly; absent strings stay null and absent ints stay 0.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * 变更背景
 */
public class ChangeBgMsgBody extends BaseMsgBodyEntity {

    private String back_img;
    private String bg_url;
    private String img_extend;
    /**
     * is_ribbon is an int flag, not a boolean, so any nonzero value is stored as given.
     */
    private int is_ribbon;
    private int back_id;

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getImg_extend() {
        return img_extend;
    }

    public void setImg_extend(String img_extend) {
        this.img_extend = img_extend;
    }

    public int getIs_ribbon() {
        return is_ribbon;
    }

    public void setIs_ribbon(int is_ribbon) {
        this.is_ribbon = is_ribbon;
    }

    public static ChangeBgMsgBody objectFromData(String str) {

        return new Gson().fromJson(str, ChangeBgMsgBody.class);
    }

    public int getBack_id() {
        return back_id;
    }

    public void setBack_id(int back_id) {
        this.back_id = back_id;
    }
}
