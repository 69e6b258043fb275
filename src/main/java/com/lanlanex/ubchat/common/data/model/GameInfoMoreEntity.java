/*
 * Holds a play name, an int playIcon and a playType string. The constructor sets all three, and
 * setters can change them later.
 */
package com.lanlanex.ubchat.common.data.model;

public class GameInfoMoreEntity {
    /**
     * The fields have package access, so code in this package can change them without going
     * through the setters.
     */
    String playName;
    int playIcon;
    String playType;

    /**
     * Declaring this constructor removes the default no-argument one, so every instance must be
     * created with all three values.
     */
    public GameInfoMoreEntity(String playName, int playIcon, String playType) {
        this.playName = playName;
        this.playIcon = playIcon;
        this.playType = playType;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public int getPlayIcon() {
        return playIcon;
    }

    public void setPlayIcon(int playIcon) {
        this.playIcon = playIcon;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
