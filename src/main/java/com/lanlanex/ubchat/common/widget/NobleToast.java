/*
 * Shows the given text through ToastHelper and substitutes the fixed refusal only for null or
 * empty input. A string of spaces is shown as given.
 */
package com.lanlanex.ubchat.common.widget;

import com.lanlanex.ubchat.common.utils.ToastHelper;

/**
 * Toast shown when an action is refused because of the other user's noble rank; an empty text
 * shows the standard refusal.
 */
public class NobleToast {

    public static void show(String text) {
        ToastHelper.showText(text == null || text.isEmpty() ? "对方是尊贵的贵族，无法执行该操作" : text);
    }
}
