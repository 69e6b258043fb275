/*
 * Retrofit interface with one GET that fetches a user's profile by uid as an RxJava Observable
 * wrapped in BaseResponse.
 */
package com.lanlanex.ubchat.liveroom.data.api;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.liveroom.data.model.UserInfoEntity;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 缘分来电：来电弹窗显示呼叫方资料。
 */
public interface CallApi {

    @GET("/ucenter/user/getUserInfo")
    Observable<BaseResponse<UserInfoEntity>> getUserInfo(@Query("uid") String uid);
}
