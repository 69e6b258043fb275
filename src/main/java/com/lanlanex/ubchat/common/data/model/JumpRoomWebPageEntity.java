/*
 * Three plain properties, roomID and showType as ints and url as text, with get and set pairs and
 * no validation. The ints read 0 when unset, so a showType of 0 cannot be told apart from one
 * never sent.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Asks the room screen to open a web page: room id, how to show it, and the url.
 */
public class JumpRoomWebPageEntity extends BaseEntity {
    private int roomID;
    private int showType;
    private String url;

    public int getRoomID() {
        return roomID;
    }
    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public int getShowType() {
        return showType;
    }
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
}
