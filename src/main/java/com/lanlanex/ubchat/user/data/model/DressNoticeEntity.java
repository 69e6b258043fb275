/*
 * Read-only record extending BaseEntity that holds uid, nickname, stock_name, date_time and
 * img_url as strings plus an int type, each exposed by a getter with no setters.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

public class DressNoticeEntity extends BaseEntity {
    private String uid;
    private String nickname;
    private String stock_name;
    /**
     * date_time is a plain string, returned as stored with no parsing or formatting.
     */
    private String date_time;
    private String img_url;
    private int type;

    public int getType() {
        return type;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getStock_name() {
        return stock_name;
    }

    public String getDate_time() {
        return date_time;
    }

    /**
     * Prints all six fields, including uid and nickname.
     */
    @Override
    public String toString() {
        return "DressNoticeEntity{" +
                "uid='" + uid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", stock_name='" + stock_name + '\'' +
                ", date_time='" + date_time + '\'' +
                ", img_url='" + img_url + '\'' +
                ", type=" + type +
                '}';
    }
}
