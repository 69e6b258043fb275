/*
 * Loads online music lists and files song reports through the room API, then publishes each
 * outcome on the repository's value channel under the key the caller gives. Recommended and
 * searched lists share one page counter: a refresh resets it to 0 and any other call moves it
 * forward by one. A list request publishes null whenever the response is missing, not 200, or
 * fails.
 */
package com.lanlanex.ubchat.liveroom.data.chat;

import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.network.callback.ApiSubscriber;
import com.lanlanex.ubchat.common.network.callback.SchedulersTransformer;
import com.lanlanex.ubchat.liveroom.data.BaseRoomRepository;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMusicEntity;

import java.util.List;

public class OnlineMusicRepository  extends BaseRoomRepository {


    /**
     * Shared by both list methods. For example, after a loadMusicPage refresh (page 0) and one
     * more load (page 1), a searchMusic call that is not a refresh asks for search page 2.
     */
    private int pageIndex = 0;

    public void loadMusicPage(final String key,boolean isRefresh) {
        if (isRefresh == true) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        // Recommended music is requested 50 entries per page.
        addDisposable(api.getRecommendMusicList(pageIndex,50)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<OnlineMusicEntity>>>() {


                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<OnlineMusicEntity>> listBaseResponse) {
                            // Only code 200 publishes the list; any other code publishes null,
                            // just as a transport failure does.
                            if(listBaseResponse != null && listBaseResponse.getCode() ==200){
                                postValue(key, listBaseResponse.getData());
                            }else{
                                postValue(key, null);
                            }
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                            postValue(key, null);
                    }

                }));
    }

    /**
     * Search passes only the name and the shared page index; a refresh is needed to start a new
     * query at page 0.
     */
    public void searchMusic(final String key,String name,boolean isRefresh) {

        if (isRefresh == true) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        addDisposable(api.searchMusic(name,pageIndex)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse<List<OnlineMusicEntity>>>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse<List<OnlineMusicEntity>> listBaseResponse) {
                        if(listBaseResponse != null && listBaseResponse.getCode() ==200){
                            postValue(key, listBaseResponse.getData());
                        }else{
                            postValue(key, null);
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        postValue(key, null);
                    }

                }));
    }

    public void addReportMusic(final String key,int type, String userqq, String reason, String musicId) {
        addDisposable(api.addReportMusic(type,userqq,reason,musicId)
                .compose(SchedulersTransformer.applySchedulers())
                .subscribeWith(new ApiSubscriber<BaseResponse>() {

                    @Override
                    protected void onNoNetwork() {
                        super.onNoNetwork();
                    }

                    @Override
                    public void onData(BaseResponse baseResponse) {
                        if(baseResponse != null && baseResponse.getCode() ==200){
                            // Both branches publish an empty string, so observers cannot tell
                            // success from a non-200 code.
                            postValue(key, "");
                        }else{
                            postValue(key, "");
                        }
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        // Only a transport failure publishes a non-empty value, the failure
                        // message.
                        postValue(key, msg);
                    }

                }));
    }


}
