/*
 * Holds one string, money, with get and set pairs; as text it needs parsing before any arithmetic.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * What the user caught in a red packet rain.
 */
public class RedPackRainResultEntity extends BaseEntity {
    private String money;

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
}
