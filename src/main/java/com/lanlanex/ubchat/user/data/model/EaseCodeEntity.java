/*
 * isOpen has no setter, so outside code can only read the switch value.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply of the channel switch (/common/appInfo/getNetEaseCodeStatus): isOpen is the switch value.
 */
public class EaseCodeEntity {
    private int isOpen;

    public int getIsOpen() {
        return isOpen;
    }
}
