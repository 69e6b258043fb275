/*
 * Holds one list of UserEntity with a getter and no setter; the list is null when absent.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * The users guarding the current user.
 */
public class GuardsMeBean extends BaseEntity {
    private java.util.List<UserEntity> list;

    public java.util.List<UserEntity> getList() {
        return list;
    }
}
