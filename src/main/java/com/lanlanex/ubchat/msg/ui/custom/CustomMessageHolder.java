/*
 * Implementing rows decide where the added view sits; callers only pass the view.
 */
package com.lanlanex.ubchat.msg.ui.custom;

import android.view.View;

/**
 * A chat row that shows a custom message: the drawn message view is added to its content area.
 */
interface CustomMessageHolder {
    void addContentView(View view);
}
