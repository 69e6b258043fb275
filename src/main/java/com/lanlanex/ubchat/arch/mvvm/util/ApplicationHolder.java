/*
 * Offers one static accessor that returns whatever c.a() returns, typed as Application.
 */
package com.lanlanex.ubchat.arch.mvvm.util;

import android.app.Application;

import com.billy.cc.core.component.c;

public class ApplicationHolder {
    public static Application getApplication(){
        return c.a();
    }
}
