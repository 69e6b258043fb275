/*
 * Both fields are read-only, and list is returned uncopied. list stays null if it is never filled,
 * so check it before iterating.
 */
package com.lanlanex.ubchat.user.data.model;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read: a job category and the jobs in it.
 */
public class JobListEntity {
    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public List<String> getList() {
        return list;
    }
}
