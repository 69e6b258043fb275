/*
 * A gift label: a numeric id plus label_backage_icon and label_highlight. Only id has a setter, so
 * a screen can renumber a label but cannot change its two strings.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class GiftAllLabelEntity {
    private int id;
    private String label_backage_icon;
    private String label_highlight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel_backage_icon() {
        return label_backage_icon;
    }

    public String getLabel_highlight() {
        return label_highlight;
    }
}
