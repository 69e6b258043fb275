/*
 * Constants only. Both names hold the same string, so observers registered under either one
 * receive the same events.
 */
package com.lanlanex.ubchat.liveroom.ui.music;

/**
 * 音乐相关的 LiveBus 事件名。
 */
public final class MusicEvents {

    /** 一首歌的上传状态或进度变化，值为 MusicEntity */
    public static final String MUSIC_UPDATE = "music_update";
    /** 与 MUSIC_UPDATE 为同一事件 */
    public static final String musicUpdated = MUSIC_UPDATE;

    private MusicEvents() {
    }
}
