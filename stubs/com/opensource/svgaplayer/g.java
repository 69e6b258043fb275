// Stand-in for SVGAPlayer (not served): SVGAParser under its obfuscated name (g.a = Companion, g.d =
// ParseCompletion taking the obfuscated entity). The shared parser is one of these.
package com.opensource.svgaplayer;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

public class g extends SVGAParser {
    public static final Companion a = new Companion();

    public g(Context context) {
        super(context);
    }

    public interface d extends SVGAParser.d {
    }

    public static class Companion {
        /** shareParser */
        public g b() {
            return shared();
        }

        /** setThreadPoolExecutor */
        public void a(ThreadPoolExecutor threadPoolExecutor) {
            SVGAParser.Companion.a(threadPoolExecutor);
        }
    }
}
