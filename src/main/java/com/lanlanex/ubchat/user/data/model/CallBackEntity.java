/*
 * Immutable result value: all three fields are set once by the constructor and only read
 * afterwards.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Result of an upload or verification step posted to a screen: code 1 is success, message the
 * text to show, data the uploaded key or the reply.
 */
public class CallBackEntity {
    /**
     * Any int is accepted; nothing here checks the code.
     */
    private int code;
    private String message;
    private String data;

    public CallBackEntity(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
