/*
 * One intimacy type choice: image, text and type string plus two int flags, can_apply and
 * can_change. can_apply, text and type have setters so a screen can change a choice in place.
 * can_change and img are read-only.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class IntimateTypeEntity {
    private int can_apply;
    private int can_change;
    private String img;
    private String text;
    private String type;

    public int getCan_apply() {
        return can_apply;
    }

    public void setCan_apply(int can_apply) {
        this.can_apply = can_apply;
    }

    public int getCan_change() {
        return can_change;
    }

    public String getImg() {
        return img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
