package com.lanlanex.ubchat.liveroom.data.model;

/**
 * Backend data; Gson fills it from the response JSON.
 */
public class SettingEntity {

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

    public String icon;

    public String getIcon() {
        return icon;
    }
}
