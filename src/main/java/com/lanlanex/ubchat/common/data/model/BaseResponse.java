/*
 * Generic holder; T is the type of data for each call.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * Envelope of every backend reply: {code, message, data}. A code of 200 means success; the
 * callers check it themselves.
 */
public class BaseResponse<T> extends BaseEntity {
    /**
     * An absent code stays 0, which is not 200 and so reads as failure.
     */
    private int code;
    private String message;
    /**
     * Null when the reply carries no data.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
