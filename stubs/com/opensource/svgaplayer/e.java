// Stand-in for SVGAPlayer (not served): SVGADrawable under its obfuscated name.
package com.opensource.svgaplayer;

public class e extends SVGADrawable {
    public e(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        super(videoItem, dynamicItem);
    }

    public e(SVGAVideoEntity videoItem) {
        super(videoItem);
    }
}
