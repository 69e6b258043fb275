/*
 * Wraps the fans reply's list of ListBeanEntity rows. getList returns the stored list itself, not
 * a copy, so a change to it shows everywhere the list is shared.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class FansListDataEntity {
    private List<ListBeanEntity> list;

    public List<ListBeanEntity> getList() {
        return list;
    }

    public void setList(List<ListBeanEntity> list) {
        this.list = list;
    }
}
