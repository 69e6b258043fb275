package com.lanlanex.ubchat.liveroom.ui.roommanager2;

/**
 * Receives the outcome of a RoomLiveManager request: the response or its payload on success, and
 * null on any failure.
 */
public interface DataCallback {
    /**
     * 请求结果回调接口
     */
    void onResult(Object entityMsgBody);
}
