/*
 * Adds nothing to AudioVolumeListener, so implementers supply only its callbacks.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import com.lanlanex.ubchat.liveroom.ui.callback.AudioVolumeListener;

public interface ILiveRoomHeadViewListener extends AudioVolumeListener {
}
