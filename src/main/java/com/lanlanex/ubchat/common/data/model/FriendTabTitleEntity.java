/*
 * Name and id of one tab, set through the constructor or the setters.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A tab of the hall room lists: name and id of its category.
 */
public class FriendTabTitleEntity extends BaseEntity {
    private String tab_name;
    private int tab_id;

    /**
     * The only constructor takes both values, so Java adds no no-argument one.
     */
    public FriendTabTitleEntity(String tab_name, int tab_id) {
        this.tab_name = tab_name;
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }
    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public int getTab_id() {
        return tab_id;
    }
    public void setTab_id(int tab_id) {
        this.tab_id = tab_id;
    }
}
