// Stand-in for YImagePicker (app-modified, not served): colours and view provider of the picker screen.
package com.ypx.imagepicker.views;

import android.graphics.Color;

public class PickerUiConfig {
    private boolean imageCacheEnabled;
    private int titleBarColor = Color.WHITE;
    private int bottomBarColor = Color.WHITE;
    private int backgroundColor = Color.WHITE;
    private int selectMode;
    private int margin;
    private PickerUiProvider uiProvider = new PickerUiProvider();

    public void setImageCacheEnabled(boolean enabled) {
        imageCacheEnabled = enabled;
    }

    public void setTitleBarColor(int color) {
        titleBarColor = color;
    }

    public void setBottomBarColor(int color) {
        bottomBarColor = color;
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setSelectMode(int mode) {
        selectMode = mode;
    }

    public void setMargin(int margin) {
        this.margin = margin;
    }

    public void setUiProvider(PickerUiProvider provider) {
        uiProvider = provider;
    }

    public boolean isImageCacheEnabled() {
        return imageCacheEnabled;
    }

    public int getTitleBarColor() {
        return titleBarColor;
    }

    public int getBottomBarColor() {
        return bottomBarColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getMargin() {
        return margin;
    }

    public PickerUiProvider getUiProvider() {
        return uiProvider;
    }
}
