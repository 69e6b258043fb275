/*
 * Plain holder for a GIF expression's name, key, resource id and URL. getGifId returns the same
 * field as getKey, so the key also serves as the id.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu;

/**
 * 表情面板中的一条 GIF 表情：名字、发送用的 key，本地资源或网络地址。
 */
public class DanmuMessage {

    private String key;
    private String name;
    private int resId;
    private String gifUrl;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGifId() {
        return key;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }
}
