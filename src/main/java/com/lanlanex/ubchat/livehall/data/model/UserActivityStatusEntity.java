/*
 * Four public int flags with no methods; each defaults to 0 when never set.
 */
package com.lanlanex.ubchat.livehall.data.model;

/**
 * The user's activity flags: charged before, one-time bag bought, new user, recalled user.
 */
public class UserActivityStatusEntity {
    public int is_charge;
    public int is_one_bag;
    public int user_is_new;
    public int is_user_recall;
}
