/*
 * Exposes the same shared TimeUtils.Companion object under a second class name.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Relative time text as TimeFormatUtils.Companion; TimeUtils does the work.
 */
public class TimeFormatUtils {

    public static final TimeUtils.Companion Companion = TimeUtils.Companion;
}
