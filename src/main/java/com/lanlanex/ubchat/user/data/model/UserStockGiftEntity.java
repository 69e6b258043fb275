/*
 * Describes one stocked gift: id, name, count, price, a gift_over_time string and an is_gold_coin
 * int. Prices and counts are strings, so any arithmetic has to parse them first. gid, name and num
 * can be changed in place; the rest can only be read.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class UserStockGiftEntity {
    private String gid;
    private String gift_over_time;
    private int is_gold_coin;
    private String name;
    private String num;
    private String price;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getGift_over_time() {
        return gift_over_time;
    }

    public int getIs_gold_coin() {
        return is_gold_coin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }
}
