package com.lanlanex.ubchat.livehall.data.api;

import com.lanlanex.ubchat.common.data.model.BaseResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Hall endpoints.
 */
public interface LiveHallApiService {

    /**
     * 今日缘分: beckon the chosen users (uids joined by commas).
     */
    @GET("ucenter/chat/beckoning")
    Observable<BaseResponse> beckon(@Query("uid_list") String uidList);
}
