/*
 * Holds one relation privilege as four strings and an unlock_class int. Only description, title
 * and type have setters, so img and unlock_class keep whatever the reply parsing put in them.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class RelationPrivilegeEntity {
    private String description;
    private String img;
    private String title;
    private String type;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int unlock_class;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUnlock_class() {
        return unlock_class;
    }
}
