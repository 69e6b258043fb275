/*
 * Base for the room repositories: each instance holds a LiveRoomApi built by RetrofitHelper, and
 * its post helpers forward results to the LiveBus singleton, either under a string topic or
 * addressed to a receiver object.
 */
package com.lanlanex.ubchat.liveroom.data;

import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.liveroom.data.api.LiveRoomApi;

public class BaseRoomRepository extends BaseModel {

    protected LiveRoomApi api;

    /**
     * api is an instance field, so it is null on entry and every construction calls createService.
     */
    public BaseRoomRepository() {
        if (api == null) {
            api = RetrofitHelper.getInstance().createService(LiveRoomApi.class);
        }
    }

    /**
     * 通知：发布事件
     */
    protected void postValue(Object who, Object object) {
        // Sends a null key, so the event is addressed only by who.
        postKeyedEvent(who, null, object);
    }

    public void postBusEvent(String key,Object event){
        LiveBus.getInstance().postEvent(key,event);
    }

    /**
     * Here the string is the payload, not a key.
     */
    protected void postStringValue(Object who, String value) {
        postValue(who, value);
    }

    protected void postKeyedString(Object who, String key, String object) {
        postKeyedEvent(who, key, object);
    }

    protected void postKeyedEvent(Object who, String key, Object object) {
        LiveBus.getInstance().postValue(who, key, object);
    }

}
