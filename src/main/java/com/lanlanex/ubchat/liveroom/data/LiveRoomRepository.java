/*
 * Base for room repositories that reuses the parent's API handle and its event posting.
 */
package com.lanlanex.ubchat.liveroom.data;

import com.lanlanex.ubchat.liveroom.data.api.LiveRoomApi;

/**
 * 房间外围页面（举报等）仓库的基类：apiService 即房间接口。
 */
public class LiveRoomRepository extends BaseRoomRepository {

    /**
     * Read once during construction, after the superclass constructor runs; later changes to api
     * are not reflected here.
     */
    protected LiveRoomApi apiService = api;

    /** 把结果发到指定的 LiveBus 事件 */
    protected void postData(String key, Object value) {
        postBusEvent(key, value);
    }
}
