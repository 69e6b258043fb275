/*
 * Declares Retrofit GET calls for mic and room requests, each taking its path from an ApiUrls
 * constant and sending its arguments as query parameters in parameter order. Every call returns an
 * RxJava Observable; with Retrofit's RxJava adapter the request is sent only when that Observable
 * is subscribed. Retrofit leaves out any @Query parameter whose value is null.
 */
package com.lanlanex.ubchat.liveroom.data.api;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MicApi {
    @GET(ApiUrls.UP_MIC)
    Observable<BaseResponse> upMic(@Query("rid") int rid,@Query("type") int type);
    @GET(ApiUrls.DOWN_MIC)
    Observable<BaseResponse> downMic(@Query("rid") int rid,@Query("type") int type);
    @GET(ApiUrls.RESPONSE_MUTE)
    Observable<BaseResponse> replyMute(@Query("rid") int rid, @Query("type") int type, @Query("mic_type") int micType, @Query("mic_option") int micOption);
    @GET(ApiUrls.APPLY_DOWN_MIC)
    Observable<BaseResponse<P2PMsgBodyEntity>> getApplyDownMic(@Query("rid") int rid);
    /**
     * Six query parameters are added in this order, for example
     * type=1&str=...&rid=...&uid=...&location=...&province=....
     */
    @GET(ApiUrls.LIVE_MIC)
    Observable<BaseResponse> liveMic(@Query("type") int type, @Query("str") String str, @Query("rid") int rid, @Query("uid") int uid, @Query("location") String location, @Query("province") String province);
    /**
     * rid is a String here but an int elsewhere; Retrofit converts each value with toString, so
     * "123" and 123 produce the same rid=123.
     */
    @GET(ApiUrls.LEAVE_ROOM)
    Observable<BaseResponse> leaveRoom(@Query("rid") String rid);
    @GET(ApiUrls.LIVE_MIC_HEARTBEAT)
    Observable<BaseResponse> heartLive(@Query("str") String str, @Query("rid") int rid, @Query("uid") int uid);
    /**
     * Same path, parameter and response type as getApplyDownMic, so both send an identical
     * request.
     */
    @GET(ApiUrls.APPLY_DOWN_MIC)
    Observable<BaseResponse<P2PMsgBodyEntity>> applyDownMic(@Query("rid") int rid);
    @GET(ApiUrls.ROOM_TOKEN)
    Observable<BaseResponse<RoomInfoEntity>> getRoomToken(@Query("rid") String rid);

}
