/*
 * Gives IM input code the application context from ApplicationHolder on every call.
 */
package com.lanlanex.ubchat.msg.third.txim;

import android.content.Context;

import com.lanlanex.ubchat.arch.mvvm.util.ApplicationHolder;

/**
 * Context holder of the IM input pieces.
 */
public class TxImManager {

    public static Context getContext() {
        return ApplicationHolder.getApplication();
    }
}
