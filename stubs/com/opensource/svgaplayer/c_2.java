// Stand-in for SVGAPlayer (not served): SVGACallback under its obfuscated name.
package com.opensource.svgaplayer;

public interface c_2 extends SVGACallback {
}
