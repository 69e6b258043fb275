/*
 * Public mutable fields with no checks; DanmuController joins name and text and copies type.
 */
package com.lanlanex.ubchat.liveroom.ui.danmu.model;

/**
 * 一条要飘过房间的弹幕：发送者头像、昵称和内容。
 */
public class DanmakuEntity {

    public String avatar;
    public String name;
    public String text;
    public int type;
}
