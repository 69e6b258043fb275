// Stand-in for SVGAPlayer (not served): playback events. Callers override either the readable or the
// obfuscated names (a() = onPause, b() = onFinished, c() = onRepeat, a(int, double) = onStep); the player
// calls the obfuscated ones, which hand on to the readable ones.
package com.opensource.svgaplayer;

public interface SVGACallback {
    /**
     * All events do nothing by default here, while SVGAPlayer's interface declares them abstract.
     */
    default void onPause() {
    }

    default void onFinished() {
    }

    default void onRepeat() {
    }

    default void onStep(int frame, double percentage) {
    }

    default void a() {
        onPause();
    }

    default void b() {
        onFinished();
    }

    default void c() {
        onRepeat();
    }

    default void a(int frame, double percentage) {
        onStep(frame, percentage);
    }
}
