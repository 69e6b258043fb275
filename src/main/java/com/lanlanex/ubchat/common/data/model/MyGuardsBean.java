/*
 * Wraps a UserEntity list readable only through its getter; with no setter, code here never
 * replaces it.
 */
package com.lanlanex.ubchat.common.data.model;

/**
 * The users the current user guards.
 */
public class MyGuardsBean extends BaseEntity {
    private java.util.List<UserEntity> list;

    public java.util.List<UserEntity> getList() {
        return list;
    }
}
