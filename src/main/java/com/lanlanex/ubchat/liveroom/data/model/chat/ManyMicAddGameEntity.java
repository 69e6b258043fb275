package com.lanlanex.ubchat.liveroom.data.model.chat;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class ManyMicAddGameEntity {
}
