/*
 * Serializable holder for a notification's url, rid, title, text and msgtype, with a getter and
 * setter for each field.
 */
package com.lanlanex.ubchat.msg.data.model;

import java.io.Serializable;

/**
 * Content of a tapped system notification; sent on to the main tab as JSON, where msgtype picks
 * the target (2 room rid, 1/3 H5 url, 4 notice list, 5 followed posts).
 */
public class NotificeDetailsEntiry implements Serializable {
    private String url;
    private String rid;
    private String title;
    private String text;
    /**
     * As an int, an absent msgtype is 0, which none of the routes listed above uses.
     */
    private int msgtype;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    @Override
    public String toString() {
        // Prints every field for logging; null strings appear as 'null' inside the quotes.
        return "NotificeDetailsEntiry{" +
                "url='" + url + '\'' +
                ", rid='" + rid + '\'' +
                ", title='" + title + '\'' +
                ", text='" + text + '\'' +
                ", msgtype=" + msgtype +
                '}';
    }
}
