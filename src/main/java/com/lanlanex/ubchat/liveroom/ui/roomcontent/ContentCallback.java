package com.lanlanex.ubchat.liveroom.ui.roomcontent;

import com.lanlanex.ubchat.liveroom.ui.callback.AudioVolumeListener;

/**
 * 房间内容中间回调
 * 为了将接口委托
 */
public interface ContentCallback extends AudioVolumeListener {
}
