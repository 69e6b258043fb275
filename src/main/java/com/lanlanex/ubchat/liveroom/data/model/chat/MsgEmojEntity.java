/*
 * Mutable model with type, result, id and source_url; Gson fills it from response JSON, and every
 * field also has a setter, so code can build or change an instance directly.
 */
package com.lanlanex.ubchat.liveroom.data.model.chat;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class MsgEmojEntity {

    public int type;

    public int getType() {
        return type;
    }

    public int result;

    public int getResult() {
        return result;
    }

    /**
     * The field keeps the JSON key's own spelling, which lets Gson map it without any annotation.
     */
    public String source_url;

    public String getSource_url() {
        return source_url;
    }

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
