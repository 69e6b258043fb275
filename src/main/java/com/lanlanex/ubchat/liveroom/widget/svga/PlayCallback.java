/*
 * Listener that EmojSVGAView notifies when SVGA playback ends or fails.
 */
package com.lanlanex.ubchat.liveroom.widget.svga;

public interface PlayCallback {
  void onPlayEnd();

  void onPlayError();
}
