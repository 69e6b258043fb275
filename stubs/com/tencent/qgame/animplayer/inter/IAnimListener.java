// Stand-in for VAP (Tencent animplayer, not served): playback end callbacks.
package com.tencent.qgame.animplayer.inter;

public interface IAnimListener {
    void onVideoComplete();

    void onFailed(int errorType, String errorMsg);
}
