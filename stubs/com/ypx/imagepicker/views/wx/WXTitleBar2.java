// Stand-in for YImagePicker's app-added title bar (not served): WXTitleBar3 with the obfuscated setters
// a(Drawable, Drawable) setBackDrawables, a(int, int) setCompleteButtonColors, b() setCompleteButtonGradient.
package com.ypx.imagepicker.views.wx;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class WXTitleBar2 extends WXTitleBar3 {
    public WXTitleBar2(Context context) {
        super(context);
    }

    public void a(Drawable back, Drawable pressed) {
        setBackDrawables(back, pressed);
    }

    public void a(int enabledColor, int disabledColor) {
        setCompleteButtonColors(enabledColor, disabledColor);
    }

    public void b() {
        setCompleteButtonGradient();
    }
}
