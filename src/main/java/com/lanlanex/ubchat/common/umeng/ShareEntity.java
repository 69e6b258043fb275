/*
 * Carries what ShareHelper sends to the share SDK: the page address, its title and text, and the
 * image address used as the thumbnail. Every field starts null and is set through its setter
 * before sharing.
 */
package com.lanlanex.ubchat.common.umeng;

/**
 * What is shared: a web page (url) with title, text and a thumbnail image address.
 */
public class ShareEntity {

    private String url;
    private String title;
    private String content;
    private String image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
