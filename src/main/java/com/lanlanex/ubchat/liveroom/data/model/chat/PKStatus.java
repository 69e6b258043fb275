/*
 * Response model with one boolean, _open, read through is_open(); it is false when absent.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class PKStatus {

    public boolean _open;

    public boolean is_open() {
        return _open;
    }
}
