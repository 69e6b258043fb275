/*
 * Exposes one int, send_times, through a getter only; it reads 0 when never filled, and no setter
 * exists.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Answer to a login code request; it carries how many codes were sent.
 */
public class MessageCount extends BaseEntity {
    // How many codes were sent to this number so far.
    private int send_times;

    public int getSend_times() {
        return send_times;
    }
}
