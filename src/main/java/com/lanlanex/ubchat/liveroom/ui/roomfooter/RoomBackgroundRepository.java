/*
 * Requests a room background through the shared api and reports the outcome on
 * LiveEventKeys.roomBgEvent, so screens observe that event instead of a return value.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.text.TextUtils;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.liveroom.data.BaseRoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

/**
 * Fetches the room background and posts the result as an event.
 */
public class RoomBackgroundRepository extends BaseRoomRepository {

    public void loadRoomBackground(int type) {
        // The subscription goes through addDisposable from BaseRoomRepository so it is tracked
        // with the repository's other requests.
        addDisposable(api.getBackImg("0", type)
                .compose(SchedulersTransformer.<BaseResponse<RoomBgEntity>>applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RoomBgEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RoomBgEntity> data) {
                        // Only code 200 posts the payload; a null response or any other code posts
                        // null, so observers must handle a null background.
                        if (data != null && data.getCode() == 200) {
                            RoomBackgroundRepository.this.postValue(LiveEventKeys.roomBgEvent, data.getData());
                        } else {
                            RoomBackgroundRepository.this.postValue(LiveEventKeys.roomBgEvent, (Object) null);
                        }
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showText(message);
                        }
                    }
                }));
    }
}
