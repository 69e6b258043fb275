// Stand-in for SVGAPlayer (not served): images and texts that replace a movie's keyed images when drawn.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {
    final Map<String, Bitmap> dynamicImages = new HashMap<>();
    final Map<String, CharSequence> dynamicTexts = new HashMap<>();
    final Map<String, TextPaint> dynamicTextPaints = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
    }

    /** setDynamicImage */
    public void a(Bitmap bitmap, String forKey) {
        setDynamicImage(bitmap, forKey);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicTexts.put(forKey, text);
        dynamicTextPaints.put(forKey, textPaint);
    }

    /**
     * Only the layout's text and paint are kept, so its width and line breaks are lost when drawn.
     */
    public void setDynamicText(StaticLayout layoutText, String forKey) {
        dynamicTexts.put(forKey, layoutText.getText());
        dynamicTextPaints.put(forKey, layoutText.getPaint());
    }
}
