/*
 * Gson exclusion strategy that leaves out personal and account fields by name, while keeping every
 * field declared by MsgHeadEntiry.
 */
package com.lanlanex.ubchat.liveroom.util.listener;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.lanlanex.ubchat.liveroom.data.model.chat.MsgHeadEntiry;

public class PrivacyExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(final FieldAttributes f) {
        // Fields declared by MsgHeadEntiry itself, matched by class name, are never skipped, even
        // one named uid or token.
        if (TextUtils.equals(f.getDeclaringClass().getName(), MsgHeadEntiry.class.getName())) {
            return false;
        }
        // For any other class, a field is skipped when its name matches one of the fifteen listed
        // names, e.g. uid or phone.
        return f.getName() == "token"
                || f.getName() == "birthday"
                || f.getName() == "accountname"
                || f.getName() == "tokencoin"
                || f.getName() == "headimage"
                || f.getName() == "money"
                || f.getName() == "phone"
                || f.getName() == "level"
                || f.getName() == "age"
                || f.getName() == "sex"
                || f.getName() == "fanscount"
                || TextUtils.equals(f.getName(), "signature")
                || TextUtils.equals(f.getName(), "txImSign")
                || TextUtils.equals(f.getName(), "uid")
                || TextUtils.equals(f.getName(), "rid")
                ;
    }

    /**
     * No whole class is ever excluded.
     */
    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        return false;
    }
}
