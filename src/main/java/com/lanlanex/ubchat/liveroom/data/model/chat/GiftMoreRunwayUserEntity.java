/*
 * Response model holding a list of uid strings and one allNickName string, set by Gson from JSON
 * keys of the same names; both stay null when a key is absent.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class GiftMoreRunwayUserEntity {

    public List<String> uid;

    public List<String> getUid() {
        return uid;
    }

    public String allNickName;

    public String getAllNickName() {
        return allNickName;
    }
}
