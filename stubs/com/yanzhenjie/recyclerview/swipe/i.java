// Stand-in for SwipeRecyclerView: obfuscated SwipeMenuItem.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;

public class i {
    final Context context;
    String text;
    int background;
    int textColor = 0xFF000000;
    int textSize = 14;
    int width = -2;
    int height = -2;

    public i(Context context) {
        this.context = context;
    }

    /** setText */
    public i a(String text) {
        this.text = text;
        return this;
    }

    /** setBackgroundColor */
    public i c(int color) {
        background = color;
        return this;
    }

    /** setTextColor */
    public i g(int color) {
        textColor = color;
        return this;
    }

    /** setTextSize (sp) */
    public i h(int size) {
        textSize = size;
        return this;
    }

    /** setWidth */
    public i j(int width) {
        this.width = width;
        return this;
    }

    /** setHeight */
    public i k(int height) {
        this.height = height;
        return this;
    }
}
