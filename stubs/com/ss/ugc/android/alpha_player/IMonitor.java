// Stand-in for AlphaPlayer (ByteDance, not served): the playback result report (a is the obfuscated
// name of monitor; callers override either).
package com.ss.ugc.android.alpha_player;

public interface IMonitor {
    default void a(boolean state, String playType, int what, int extra, String errorInfo) {
        monitor(state, playType, what, extra, errorInfo);
    }

    default void monitor(boolean state, String playType, int what, int extra, String errorInfo) {
    }
}
