/*
 * A menu entry with a name, an int icon and two booleans, all plain accessors. icon reads 0 when
 * unset; follow and black default to false, and nothing here stops both from being true at once.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * One action in a user's menu: name, icon, and the follow and block states it shows.
 */
public class UserJurisdictionEntity extends BaseEntity {
    private String name;
    private int icon;
    private boolean follow;
    private boolean black;

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isFollow() {
        return follow;
    }
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isBlack() {
        return black;
    }
    public void setBlack(boolean black) {
        this.black = black;
    }
}
