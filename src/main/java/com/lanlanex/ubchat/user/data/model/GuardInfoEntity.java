/*
 * Reply holding a list of UserEntity from the common model package. The getter returns that list
 * uncopied, and there is no setter.
 */
package com.lanlanex.ubchat.user.data.model;

import com.lanlanex.ubchat.common.data.model.UserEntity;

import java.util.List;

/**
 * Reply model; the fields are the ones the screens read.
 */
public class GuardInfoEntity {
    /** The users guarding the asked user. */
    private List<UserEntity> guards_me;

    public List<UserEntity> getGuards_me() {
        return guards_me;
    }
}
