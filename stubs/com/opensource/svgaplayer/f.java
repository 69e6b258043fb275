// Stand-in for SVGAPlayer (not served): SVGADynamicEntity under its obfuscated name.
package com.opensource.svgaplayer;

public class f extends SVGADynamicEntity {
}
