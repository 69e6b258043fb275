/*
 * Declares the Retrofit endpoints used by the shared data layer, each bound to a path constant
 * from ApiUrls. The three upload-token methods return a raw Call<ResponseBody> that the caller
 * must execute and parse itself. The rest return RxJava Observables of BaseResponse, which
 * repositories subscribe to after applying schedulers. GET methods send their arguments as query
 * parameters, and form-encoded POSTs send them as form fields.
 */
package com.lanlanex.ubchat.common.data.api;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET(ApiUrls.LOG_TOKEN)
    Call<ResponseBody> getLogToken(@Query("name") String fileName, @Query("suffix") String suffix);

    @GET(ApiUrls.IMAGE_UPLOAD_TOKEN)
    Call<ResponseBody> getImageUploadToken(@Query("suffix") String suffix, @Query("type") int type);

    /**
     * Sends a POST with no parameters, so no form encoding is declared.
     */
    @POST(ApiUrls.MUSIC_UPLOAD_TOKEN)
    Call<ResponseBody> getMusicUploadToken();

    @GET(ApiUrls.GAME_LIST)
    Observable<BaseResponse<List<GameInfoEntity>>> getGameList();

    @FormUrlEncoded
    @POST(ApiUrls.VERIFY_ROOM_LOCK)
    Observable<BaseResponse> verifyRoomLock(@Field("rid") String rid, @Field("pass") String pass);

    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST(ApiUrls.UPDATE_USER_INFO)
    Observable<BaseResponse<UserEntity>> updateUserInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取房间锁状态
     */
    @FormUrlEncoded
    @POST(ApiUrls.ROOM_LOCK_STATUS)
    Observable<BaseResponse<LockStatusEntity>> getRoomLockStatus(@Field("rid") String rid);

    /**
     * 获取用户音频信息
     */
    @GET(ApiUrls.USER_SOUND)
    Observable<BaseResponse<UserInfoVoiceEntity>> getUserSound(@Query("uid") String uid);
}
