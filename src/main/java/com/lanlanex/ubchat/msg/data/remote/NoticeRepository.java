/*
 * Fetches one page of notices of a given type through MsgApi and posts the result on a LiveBus key
 * supplied by the caller, so each screen can listen on its own key. The request goes into
 * BaseModel's disposables and runs on whatever schedulers SchedulersTransformer applies.
 */
package com.lanlanex.ubchat.msg.data.remote;

import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.msg.data.api.MsgApi;
import com.lanlanex.ubchat.msg.data.model.NoticeHistoryEntity;

import java.util.List;

/**
 * Notices (comments, likes) of the notice list, one page at a time.
 */
public class NoticeRepository extends BaseModel {
    /**
     * Each repository instance creates its own service from the shared RetrofitHelper.
     */
    protected MsgApi apiService = RetrofitHelper.getInstance().createService(MsgApi.class);

    /**
     * Posts the page's notices on eventKey; a failed or rejected request posts null.
     */
    public void getNoticeList(int page, String eventKey, int type) {
        addDisposable(apiService
                .getNoticeList(page, type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<NoticeHistoryEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<NoticeHistoryEntity>> response) {
                        // Only code 200 passes the data on. A null response or any other code
                        // posts null, the same as onFailure, so listeners see a failure as null
                        // rather than as a list.
                        LiveBus.getInstance().postValue(eventKey, response != null && response.getCode() == 200 ? response.getData() : null);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // msg and code are dropped here; listeners only ever receive null.
                        LiveBus.getInstance().postValue(eventKey, null);
                    }
                }));
    }
}
