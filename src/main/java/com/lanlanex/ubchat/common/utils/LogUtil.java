package com.lanlanex.ubchat.common.utils;

/**
 * Logging under the name some dialogs use; LogUtils does the work.
 */
public class LogUtil extends LogUtils {
}
