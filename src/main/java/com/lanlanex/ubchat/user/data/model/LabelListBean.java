/*
 * A selectable label: an id, a label_name and one check flag that holds its selection state.
 */
package com.lanlanex.ubchat.user.data.model;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class LabelListBean {
    private boolean check;
    private String id;
    private String label_name;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * isSelected and setSelected are aliases of isCheck and setCheck over the same field, so
     * either pair reads or changes the one flag.
     */
    public boolean isSelected() {
        return check;
    }

    public void setSelected(boolean selected) {
        this.check = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel_name() {
        return label_name;
    }
}
