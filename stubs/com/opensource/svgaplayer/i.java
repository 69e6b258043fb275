// Stand-in for SVGAPlayer (not served): SVGAVideoEntity under its obfuscated name; every parsed movie is one.
package com.opensource.svgaplayer;

import java.io.IOException;

public class i extends SVGAVideoEntity {
    i(byte[] data) throws IOException {
        super(data);
    }
}
