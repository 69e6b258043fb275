/*
 * Re-exposes the shared DisplayUtils helper as a Companion field.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * dp/px conversion as DensityUtil.Companion; DisplayUtils does the work.
 */
public class DensityUtil {

    public static final DisplayUtils.DensityHelper Companion = DisplayUtils.Companion;
}
