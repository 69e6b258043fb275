/*
 * Gives pages several static toast entry points, each forwarding straight to one ToastHelper
 * method: plain, long, centered, resource-id and icon toasts, with error and success as fixed icon
 * types.
 */
package com.lanlanex.ubchat.common.utils;

/**
 * Toast calls under the short names pages use; the toasts themselves are made by ToastHelper.
 */
public class ToastUtils {

    public static void show(String text) {
        ToastHelper.showText(text);
    }

    /**
     * type: ToastHelper.TYPE_SUCCESS, TYPE_DOING, TYPE_WARNING or TYPE_ERROR
     */
    public static void show(String text, int type) {
        ToastHelper.showIconToast(text, type);
    }

    /**
     * showToast, showText and showShort(String) all end in the same ToastHelper.showText call.
     */
    public static void showToast(String text) {
        ToastHelper.showText(text);
    }

    public static void showText(String text) {
        ToastHelper.showText(text);
    }

    public static void showShort(String text) {
        ToastHelper.showText(text);
    }

    public static void showShort(int res) {
        ToastHelper.showRes(res);
    }

    public static void showLong(String text) {
        ToastHelper.showLong(text);
    }

    public static void showCenter(String text) {
        ToastHelper.showCenterToast(text);
    }

    /**
     * Same as show(text, ToastHelper.TYPE_ERROR); showSuccess below does the same with
     * TYPE_SUCCESS.
     */
    public static void showError(String text) {
        ToastHelper.showIconToast(text, ToastHelper.TYPE_ERROR);
    }

    public static void showSuccess(String text) {
        ToastHelper.showIconToast(text, ToastHelper.TYPE_SUCCESS);
    }
}
