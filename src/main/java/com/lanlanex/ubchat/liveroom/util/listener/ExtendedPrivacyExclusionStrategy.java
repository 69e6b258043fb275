/*
 * Gson exclusion strategy that skips every field the base privacy strategy skips, plus any field
 * named city, constellation, credit, is_perfect, os or wealth, whichever class declares it.
 */
package com.lanlanex.ubchat.liveroom.util.listener;

import android.text.TextUtils;

import com.google.gson.FieldAttributes;

public class ExtendedPrivacyExclusionStrategy extends PrivacyExclusionStrategy {

    //隐藏更多信息
    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        return super.shouldSkipField(fieldAttributes)
                || TextUtils.equals(fieldAttributes.getName(), "city")
                || TextUtils.equals(fieldAttributes.getName(), "constellation")
                || TextUtils.equals(fieldAttributes.getName(), "credit")
                || TextUtils.equals(fieldAttributes.getName(), "is_perfect")
                || TextUtils.equals(fieldAttributes.getName(), "os")
                || TextUtils.equals(fieldAttributes.getName(), "wealth");
    }

    /**
     * Adds no class rule of its own; the parent skips no class.
     */
    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return super.shouldSkipClass(clazz);
    }
}
