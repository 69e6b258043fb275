/*
 * Re-exposes the shared DisplayUtils helper as a Companion field.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Screen sizes and dp/px conversion as DpConverter.Companion; DisplayUtils does the work.
 */
public class DpConverter {

    public static final DisplayUtils.DensityHelper Companion = DisplayUtils.Companion;
}
