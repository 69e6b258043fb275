/*
 * Three int properties with plain accessors: type, size and progressNum. Nothing here keeps
 * progressNum within 0 to size, so a caller drawing size 5 with progressNum 7 has to clamp it
 * itself.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * State of a star progress view: kind, number of stars and how many are lit.
 */
public class ProgressViewEntity extends BaseEntity {
    private int type;
    private int size;
    private int progressNum;

    public int getType() {
        return type;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }

    public int getProgressNum() {
        return progressNum;
    }
    public void setProgressNum(int progressNum) {
        this.progressNum = progressNum;
    }
}
