/*
 * CharacterStyle that puts a two-colour LinearGradient shader on the text paint every time the
 * span is drawn, building a new shader on each call.
 */
package com.lanlanex.ubchat.liveroom.widget.span;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * 渐变色文字：从起始色过渡到结束色，vertical 为 true 时自上而下，否则自左向右。
 */
public class GradientColorSpan extends CharacterStyle implements UpdateAppearance {

    private final int startColor;
    private final int endColor;
    private final boolean vertical;

    public GradientColorSpan(int startColor, int endColor, boolean vertical) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.vertical = vertical;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        float size = tp.getTextSize();
        // The horizontal gradient runs from x 0 across six widths of "M" and then clamps, so any
        // text past that point is drawn entirely in endColor.
        float width = tp.measureText("M") * 6;
        // The vertical gradient runs from y 0 down one text size, clamping beyond it.
        Shader shader = vertical
                ? new LinearGradient(0, 0, 0, size, startColor, endColor, Shader.TileMode.CLAMP)
                : new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
        tp.setShader(shader);
    }
}
