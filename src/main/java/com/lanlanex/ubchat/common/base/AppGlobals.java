/*
 * Alias subclass of AppMemContext whose only addition, getCurrentUser, returns the same user as
 * getUserEntity.
 */
package com.lanlanex.ubchat.common.base;

import com.lanlanex.ubchat.common.data.model.UserEntity;

/**
 * The post screens' name for AppMemContext: app context and the logged-in user.
 */
public class AppGlobals extends AppMemContext {

    public static UserEntity getCurrentUser() {
        return getUserEntity();
    }
}
