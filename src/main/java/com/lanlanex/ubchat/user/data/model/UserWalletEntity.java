/*
 * The balance and points arrive as strings, and isCharge as an int that reads 0 when unset. None
 * of them has a setter, so the wallet is read-only.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * The user's wallet: gold balance, whether the user has ever recharged, and points.
 */
public class UserWalletEntity {
    private String money;
    private int isCharge;
    private String integral;

    public String getMoney() {
        return money;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public String getIntegral() {
        return integral;
    }
}
