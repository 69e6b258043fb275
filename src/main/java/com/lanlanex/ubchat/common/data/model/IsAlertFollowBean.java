/*
 * Wraps one string flag, isAlert, read and written as text, so callers must compare strings, and a
 * null value equals no flag.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Whether to prompt following the chat partner: isAlert "0" no.
 */
public class IsAlertFollowBean extends BaseEntity {
    private String isAlert;

    public String getIsAlert() {
        return isAlert;
    }
    public void setIsAlert(String isAlert) {
        this.isAlert = isAlert;
    }
}
