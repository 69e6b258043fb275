// Stand-in for YImagePicker (app-modified, not served): PickerUiConfig under its obfuscated name.
package com.ypx.imagepicker.views;

public class a_2 extends PickerUiConfig {
    public void a(boolean imageCacheEnabled) {
        setImageCacheEnabled(imageCacheEnabled);
    }

    public void m(int color) {
        setTitleBarColor(color);
    }

    public void e(int color) {
        setBottomBarColor(color);
    }

    public void b(int color) {
        setBackgroundColor(color);
    }

    public void d(int mode) {
        setSelectMode(mode);
    }

    public void f(int margin) {
        setMargin(margin);
    }

    public void a(b_2 provider) {
        setUiProvider(provider);
    }
}
