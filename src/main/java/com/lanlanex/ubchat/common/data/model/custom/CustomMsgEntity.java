/*
 * Two-field bean for a custom message: an int type and a payload of any kind, with no checks.
 */
package com.lanlanex.ubchat.common.data.model.custom;

import com.lanlanex.ubchat.common.data.model.BaseEntity;

/**
 * Envelope of a custom chat message: its type and the payload sent as json.
 */
public class CustomMsgEntity extends BaseEntity {
    private int type;
    /**
     * Typed as Object, so a reader must cast or convert it according to type.
     */
    private Object data;

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }
    public void setData(Object data) {
        this.data = data;
    }
}
