/*
 * A mutable draft record with plain accessors and no logic. The boolean video chooses which media
 * field matters, but nothing stops both videoPath and photoPath from being set, so readers should
 * branch on isVideo. All paths are strings, and photoPath is null, not empty, until set.
 */
package com.lanlanex.ubchat.common.data.model;

import java.util.List;

/**
 * A saved post draft: text, place, voice recording with its length, and either one video or the photo paths.
 */
public class PublishDraftEntity extends BaseEntity {
    private boolean video;
    private String address;
    private String content;
    private String voicePath;
    /**
     * mRecordTimeCount keeps its m prefix in the accessors, so they are getmRecordTimeCount and
     * setmRecordTimeCount; it reads 0 when no length was stored.
     */
    private int mRecordTimeCount;
    private String videoPath;
    private List<String> photoPath;

    public boolean isVideo() {
        return video;
    }
    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }

    public String getVoicePath() {
        return voicePath;
    }
    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getmRecordTimeCount() {
        return mRecordTimeCount;
    }
    public void setmRecordTimeCount(int mRecordTimeCount) {
        this.mRecordTimeCount = mRecordTimeCount;
    }

    public String getVideoPath() {
        return videoPath;
    }
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public List<String> getPhotoPath() {
        return photoPath;
    }
    public void setPhotoPath(List<String> photoPath) {
        this.photoPath = photoPath;
    }
}
