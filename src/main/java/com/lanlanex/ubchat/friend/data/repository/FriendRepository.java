/*
 * Performs the friend module's network requests and reports each outcome to the UI through LiveBus
 * events, keyed by FriendEvents constants or by a key the caller supplies. Every public method
 * subscribes to a FriendService call through SchedulersTransformer and an ApiSubscriber and
 * registers the subscription with addDisposable. In onData or onFailure it then posts an event,
 * sometimes with a toast. The voice upload has two stages: fetchUploadToken obtains tokens, then
 * uploadToQiniu sends the local file with each one and posts the result. All public methods return
 * void, so results reach callers only as events.
 */
package com.lanlanex.ubchat.friend.data.repository;

import android.text.TextUtils;

import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FindFriendUserEntity;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.data.model.UserInfoVoiceEntity;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.upload.QiniuUploader;
import com.lanlanex.ubchat.friend.data.api.FriendService;
import com.lanlanex.ubchat.friend.data.model.FriendTagGroups;
import com.lanlanex.ubchat.friend.data.model.RecordVoiceEntity;
import com.lanlanex.ubchat.friend.event.FriendEvents;

import java.util.List;

public class FriendRepository extends BaseModel {

    private final boolean enabled;

    /**
     * Created in the constructor from RetrofitHelper.getInstance(); every request method calls
     * through it.
     */
    protected FriendService friendService;

    public FriendRepository() {
        enabled = true;
        if (friendService == null) {
            friendService = RetrofitHelper.getInstance().createService(FriendService.class);
        }
    }

    /**
     * With null as key, overload resolution picks postEvent(Object, String, Object), so this ends
     * in LiveBus.postValue(event, null, data).
     */
    protected  void postEvent(Object event, Object data) {
        postEvent(event, null, data);
    }

    /**
     * Casting key to Object routes to postEvent(Object, Object), so key arrives at
     * LiveBus.postValue as the data argument with a null key.
     */
    protected  void postEvent(Object value, String key) {
        postEvent(value, (Object) key);
    }

    protected  void postEvent(Object value, String key, String data) {
        postEvent(value, key, (Object) data);
    }

    protected  void postEvent(Object value, String key, Object data) {
        LiveBus.getInstance().postValue(value, key, data);
    }

    /**
     * Every call in this class passes a String event key first. This overload is the most specific
     * match for (String, Object), so all of them end here in LiveBus.postEvent; for example,
     * postEvent(FriendEvents.uploadResult, false) boxes false and comes to this method.
     */
    protected  void postEvent(String key, Object data) {
        LiveBus.getInstance().postEvent(key, data);
    }

    public void addSlideUser(int uid,int status) {
        addDisposable(friendService.addSlideUser(uid, status)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse response) {
                        // Any delivered response is posted as it is, whatever its code.
                        postEvent(FriendEvents.slideUserResult,response);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        // Only failure code 430 is reported, as slideUserLimit with true; other
                        // failures post no event.
                        if(code == 430){
                            postEvent(FriendEvents.slideUserLimit,true);
                        }
                    }
                }));
    }

    /**
     * filePath is not sent to the server; it is captured for the upload that follows a successful
     * token fetch.
     */
    public void fetchUploadToken(String filePath, int type) {
        addDisposable(friendService.fetchUploadToken(type)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> response) {
                        // Each token entity in the list starts its own upload of the same file, so
                        // N entities yield N uploadResult events and an empty list yields none.
                        if (response != null && response.getCode() == 200) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                QiniuTokenEntity entity = response.getData().get(i);
                                AppLogger.logError("FriendRepository", "onSuccess: 2020/3/31开始七牛上传===>"+System.currentTimeMillis());
                                uploadToQiniu(filePath, entity);
                            }

                        } else {
                            // A null response or any code other than 200 reports the upload as
                            // failed without attempting it.
                            postEvent(FriendEvents.uploadResult, false);
                        }
                    }
                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showText(message);
                        }
                        // Posted even when message is empty, so listeners learn of the failure
                        // whether or not a toast appears.
                        postEvent(FriendEvents.uploadTokenError, true);
                    }
                }));
    }
    /**
     * Uploads the local file with the entity's token and key, then posts the boolean result under
     * uploadResult.
     */
    private void uploadToQiniu(String file_path, QiniuTokenEntity entity) {
        QiniuUploader.getInstance().uploadWithToken(entity.getToken(), entity.getKey(),
                file_path, new QiniuUploader.UploadCallback() {
                    @Override
                    public void uploadResult(boolean respResult, int token_type) {
                        AppLogger.logError("FriendRepository", "onSuccess: 2020/3/31七牛上传完成===>"+System.currentTimeMillis());
                        AppLogger.logError("FriendRepository", "uploadResult: 2020/3/31上传结果"+respResult);
                        postEvent(FriendEvents.uploadResult, respResult);
                    }
                }, 0);
    }
    public void fetchSoundCopywriting() {
        addDisposable(friendService.fetchSoundCopywriting()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<RecordVoiceEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<RecordVoiceEntity> response) {
                        // The data is posted whatever the response code.
                        postEvent(FriendEvents.soundCopywriting,response.getData());
                    }
                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showText(message);
                        }
                    }
                }));
    }


    public void fetchUserSlideList(int page) {
        addDisposable(friendService.fetchUserSlideList(page)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FindFriendUserEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FindFriendUserEntity> response) {
                        // Listeners receive the list held inside FindFriendUserEntity, not the
                        // entity itself.
                        postEvent(FriendEvents.userSlideList,response.getData().getList());
                    }
                    @Override
                    public void onFailure(String message, int code) {
                        if (!TextUtils.isEmpty(message)) {
                            ToastHelper.showText(message);
                        }
                        // Unlike the copywriting and greeting calls, a failed list fetch posts an
                        // error event as well as showing the toast.
                        postEvent(FriendEvents.userSlideListError, true);
                    }
                }));
    }

    public void fetchGreetWriting() {
        addDisposable(friendService.fetchGreetWriting()
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<FriendTagGroups>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<FriendTagGroups> response) {
                        // A non-200 code and missing data both post null, so the listener tells
                        // success from failure by a null check.
                        if(response.getCode()==200&&response.getData()!=null){
                            postEvent(FriendEvents.greetWriting,response.getData());
                        }else{
                            // The cast is needed: a bare null would fit both postEvent(String,
                            // Object) and postEvent(Object, String), neither being more specific,
                            // so the call would not compile.
                            postEvent(FriendEvents.greetWriting,(Object) null);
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

    /**
     * Results go to the caller's eventKey rather than a FriendEvents constant, so each caller
     * picks its own channel.
     */
    public void fetchUserSound(String uid,String eventKey) {
        addDisposable(friendService.fetchUserSound(uid)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<UserInfoVoiceEntity>>() {
                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<UserInfoVoiceEntity> response) {
                        if(response!=null&&response.getCode()==200){
                            // AppMemContext also keeps the latest successful voice info, stored
                            // after the event is posted.
                            postEvent(eventKey,response.getData());
                            AppMemContext.setVoiceUserInfo(response.getData());
                        }else{
                           postEvent(eventKey,(Object) null);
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
