/*
 * Holds the WeChat unlock values as three ints and the wechat string, with no logic; the ints read
 * 0 until set.
 */
package com.lanlanex.ubchat.common.data.model;

public class WechatUnlockInfo {

    /**
     * state is a plain int, and what each value means is decided by the code that reads it.
     */
    private int state;
    private int get_gold;
    private int account;
    private String wechat;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getGet_gold() {
        return get_gold;
    }

    public void setGet_gold(int get_gold) {
        this.get_gold = get_gold;
    }

    public int getAccount() {
        return account;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

}
