package com.lanlanex.ubchat.liveroom.data;

import com.lanlanex.ubchat.liveroom.data.api.LiveRoomApi;

/**
 * 房间外围页面（举报等）仓库的基类：apiService 即房间接口。
 */
public class LiveRoomRepository extends BaseRoomRepository {

    protected LiveRoomApi apiService = api;
}
