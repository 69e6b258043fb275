/*
 * Plain id and name pair; id is an int and stays 0 when it is missing from the reply.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * One selectable item (report reason and the like): id and name.
 */
public class DataBean extends BaseEntity {
    private int id;
    private String name;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
}
