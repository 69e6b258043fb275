/*
 * Result of grabbing a red envelope. code and message have setters so a result can be built
 * locally, and data holds the grabbed price.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class ARedEnvelopeRobEntity {

    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Only price is mapped. It is a string and is null when the grab brought no data.
     */
    public static class DataBean {
    
        public String price;

        public String getPrice() {
            return price;
        }
    }

}
