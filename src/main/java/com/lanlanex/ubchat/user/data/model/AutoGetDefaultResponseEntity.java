/*
 * Holds three response strings plus a status and a type. Only status and type have setters, so
 * they are the two fields a caller can change after parsing.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class AutoGetDefaultResponseEntity {
    private String response_image;
    private String response_text;
    private String response_third;
    /**
     * status is a String, so it must be compared with equals rather than ==, and it is null when
     * absent.
     */
    private String status;
    private String type;

    public String getResponse_image() {
        return response_image;
    }

    public String getResponse_text() {
        return response_text;
    }

    public String getResponse_third() {
        return response_third;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
