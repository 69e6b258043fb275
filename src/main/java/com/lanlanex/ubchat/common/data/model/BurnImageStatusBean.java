/*
 * Pairs a status string with a msg_key string. It neither extends BaseEntity nor implements
 * Serializable.
 */
package com.lanlanex.ubchat.common.data.model;

public class BurnImageStatusBean {

    private String status;
    private String msg_key;

    public String getMsg_key() {
        return msg_key;
    }

    public void setMsg_key(String msg_key) {
        this.msg_key = msg_key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
