/*
 * Declares the friend module's HTTP endpoints for Retrofit. Each method issues a GET to a path
 * from FriendUrls, sends its arguments as query parameters, and returns an RxJava Observable
 * wrapping the server's BaseResponse envelope. FriendRepository creates the implementation and
 * subscribes to these observables.
 */
package com.lanlanex.ubchat.friend.data.api;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FindFriendUserEntity;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.friend.data.model.FriendTagGroups;
import com.lanlanex.ubchat.friend.data.model.RecordVoiceEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface FriendService {

    /**
     * Raw BaseResponse: the data type of this reply is left unspecified.
     */
    @GET(FriendUrls.addSlideUserUrl)
    Observable<BaseResponse> addSlideUser(@Query("uid")int uid, @Query("status")int status);

    @GET(FriendUrls.uploadTokenUrl)
    Observable<BaseResponse<List<QiniuTokenEntity>>> fetchUploadToken(@Query("type")int type);

    @GET(FriendUrls.soundCopywritingUrl)
    Observable<BaseResponse<RecordVoiceEntity>> fetchSoundCopywriting();

    @GET(FriendUrls.userSlideListUrl)
    Observable<BaseResponse<FindFriendUserEntity>> fetchUserSlideList(@Query("page")int page);

    @GET(FriendUrls.greetWritingUrl)
    Observable<BaseResponse<FriendTagGroups>> fetchGreetWriting();

    /**
     * The uid is a String here, unlike the int uid of addSlideUser.
     */
    @GET(FriendUrls.userSoundUrl)
    Observable<BaseResponse<UserInfoVoiceEntity>> fetchUserSound(@Query("uid")String uid);
}
