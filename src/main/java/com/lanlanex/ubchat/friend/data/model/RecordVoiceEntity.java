/*
 * Holds one read-only string with no setter; getContent returns null when none was stored.
 */
package com.lanlanex.ubchat.friend.data.model;

/**
 * The text shown on the voice recording screen for the user to read aloud
 * (/chara/userSound/getSoundCopywriting).
 */
public class RecordVoiceEntity {

    private String content;

    public String getContent() {
        return content;
    }
}
