/*
 * Holds an int open_heartbeat_wait_time that is 0 until set, and an is_popup flag kept as a
 * String. It implements Serializable directly.
 */
package com.lanlanex.ubchat.common.data.model;

import java.io.Serializable;

public class FateConfigEntity implements Serializable {

    private int open_heartbeat_wait_time;
    /**
     * is_popup is text, not a boolean, so it must be compared as a string.
     */
    private String is_popup;

    public int getOpen_heartbeat_wait_time() {
        return open_heartbeat_wait_time;
    }

    public void setOpen_heartbeat_wait_time(int open_heartbeat_wait_time) {
        this.open_heartbeat_wait_time = open_heartbeat_wait_time;
    }

    public String getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(String is_popup) {
        this.is_popup = is_popup;
    }
}
