/*
 * Mutable holder for one int value, mcode, which starts at zero.
 */
package com.lanlanex.ubchat.user.data.model;

public class CodeData {
    private int mcode;
    public void setMcode(int mcode) {
        this.mcode = mcode;
    }
    public int getMcode() {
        return mcode;
    }
}
