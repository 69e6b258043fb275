package com.lanlanex.ubchat.common.utils;

/**
 * Toasts under the name some dialogs use; ToastUtils does the work.
 */
public class ToastUtil extends ToastUtils {
}
