/*
 * Read-only holder of a url, a rid and an int msgtype. Nothing here assigns the fields, so unless
 * they are set from outside these methods they stay null and 0.
 */
package com.lanlanex.ubchat.data.model;

public class NotificeMaintabEntiry {

    private String url;
    private String rid;
    private int msgtype;

    public String getUrl() {
        return url;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public String getRid() {
        return rid;
    }


    @Override
    public String toString() {
        // Lists all three fields, with the strings quoted, for logging.
        return "NotificeMaintabEntiry{" +
                "url='" + url + '\'' +
                ", rid='" + rid + '\'' +
                ", msgtype=" + msgtype +
                '}';
    }
}
