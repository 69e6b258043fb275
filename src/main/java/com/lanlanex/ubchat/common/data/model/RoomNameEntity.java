/*
 * Holds one string, nickname, with plain get and set pairs; it reads null until set.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * A room's owner name.
 */
public class RoomNameEntity extends BaseEntity {
    private String nickname;

    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
