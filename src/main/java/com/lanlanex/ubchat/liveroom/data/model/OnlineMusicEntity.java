/*
 * Describes one online music track for a selectable list. Duration and size arrive as strings, and
 * select is a client-side flag with a setter.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class OnlineMusicEntity {

    public String music_url;

    public String getMusic_url() {
        return music_url;
    }

    /**
     * Defaults to false when the JSON omits it. The setter lets a list toggle the selection after
     * parsing.
     */
    public boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String music_id;

    public String getMusic_id() {
        return music_id;
    }

    public String music_singer;

    public String getMusic_singer() {
        return music_singer;
    }

    public String music_name;

    public String getMusic_name() {
        return music_name;
    }

    public String type;

    public String getType() {
        return type;
    }

    public String nickname;

    public String getNickname() {
        return nickname;
    }

    /**
     * Kept as raw strings, exactly as sent. Parse them before doing any arithmetic or comparison.
     */
    public String music_duration;

    public String getMusic_duration() {
        return music_duration;
    }

    public String music_size;

    public String getMusic_size() {
        return music_size;
    }
}
