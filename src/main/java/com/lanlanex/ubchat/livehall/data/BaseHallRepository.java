/*
 * Serves as the base for live-hall repositories: it supplies a LiveHallApiService built from the
 * shared RetrofitClient, plus two helpers that publish results through LiveBus, either to every
 * listener or to one given activity.
 */
package com.lanlanex.ubchat.livehall.data;

import com.lanlanex.ubchat.arch.mvvm.base.BaseRepository;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.network.RetrofitClient;
import com.lanlanex.ubchat.livehall.data.api.LiveHallApiService;

public class BaseHallRepository extends BaseRepository {
    /**
     * Each repository instance creates its own service proxy when it is constructed, using
     * whatever configuration RetrofitClient holds at that moment.
     */
    protected LiveHallApiService apiService = RetrofitClient.getInstance().create(LiveHallApiService.class);

    /**
     * 向所有activity发送事件
     */
    protected void absPostData(String key, Object value) {
        LiveBus.getInstance().postEvent(key, value);
    }

    /**
     * 向指定的activity发送事件
     */
    protected void postData(Object activity, String key, Object value) {
        LiveBus.getInstance().postEvent(activity, key, value);
    }
}
