/*
 * Gson model of an expression item with id, type, result, content, name and two URLs. It is
 * Serializable, so it can travel in a Bundle or Intent.
 */
package com.lanlanex.ubchat.liveroom.data.model;


/**
 * Backend data; Gson fills it from the response JSON.
 */
public class ExpressionEntity implements java.io.Serializable {

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing
     * fields breaks reading older serialized copies.
     */
    public int id;

    public int getId() {
        return id;
    }

    public String source_url;

    public String getSource_url() {
        return source_url;
    }

    public int type;

    public int getType() {
        return type;
    }

    public int result;

    public int getResult() {
        return result;
    }

    public String content;

    public String getContent() {
        return content;
    }

    public String name;

    public String getName() {
        return name;
    }

    public String preview_url;

    public String getPreview_url() {
        return preview_url;
    }
}
