/*
 * Message body that reports a user's changed balances and levels. It is built from JSON by
 * objectFromData with a default Gson, so the JSON keys must match the field names. The levels are
 * ints, while money, tokencoin, wealth, credit and fans_level are strings, so numeric use needs
 * parsing.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.google.gson.Gson;

/**
 * 资产变更
 */
public class AccountChangeMsgBodyEntity extends BaseMsgBodyEntity {

    private int wealth_level;
    private int credit_level;
    private String uid;
    private String money;
    private String tokencoin;
    private String wealth;
    private String credit;
    /**
     * goldcoin is a boxed Long that starts at 0L. Because the class has a no-arg constructor, Gson
     * keeps that 0L when the key is absent. An explicit JSON null still replaces it, so
     * getGoldcoin can return null.
     */
    private Long goldcoin = 0L;
    /**
     * isbuy_giftbag is a primitive boolean that is false when absent; its getter is named
     * isIsbuy_giftbag.
     */
    private boolean isbuy_giftbag;
    private String fans_level;
    private String fans_title;

    public Long getGoldcoin() {
        return goldcoin;
    }

    public void setGoldcoin(Long goldcoin) {
        this.goldcoin = goldcoin;
    }

    public boolean isIsbuy_giftbag() {
        return isbuy_giftbag;
    }

    public void setIsbuy_giftbag(boolean isbuy_giftbag) {
        this.isbuy_giftbag = isbuy_giftbag;
    }

    public String getFans_level() {
        return fans_level;
    }

    public void setFans_level(String fans_level) {
        this.fans_level = fans_level;
    }

    public String getFans_title() {
        return fans_title;
    }

    public void setFans_title(String fans_title) {
        this.fans_title = fans_title;
    }

    /**
     * Throws JsonSyntaxException on malformed input.
     */
    public static AccountChangeMsgBodyEntity objectFromData(String str) {

        return new Gson().fromJson(str, AccountChangeMsgBodyEntity.class);
    }

    public int getWealth_level() {
        return wealth_level;
    }

    public void setWealth_level(int wealth_level) {
        this.wealth_level = wealth_level;
    }

    public int getCredit_level() {
        return credit_level;
    }

    public void setCredit_level(int credit_level) {
        this.credit_level = credit_level;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTokencoin() {
        return tokencoin;
    }

    public void setTokencoin(String tokencoin) {
        this.tokencoin = tokencoin;
    }

    public String getWealth() {
        return wealth;
    }

    public void setWealth(String wealth) {
        this.wealth = wealth;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }
}
