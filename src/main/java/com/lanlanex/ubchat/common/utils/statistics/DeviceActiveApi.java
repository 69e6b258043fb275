/*
 * Retrofit interface for the device activation call. It sends one form-encoded POST whose fields
 * carry the install channel, an OS code and several device identifiers, and it leaves the raw
 * response body for the caller to parse.
 */
package com.lanlanex.ubchat.common.utils.statistics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceActiveApi {

    @POST("/app/active/device")
    @FormUrlEncoded
    Call<ResponseBody> activateDevice(@Field("channel") String channel, @Field("sub_channel") String subChannel,
                                      @Field("os") int os, @Field("mid") String deviceId,
                                      @Field("idfa") String idfa, @Field("android_id") String androidId,
                                      @Field("imei") String imei, @Field("mac") String mac, @Field("oaid") String oaid);
}
