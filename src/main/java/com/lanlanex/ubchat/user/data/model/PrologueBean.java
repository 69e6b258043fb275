/*
 * prologue has only a getter, so the line is read as received.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * The user's chat opening line.
 */
public class PrologueBean {
    private String prologue;

    public String getPrologue() {
        return prologue;
    }
}
