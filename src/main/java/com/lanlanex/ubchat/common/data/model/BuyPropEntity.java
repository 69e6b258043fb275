/*
 * Two balance fields with getters and setters.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Balances after buying a store item: gold coins and diamonds.
 */
public class BuyPropEntity extends BaseEntity {
    /**
     * A Long, so it is null rather than 0 when the reply omits it, and unboxing it then throws.
     */
    private Long goldcoin;
    /**
     * money is a String, unlike goldcoin.
     */
    private String money;

    public Long getGoldcoin() {
        return goldcoin;
    }
    public void setGoldcoin(Long goldcoin) {
        this.goldcoin = goldcoin;
    }

    public String getMoney() {
        return money;
    }
    public void setMoney(String money) {
        this.money = money;
    }
}
