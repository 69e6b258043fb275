/*
 * One action on the user card. It is built only through the six-argument constructor, since there
 * is no no-argument constructor, and each state flag has a setter so the card can update after an
 * action.
 */
package com.lanlanex.ubchat.liveroom.data.model;

/**
 * Backend data; Gson fills it from the response JSON.
 */
public class SettingEntity {

    /**
     * 用户卡片上的一个操作：名称、图标，以及管理员 / 禁言 / 拉黑 / 主持的当前状态
     */
    public SettingEntity(String name, int icon, boolean manager, boolean forbiddenWords, boolean black, boolean host) {
        // The arguments are stored in the order name, icon, manager, forbiddenWords, black, host.
        // A caller that swaps two booleans gets no compile error.
        this.name = name;
        this.icon = icon;
        this.manager = manager;
        this.forbiddenWords = forbiddenWords;
        this.black = black;
        this.host = host;
    }

    /**
     * The setter lets the label change, for example after a state toggle, without a new object.
     */
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean host;

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    /**
     * Has a setter but no getter. Read it through the public field.
     */
    public boolean manager;

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean forbiddenWords;

    public boolean isForbiddenWords() {
        return forbiddenWords;
    }

    public void setForbiddenWords(boolean forbiddenWords) {
        this.forbiddenWords = forbiddenWords;
    }

    public boolean black;

    public boolean isBlack() {
        return black;
    }

    public void setBlack(boolean black) {
        this.black = black;
    }

    /**
     * Set only by the constructor, since there is no setter.
     */
    public int icon;

    public int getIcon() {
        return icon;
    }
}
