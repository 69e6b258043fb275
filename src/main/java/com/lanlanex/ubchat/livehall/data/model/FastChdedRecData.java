/*
 * Two read-only nickname strings with no setters; either one is null when no value was stored.
 */
package com.lanlanex.ubchat.livehall.data.model;

/**
 * A recent fast-match pair, shown as "man matched woman".
 */
public class FastChdedRecData {
    private String man_nickname;
    private String woman_nickname;

    public String getMan_nickname() {
        return man_nickname;
    }

    public String getWoman_nickname() {
        return woman_nickname;
    }
}
