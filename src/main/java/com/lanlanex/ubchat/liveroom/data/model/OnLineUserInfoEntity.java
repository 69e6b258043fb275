/*
 * Wraps the online user response. list holds shared UserEntity records and stays null when the
 * JSON has no list key.
 */
package com.lanlanex.ubchat.liveroom.data.model;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import java.util.List;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class OnLineUserInfoEntity {

    public List<UserEntity> list;

    public List<UserEntity> getList() {
        return list;
    }
}
