/*
 * Base for repositories: each instance gets an ApiService, and overloads wrap LiveBus posting so
 * that all of them end in postEvent(Object, String, Object).
 */
package com.lanlanex.ubchat.data;

import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.data.api.ApiService;

public class DataRepository extends BaseModel {
    protected ApiService apiService = RetrofitHelper.getInstance().createService(ApiService.class);

    /**
     * 通过 LiveBus 分发给订阅者
     *
     * @param object 消息参数
     */
    protected void postEvent(Object observable, Object object) {
        postEvent(observable, null, object);
    }

    protected void postEvent(Object observable, String cmd) {
        // The cast selects the Object overload, so cmd is posted as the info with a null command;
        // without the cast this method would call itself.
        postEvent(observable, (Object) cmd);
    }

    protected void postEvent(Object observable, String cmd, String info) {
        postEvent(observable, cmd, (Object) info);
    }

    protected void postEvent(Object observable, String cmd, Object info) {
        LiveBus.getInstance().postValue(observable, cmd, info);
    }
}
