/*
 * Holds one label by id and name, plus the isTheSame flag. All are read-only, and the flag stays
 * false unless the reply sets it.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class UserLabelListEntity {
    private String label_id;
    private String label_name;
    /** true when the viewer has this label too */
    private boolean isTheSame;

    public String getLabel_id() {
        return label_id;
    }

    public String getLabel_name() {
        return label_name;
    }

    public boolean isTheSame() {
        return isTheSame;
    }
}
