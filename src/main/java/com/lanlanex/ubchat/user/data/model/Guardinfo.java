/*
 * Read-only carrier for the profile guard. All five fields are strings with getters only, so
 * guard_level must be parsed before levels are compared as numbers. Being Serializable, it can be
 * put whole into an Intent extra.
 */
package com.lanlanex.ubchat.user.data.model;

import java.io.Serializable;

/**
 * The guard shown on a profile: who guards the user and at what level.
 */
public class Guardinfo implements Serializable {
    private String active_uid;
    private String guard_level;
    private String guard_name;
    private String headimage;
    private String nickname;

    public String getActive_uid() {
        return active_uid;
    }

    public String getGuard_level() {
        return guard_level;
    }

    public String getGuard_name() {
        return guard_name;
    }

    public String getHeadimage() {
        return headimage;
    }

    public String getNickname() {
        return nickname;
    }
}
