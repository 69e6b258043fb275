/*
 * Wraps three UserApi requests, each run through SchedulersTransformer.applySchedulers and
 * registered with the inherited addDisposable. Every request subscribes an inner ApiSubscriber
 * that unwraps the BaseResponse and forwards the result to the caller's callback. Code 200 goes to
 * onData, any other code goes to onFailure with a fixed message and code 200, and transport
 * failures pass through unchanged. The service is created once, in the constructor.
 */
package com.lanlanex.ubchat.user.data.repository;

import com.lanlanex.ubchat.arch.mvvm.base.BaseModel;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.QiniuTokenEntity;
import com.lanlanex.ubchat.common.network.RetrofitHelper;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.user.data.api.UserApi;
import com.lanlanex.ubchat.user.data.model.SignVideoEntity;

import java.util.List;

public class MediaRepository extends BaseModel {

    /**
     * Protected so subclasses can reach it; assigned in the constructor from the RetrofitHelper
     * instance.
     */
    protected UserApi api;

    public   MediaRepository(){
        api  = RetrofitHelper.getInstance().createService(UserApi.class);
    }
    /**
     * Calls getUploadUserVideoToken with the fixed argument 1 and delivers only the first token of
     * the returned list; any further entries are dropped.
     */
    public void getUploadToken(ApiSubscriber<QiniuTokenEntity> callback){
        addDisposable(api.getUploadUserVideoToken(1)
                .compose(
                        SchedulersTransformer.applySchedulers()
                ).subscribeWith(new ApiSubscriber<BaseResponse<List<QiniuTokenEntity>>>() {
                    @Override
                    public void onData(BaseResponse<List<QiniuTokenEntity>> listBaseResponse) {
                        // The null check on getData() must come before isEmpty() so the &&
                        // short-circuits; reversed, a null list would throw NullPointerException.
                        if(listBaseResponse.getCode()==200 && listBaseResponse.getData()!=null
                                && !listBaseResponse.getData().isEmpty()){
                            // An empty or null data list is reported through onFailure as well.
                            callback.onData(listBaseResponse.getData().get(0));
                        }else{
                            // A rejected response is reported with code 200, so a server code of
                            // 500 still reaches the caller as onFailure with this fixed message
                            // and 200.
                            callback.onFailure("数据错误",200);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Transport errors keep their own message and code.
                        callback.onFailure(msg,code);
                    }
                })

        );
    }

    /**
     * On code 200, getData() is forwarded even when null, unlike in getUploadToken, so callers
     * must null-check the entity.
     */
    public void querySignVideo(String uid, ApiSubscriber<SignVideoEntity> callback){
        addDisposable(api.getUserVideo(uid)
                .compose(
                        SchedulersTransformer.applySchedulers()
                ).subscribeWith(new ApiSubscriber<BaseResponse<SignVideoEntity>>() {
                    @Override
                    public void onData(BaseResponse<SignVideoEntity> listBaseResponse) {
                        if(listBaseResponse.getCode()==200){
                            callback.onData(listBaseResponse.getData());
                        }else{
                            callback.onFailure("查询失败",200);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg,code);
                    }
                })

        );
    }

    /**
     * Takes no uid, unlike querySignVideo; on success the callback gets an empty string instead of
     * response data.
     */
    public void deleteSignVideo( ApiSubscriber<String> callback){
        addDisposable(api.deleteUserVideo(
        )
                .compose(
                        SchedulersTransformer.applySchedulers()
                ).subscribeWith(new ApiSubscriber<BaseResponse>() {
                    @Override
                    public void onData(BaseResponse listBaseResponse) {
                        if(listBaseResponse.getCode()==200){
                            callback.onData("");
                        }else{
                            // Uses the same fixed code 200 as the other rejections in this class.
                            callback.onFailure("删除失败",200);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg,code);
                    }
                })

        );
    }
}
